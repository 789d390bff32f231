/*
 * Lets the user set a character's avatar and name, either for a new character, for an edit, or for
 * the self-entry task. The constructors fix the title and any starting avatar and name, and
 * onCreate fills the views from them. All three clicks go to one listener interface. It receives
 * the avatar views themselves, so it can change the image and hide the hint, and it receives the
 * trimmed name on OK.
 */
package com.ixtetor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.R;

/**
 * 添加/修改同人角色：头像（上传或随机）和名字
 */
public class DoujinCreatDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private String headImgUrl;
    private String name;
    private String title;
    private ImageView mIvHead;
    private TextView mTvHead;
    private EditText mEtName;
    private SetDisplayListen mSetDisplayListen;

    /**
     * Delegates with no avatar or name and isSelf false, then replaces the edit title that
     * constructor set.
     */
    public DoujinCreatDialog(Activity activity) {
        this(activity, null, null, false);
        title = "添加角色";
    }

    /**
     * isSelf 为 true 时是新手任务：用自己的头像和昵称入场
     */
    public DoujinCreatDialog(Activity activity, String headImgUrl, String name, boolean isSelf) {
        super(activity, R.style.InputDialogStyle);
        this.activity = activity;
        this.headImgUrl = headImgUrl;
        this.name = name;
        title = isSelf ? "新手任务：自己入场" : "修改角色";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_doujin_creat);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        mIvHead = (ImageView) findViewById(R.id.iv_head);
        mTvHead = (TextView) findViewById(R.id.tv_head);
        mEtName = (EditText) findViewById(R.id.et_name);
        // Limits the name to 10 characters. A null name from the first constructor leaves the
        // field empty.
        mEtName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        mEtName.setText(name);
        // With a starting avatar URL, the image is loaded and the tv_head hint is hidden. With
        // none, the hint stays visible.
        if (!TextUtils.isEmpty(headImgUrl)) {
            Glide.with(activity).load(headImgUrl).into(mIvHead);
            mTvHead.setVisibility(View.GONE);
        }
        mIvHead.setOnClickListener(this);
        findViewById(R.id.btn_random).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    public void setDisplayListener(SetDisplayListen setDisplayListen) {
        mSetDisplayListen = setDisplayListen;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Without a listener every click does nothing, including OK. The dialog never dismisses
        // itself in this method, so closing is left to the listener or to cancelling.
        if (mSetDisplayListen == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_head:
                mSetDisplayListen.setHead(mIvHead, mTvHead);
                break;
            case R.id.btn_random:
                mSetDisplayListen.randomBtn(mIvHead, mTvHead);
                break;
            case R.id.btn_ok:
                // The name is trimmed but may be empty, so any check is up to the listener.
                mSetDisplayListen.setDisplay(mEtName.getText().toString().trim());
                break;
        }
    }

    public interface SetDisplayListen {
        void setDisplay(String name);

        void setHead(ImageView ivHead, TextView tvHead);

        void randomBtn(ImageView ivHead, TextView tvHead);
    }
}
