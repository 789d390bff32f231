/*
 * Fills the inherited cartoon list with every serialized cartoon in the discovery response.
 */
package com.ixtetor.activity;

import com.ixtetor.bean.Response.FoundResponse;
import com.ixtetor.bean.SerialCartoon;

/**
 * 连载漫画的全部列表（发现页"更多"）
 */
public class SerialCartoonListActivity extends CartoonListActivity {

    @Override
    protected String getTitleText() {
        return "连载漫画";
    }

    @Override
    protected void fill(FoundResponse.Data data) {
        // Each row is an array of id, title and cover URL, in that order. It is appended to the
        // rows list from CartoonListActivity.
        for (SerialCartoon c : data.getSerialCartoonInfoList()) {
            rows.add(new String[]{c.getPiId(), c.getCartoonTitle(), c.getCartoonCoverUrl()});
        }
    }
}
