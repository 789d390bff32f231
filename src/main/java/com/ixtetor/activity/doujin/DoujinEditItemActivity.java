/*
 * Edits the text of one dialogue line. onCreate reads the line and the role list from the intent,
 * shows the speaking role's name, and puts the current text in an emoji-capable edit box. Tapping
 * save validates the text. Without the isEdit extra, the text is returned at once. With isEdit, it
 * is first posted to the server and returned only once the server answers result "0". back writes
 * the new text into the item and hands the item, role list and position back with result code 40.
 */
package com.ixtetor.activity.doujin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.bean.DoujinResponse.FanChapterItemInfos;
import com.ixtetor.bean.DoujinResponse.FanRoles;
import com.ixtetor.bean.SimpleResponse;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.vanniktech.emoji.EmojiEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改一条文字对话；isEdit（已存到服务端的一话）时先提交 fan/edititem，成功后带结果返回（resultCode 40）
 */
public class DoujinEditItemActivity extends BaseActivity {
    private EmojiEditText mEdit;
    /**
     * The line being edited, read from the itemInfo extra. back overwrites its content before
     * returning it to the caller.
     */
    private FanChapterItemInfos mItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doujin_edit_item);
        initToolbar("编辑对话");
        mItem = (FanChapterItemInfos) getIntent().getSerializableExtra("itemInfo");
        // The roleList extra is required, because the loop iterates it without a null check. Every
        // role whose roleId equals the item's sets the name, so with duplicate ids the last match
        // wins. With no match, the name view keeps its layout text.
        List<FanRoles> roles = (List<FanRoles>) getIntent().getSerializableExtra("roleList");
        for (FanRoles role : roles) {
            if (role.roleId == mItem.roleId) {
                ((TextView) findViewById(R.id.tv_name)).setText(role.roleName);
            }
        }
        mEdit = (EmojiEditText) findViewById(R.id.edit);
        mEdit.setText(mItem.content);
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // The text is trimmed first, so input made only of spaces counts as empty and is rejected.
        final String content = mEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            toast("请输入对话内容");
        } else if (!getIntent().getBooleanExtra("isEdit", false)) {
            back(content);
        } else if (!isNetworkConnected()) {
            toast("您的网络未连接");
        } else {
            // The network check happens only on the isEdit path; a local edit works offline.
            new NetworkTask.Builder()
                    .direct("https://api.example:8080/client/fan/edititem")
                    .addParam("account", App.getUserInfo().getAccount())
                    .addParam("token", App.getUserInfo().token)
                    .addParam("fciId", mItem.fciId)
                    .addParam("content", content)
                    .addParam("roleId", String.valueOf(mItem.roleId))
                    .addParam("contentType", "1")
                    .listen(new INetworkListener() {
                        @Override
                        public void onSuccess(String response) {
                            SimpleResponse simpleResponse = fromJson(response, SimpleResponse.class);
                            // Only result "0" counts as saved. Otherwise the server's description
                            // is shown and the screen stays open, so the user can try again.
                            if ("0".equals(simpleResponse.getResult())) {
                                back(content);
                            } else {
                                toast(simpleResponse.getDesc());
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            toast("系统异常，请稍后再试");
                        }
                    }).build().execute();
        }
    }

    private void back(String content) {
        mItem.content = content;
        Intent data = new Intent();
        // The role list goes back in a fresh ArrayList built from the original extra. The position
        // defaults to 0 when the caller sent none.
        data.putExtra("roleList", new ArrayList<>((List<FanRoles>) getIntent().getSerializableExtra("roleList")));
        data.putExtra("position", getIntent().getIntExtra("position", 0));
        data.putExtra("itemInfo", mItem);
        // The caller receives code 40 together with this data; the itemInfo it gets back already
        // carries the new content.
        setResult(40, data);
        finish();
    }
}
