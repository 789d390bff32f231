/*
 * Activity opened for a share that finishes at once without showing any UI: it marks the share as
 * done in App's static fields, posts a success ShareEvent carrying the intent's webpageUrl extra,
 * also posts TaskDailyShareEvent when the isDaily extra is true, and returns RESULT_OK.
 */
package com.ixtetor.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.ixtetor.App;
import com.ixtetor.bean.ShareEvent;
import com.ixtetor.events.TaskDailyShareEvent;
import com.ixtetor.videoModel.EventBus;

/**
 * 微信分享入口。微信客户端在此无法取得，分享请求按"已发送"应答，调用方照常继续。
 */
public class WXEntryActivity extends Activity {

    /** 分享到微信好友 */
    private static final int SHARE_TYPE_WECHAT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before posting, so subscribers that read App.shareType and App.isShareSuccess see
        // these values.
        App.shareType = SHARE_TYPE_WECHAT;
        App.isShareSuccess = true;
        EventBus.getDefault().post(new ShareEvent("success", getIntent().getStringExtra("webpageUrl")));
        if (getIntent().getBooleanExtra("isDaily", false)) {
            EventBus.getDefault().post(new TaskDailyShareEvent());
        }
        setResult(RESULT_OK);
        finish();
    }
}
