/*
 * Reuses the share prompt with a different message. The share and close behaviour is the parent's.
 */
package com.ixtetor.dialog;

import android.app.Activity;

/**
 * 游客看到的主动分享提示（无奖励）
 */
public class ShareTouristDialog extends CartoonShareDialog {

    public ShareTouristDialog(Activity activity) {
        super(activity, "好看的漫画，分享给好友一起看");
    }
}
