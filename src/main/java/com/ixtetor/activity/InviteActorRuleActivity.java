/*
 * Form screen with one button that submits an actor application with the user's account and token.
 * On success it posts an ActorButtonEvent on the EventBus and closes. On a server error or network
 * failure it shows a toast and enables the button again.
 */
package com.ixtetor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.bean.BaseResponse;
import com.ixtetor.events.ActorButtonEvent;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.videoModel.EventBus;

/**
 * 申请成为演员：提交申请后发现页的按钮变为"审核中"
 */
public class InviteActorRuleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form);
        initToolbar("申请成为演员");
        final Button submit = (Button) findViewById(R.id.submit);
        submit.setText("申请成为演员");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Disabled before the request, so repeated taps do not send more applications.
                // Each failure path enables it again.
                submit.setEnabled(false);
                new NetworkTask.Builder().direct("https://appserver.app.example:8080/app-client/find/applyactor")
                        .addParam("account", App.getUserInfo().getAccount())
                        .addParam("token", App.getUserInfo().getToken())
                        .listen(new INetworkListener() {
                            @Override
                            public void onSuccess(String response) {
                                BaseResponse r = fromJson(response, BaseResponse.class);
                                if (r.isSuccess()) {
                                    // Posted before finish, so listeners are told before this
                                    // screen goes away.
                                    EventBus.getDefault().post(new ActorButtonEvent());
                                    finish();
                                } else {
                                    submit.setEnabled(true);
                                    toast(r.msg());
                                }
                            }

                            @Override
                            public void onFailure(Exception e) {
                                submit.setEnabled(true);
                                toast(getString(R.string.network_error));
                            }
                        }).build().execute();
            }
        });
    }
}
