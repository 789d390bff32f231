package com.ixtetor.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixtetor.R;
import com.ixtetor.fragment.CartoonFragment;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.jnwtv.listener.ProjectListener;

/**
 * 项目详情：type 为 "cartoon" 时是漫画简介（CartoonFragment），否则是剧集部分
 */
public class ProjectDetailsActivity extends BaseActivity implements Listener, ProjectListener {

    public static void startSelf(Context context, String piId, String type) {
        Intent intent = new Intent(context, ProjectDetailsActivity.class);
        intent.putExtra("piId", piId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_details);
        Intent intent = getIntent();
        initToolbar(intent.getStringExtra("projectName"));
        if (intent.hasExtra("episode")) {
            ((TextView) findViewById(R.id.content)).setText(String.format("共%s集  剧圈%s  评论%s",
                    intent.getStringExtra("episode"), intent.getStringExtra("logNums"), intent.getStringExtra("commentNums")));
        }
        alter(intent.getStringExtra("type"));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        alter(intent.getStringExtra("type"));
    }

    @Override
    public void alter(String type) {
        boolean cartoon = "cartoon".equals(type);
        findViewById(R.id.drama).setVisibility(cartoon ? View.GONE : View.VISIBLE);
        findViewById(R.id.container).setVisibility(cartoon ? View.VISIBLE : View.GONE);
        if (cartoon) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, CartoonFragment.newInstance(getIntent().getStringExtra("Mnid"))).commit();
        }
    }

    @Override
    public void setIsActor(boolean isActor) {
        // 本页没有只对剧组成员开放的入口
    }
}
