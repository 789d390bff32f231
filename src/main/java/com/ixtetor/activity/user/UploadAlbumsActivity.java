/*
 * Uploads the image paths passed in selected_images to Qiniu, adds them to the user's gallery, and
 * finishes with RESULT_OK. A click disables the button and fetches an upload token. uploadNext
 * then uploads one file at a time, with each completion starting the next. Once every file has a
 * key, the keys are sent comma-joined to addgallery. Any failing step runs failed(), which
 * re-enables the button so the whole run can restart from the first image.
 */
package com.ixtetor.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.bean.BaseResponse;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.util.Util;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 上传到相册：把选中的图片（selected_images）传到七牛，再加入自己的相册，成功后 RESULT_OK
 */
public class UploadAlbumsActivity extends BaseActivity {
    /**
     * Local file paths from the intent, kept in upload order.
     */
    private ArrayList<String> paths;
    /**
     * Keys of files already uploaded in this run; its size is also the index of the next path to
     * upload.
     */
    private final List<String> keys = new ArrayList<>();
    /**
     * Fetched anew on each submit and used for every upload in that run.
     */
    private String qiniuToken;
    private Button submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form);
        initToolbar("上传到相册");
        paths = getIntent().getStringArrayListExtra("selected_images");
        submit = (Button) findViewById(R.id.submit);
        // The label carries the count: three paths give 上传3张图片.
        submit.setText(String.format("上传%d张图片", paths.size()));
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Stays disabled for the whole run, so a second tap cannot start a parallel chain;
                // failed() enables it again.
                submit.setEnabled(false);
                showOrHideLoading(true);
                // Starting from an empty key list makes every run, including one after a failure,
                // begin at the first path.
                keys.clear();
                getQiniuToken();
            }
        });
    }

    private void getQiniuToken() {
        new NetworkTask.Builder()
                .direct("https://appserver.example:8080/app-client/common/getqiniutoken")
                .addParam("token", App.getUserInfo().getToken())
                .addParam("account", App.getUserInfo().getAccount())
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // A body that is not a JSON object ends in failed() through the catch.
                            qiniuToken = new JSONObject(response).optString("qiniuToken");
                            uploadNext();
                        } catch (Exception e) {
                            failed();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        failed();
                    }
                }).build().execute();
    }

    private void uploadNext() {
        // With three paths this holds after the third key is added; with no paths it holds at once
        // and addGallery runs without any upload.
        if (keys.size() == paths.size()) {
            addGallery();
            return;
        }
        // The object key joins FI, the account, the current millis and Util.randomNmu(), and ends
        // in .jpg.
        String key = "FI" + App.getUserInfo().getAccount() + System.currentTimeMillis() + Util.randomNmu() + ".jpg";
        // paths.get(keys.size()) picks the first file not yet uploaded. The handler then either
        // records the key and continues, or ends the run.
        new UploadManager().put(new File(paths.get(keys.size())), key, qiniuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    // Records the key passed to the completion handler for the stored file, which
                    // moves the index on to the next path.
                    keys.add(key);
                    uploadNext();
                } else {
                    failed();
                }
            }
        }, null);
    }

    private void addGallery() {
        new NetworkTask.Builder()
                .direct("https://api.example:8080/client/user/addgallery")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().getToken())
                .addParam("imgUrls", TextUtils.join(",", keys))
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String response) {
                        BaseResponse r = fromJson(response, BaseResponse.class);
                        if (r.isSuccess()) {
                            showOrHideLoading(false);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            failed();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        failed();
                    }
                }).build().execute();
    }

    /**
     * Common exit for every failed step: hides loading, re-enables submit, and leaves keys as they
     * are until the next click clears them.
     */
    private void failed() {
        showOrHideLoading(false);
        submit.setEnabled(true);
        toast("上传出错，请重试");
    }
}
