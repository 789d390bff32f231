/*
 * Form screen that sends a reply to the question named by the "mnId" intent extra. On submit it
 * posts account, token, mnId and the typed text. On a success response it posts an AskRabbitEvent
 * with mnId and the reply on the EventBus, then closes. Otherwise it shows the server message, or
 * a network-error toast on failure.
 */
package com.ixtetor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.bean.BaseResponse;
import com.ixtetor.events.AskRabbitEvent;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.videoModel.EventBus;

/**
 * 回答消息里的提问（mnId），回答显示在消息列表的提问框里
 */
public class AskRabbitActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form);
        initToolbar("回答");
        final String mnId = getIntent().getStringExtra("mnId");
        final EditText input = (EditText) findViewById(R.id.input);
        // The input of activity_form is made visible here. InviteActorRuleActivity uses the same
        // layout with only its button.
        input.setVisibility(View.VISIBLE);
        Button submit = (Button) findViewById(R.id.submit);
        submit.setText("提交");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Read at click time. The same string goes to the server and into the event, so
                // the receiver shows exactly what was sent. Empty text is not rejected here.
                final String reply = input.getText().toString();
                new NetworkTask.Builder().direct("https://appserver.example:8080/app-client/user/replyquestion")
                        .addParam("account", App.getUserInfo().getAccount())
                        .addParam("token", App.getUserInfo().getToken())
                        .addParam("mnId", mnId)
                        .addParam("content", reply)
                        .listen(new INetworkListener() {
                            @Override
                            public void onSuccess(String response) {
                                BaseResponse r = fromJson(response, BaseResponse.class);
                                if (r.isSuccess()) {
                                    // The event is posted only after the server confirms, and
                                    // before the screen closes.
                                    EventBus.getDefault().post(new AskRabbitEvent(mnId, reply));
                                    finish();
                                } else {
                                    toast(r.msg());
                                }
                            }

                            @Override
                            public void onFailure(Exception e) {
                                // The screen stays open with the typed text kept, so the user can
                                // submit again.
                                toast(getString(R.string.network_error));
                            }
                        }).build().execute();
            }
        });
    }
}
