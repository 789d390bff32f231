package com.ixtetor.activity;

/**
 * 最新动态：列出有新动态的项目（allDynamicIds），点开进入项目页
 */
public class LatestDynamicActivity extends CartoonListActivity {

    @Override
    protected String getTitleText() {
        return "最新动态";
    }

    @Override
    protected String getType() {
        return "drama";
    }

    @Override
    protected void load() {
        for (String piId : getIntent().getStringArrayListExtra("allDynamicIds")) {
            rows.add(new String[]{piId, piId, null});
        }
        showRows();
    }
}
