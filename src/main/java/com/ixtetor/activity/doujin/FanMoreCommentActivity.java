/*
 * Has no layout of its own. onCreate sends the fccId extra to the server, reads fcId from the
 * response's Data object and opens DoujinCommentActivity with it. The activity finishes in every
 * outcome: success, an error result, a failed request, or no network, in which case no request is
 * sent.
 */
package com.ixtetor.activity.doujin;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonParser;
import com.ixtetor.App;
import com.ixtetor.bean.SimpleResponse;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;

/**
 * 通知里的一条同人评论（extra fccId）：查到它所在的章节后打开该章节的评论列表
 */
public class FanMoreCommentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isNetworkConnected()) {
            toast("您的网络未连接");
            finish();
            return;
        }
        new NetworkTask.Builder()
                .direct("https://appserver.example:8080/app-client/fan/chaptercommentinfo")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().token)
                .addParam("fccId", getIntent().getStringExtra("fccId"))
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String response) {
                        SimpleResponse simpleResponse = fromJson(response, SimpleResponse.class);
                        if ("0".equals(simpleResponse.getResult())) {
                            Intent intent = new Intent(FanMoreCommentActivity.this, DoujinCommentActivity.class);
                            // The response is parsed twice: once into SimpleResponse for the
                            // result code, and once as raw JSON to reach Data.fcId. That field
                            // must be present and a primitive for this line to succeed.
                            intent.putExtra(DoujinCommentActivity.ARG_PARAM, new JsonParser().parse(response).getAsJsonObject().getAsJsonObject("Data").get("fcId").getAsString());
                            startActivity(intent);
                        } else {
                            toast(simpleResponse.getDesc());
                        }
                        // Finishing here removes this screen from the back stack, so Back from the
                        // comment list does not return to an empty screen.
                        finish();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        toast("系统异常，请稍后再试");
                        finish();
                    }
                }).build().execute();
    }
}
