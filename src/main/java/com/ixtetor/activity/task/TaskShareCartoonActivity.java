/*
 * Lists cartoon episodes from the first page of the home-page feed, and sharing one takes three
 * network steps. The episode's intro is fetched and handed to WXEntryActivity with user_action
 * share. When that screen returns RESULT_OK, the share is reported to the server, and after that
 * the activity finishes with result code 101. cartoons and the adapter's strings are filled in the
 * same order, so one list position indexes both. shared holds the tapped episode from the click
 * until the report in onActivityResult.
 */
package com.ixtetor.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.bean.BaseResponse;
import com.ixtetor.bean.CartoonIntroduce;
import com.ixtetor.bean.HomePageResponse;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.jnwtv.utils.GsonUtils;
import com.ixtetor.model.HomePage;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.wxapi.WXEntryActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享漫画任务：选一部漫画分享，分享记下后返回 101
 */
public class TaskShareCartoonActivity extends BaseActivity {
    /**
     * Lets onActivityResult pick out the result of the WXEntryActivity launch.
     */
    private static final int REQUEST_SHARE = 10;
    /**
     * Kept parallel to the adapter rows: entry i is the episode shown at row i.
     */
    private List<HomePage> cartoons = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Set on every tap and read by share() and by the share report, so a later tap replaces the
     * earlier choice.
     */
    private HomePage shared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_share_cartoon);
        initToolbar("分享漫画");
        ListView listView = (ListView) findViewById(R.id.list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps straight into cartoons because rows and entries are appended
                // together in onSuccess.
                shared = cartoons.get(position);
                share();
            }
        });
        // Only pageNow 1 is requested; no later pages are loaded into the list.
        new NetworkTask.Builder().direct("https://appserver.example:8080/app-client/project/newhomepage")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().getToken())
                .addParam("pageNow", "1")
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String response) {
                        HomePageResponse r = fromJson(response, HomePageResponse.class);
                        if (r.isSuccess()) {
                            for (HomePage page : r.data.mediaList) {
                                // Only feed entries whose type is "2" are listed; the others are
                                // skipped and never enter cartoons.
                                if ("2".equals(page.type)) {
                                    cartoons.add(page);
                                    // Row text is the project name followed by 第, the episode
                                    // number and 话; episode 3 of project X reads "X 第3话".
                                    adapter.add(page.projectName + " 第" + page.episodeNo + "话");
                                }
                            }
                        } else {
                            // Shows the server's message when the response is not successful.
                            toast(r.msg());
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        toast("服务暂不可用");
                    }
                }).build().execute();
    }

    // 分享内容与阅读页的分享相同，取自漫画简介
    private void share() {
        // Fetches the intro for shared.piId and reads the response as raw JSON rather than as a
        // response bean.
        new NetworkTask.Builder().direct("https://appserver.cartoon.example:8080/app-client/projectcartoon/getprojectlivecartooninfo")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().getToken())
                .addParam("piId", shared.piId)
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // Any Result other than the string "0", including an absent one,
                            // counts as failure and shows Desc.
                            if (!"0".equals(json.optString("Result"))) {
                                toast(json.optString("Desc"));
                                return;
                            }
                            // The intro is a JSON string nested under Data.projectLiveCartoonInfo
                            // and is parsed on its own through GsonUtils. getJSONObject throws
                            // JSONException when Data is absent, which ends in the catch below.
                            CartoonIntroduce info = GsonUtils.instance().fromJson(json.getJSONObject("Data").optString("projectLiveCartoonInfo"), CartoonIntroduce.class);
                            Intent intent = new Intent(TaskShareCartoonActivity.this, WXEntryActivity.class);
                            intent.putExtra("webpageUrl", info.shareUrl);
                            intent.putExtra("description", info.cartoonDesc);
                            intent.putExtra("title", info.cartoonTitle);
                            intent.putExtra("thumbImageUrl", info.cartoonCoverUrl);
                            // lcId carries the episode id from the feed, while liveCartoonName
                            // joins the intro title with the feed's episode number.
                            intent.putExtra("hasChat", true);
                            intent.putExtra("lcId", shared.id);
                            intent.putExtra("liveCartoonName", info.cartoonTitle + "第" + shared.episodeNo + "话");
                            intent.putExtra("user_action", "share");
                            // The share screen's outcome comes back in onActivityResult under
                            // REQUEST_SHARE.
                            startActivityForResult(intent, REQUEST_SHARE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        toast("服务暂不可用");
                    }
                }).build().execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the share screen is reported; cancelled shares and other request
        // codes end here.
        if (requestCode != REQUEST_SHARE || resultCode != RESULT_OK) {
            return;
        }
        // Reports the share for the episode still held in shared, with shareType "1".
        new NetworkTask.Builder().direct("https://appserver.cartoon.example:8080/app-client/projectcartoon/share")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().getToken())
                .addParam("piId", shared.piId)
                .addParam("shareType", "1")
                .retry(0)
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String response) {
                        BaseResponse r = fromJson(response, BaseResponse.class);
                        if (r.isSuccess()) {
                            // Result code 101 is what the caller gets for a recorded share; on
                            // failure the activity stays open with a toast.
                            setResult(101);
                            finish();
                        } else {
                            toast(r.msg());
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        toast("服务暂不可用");
                    }
                }).build().execute();
    }
}
