/*
 * The signed-in user's own profile, reusing UserInfoActivity's pages and its header drag rule. The
 * account comes from the App user info instead of an intent extra. Before the base pages are
 * added, it adds a messages page, shows the links area and wires the avatar and play-record taps.
 */
package com.ixtetor.jnwtv.personal;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.activity.detail.PlayRecordActivity;
import com.ixtetor.activity.massage.MessageFragment;
import com.ixtetor.activity.user.AmendUserInfoActivity;
import com.ixtetor.util.GlideUtil;
import com.ixtetor.view.CircleImageView;

/**
 * 个人中心：自己的主页，多一页消息和修改资料（头像）、播放记录的入口
 */
public class UserActivity extends UserInfoActivity implements View.OnClickListener {

    @Override
    protected String getAccount() {
        return App.getUserInfo().getAccount();
    }

    @Override
    protected void addPages(String account) {
        // Runs after the base onCreate's initToolbar(account), so the nickname replaces the
        // account as the title.
        initToolbar(App.getUserInfo().getUsernick());
        GlideUtil.setAvatar(this, App.getUserInfo().getImgurl(), (CircleImageView) findViewById(R.id.avatar));
        findViewById(R.id.links).setVisibility(View.VISIBLE);
        for (int id : new int[]{R.id.avatar, R.id.play_record}) {
            findViewById(id).setOnClickListener(this);
        }
        // Added before super.addPages, so messages is the first tab and the initial page.
        addPage("消息", new MessageFragment());
        super.addPages(account);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the avatar and play-record views use this listener; the avatar opens the profile
        // editor.
        switch (v.getId()) {
            case R.id.avatar:
                startActivity(new Intent(this, AmendUserInfoActivity.class));
                break;
            case R.id.play_record:
                startActivity(new Intent(this, PlayRecordActivity.class));
                break;
        }
    }
}
