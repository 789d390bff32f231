/*
 * Shows the outcome of a submission. onCreate reads a "success" flag and a list of error strings
 * from the launching Intent. initThisView then picks the toolbar title and result image from the
 * flag and writes the joined errors into the detail text. ButterKnife binds the annotated views in
 * onCreate, which has to happen before initThisView touches them, and unbinds them in onDestroy.
 */
package com.ixtetor.activity.doujin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtetor.R;
import com.ixtetor.jnwtv.BaseActivity;

import java.util.List;

public class CommitDoujinActivity extends BaseActivity {

    @Bind(R.id.iv_success)
    ImageView mIvSuccess;
    @Bind(R.id.tv_detail)
    TextView mTvDetail;
    @Bind(R.id.ll_qq)
    LinearLayout mLlQq;
    @Bind(R.id.ll_qq_zone)
    LinearLayout mLlQqZone;
    @Bind(R.id.ll_weibo)
    LinearLayout mLlWeibo;
    @Bind(R.id.ll_weixin)
    LinearLayout mLlWeixin;
    @Bind(R.id.ll_friend)
    LinearLayout mLlFriend;
    @Bind(R.id.ll_tv)
    LinearLayout mLlTv;
    @Bind(R.id.ll_share)
    LinearLayout mLlShare;
    private boolean mSuccess;
    private List<String> mError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_doujin);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // A missing "success" extra defaults to false, so the failure title and image are shown.
        mSuccess = intent.getBooleanExtra("success", false);
        // The sender must put a Serializable List of strings under "error"; this cast is
        // unchecked, so another type only fails when the list is iterated.
        mError = (List<String>) intent.getSerializableExtra("error");
        initThisView();
    }

    private void initThisView() {
        if (mSuccess) {
            initToolbar("正在审核");
            mIvSuccess.setImageResource(R.drawable.cmmit_fan);
            // Both branches hide the TV and share rows with INVISIBLE rather than GONE, so the
            // rows still keep their space in the layout.
            mLlTv.setVisibility(View.INVISIBLE);
            mLlShare.setVisibility(View.INVISIBLE);
        } else {
            initToolbar("提交失败");
            mIvSuccess.setImageResource(R.drawable.doujin_failed);
            mLlTv.setVisibility(View.INVISIBLE);
            mLlShare.setVisibility(View.INVISIBLE);
        }

        // Each message is prefixed with a newline, so ["a", "b"] becomes "\na\nb" and the detail
        // text starts with a line break. An empty list leaves the text as "".
        String error = "";
        for (String e : mError) {
            error += "\n" + e;
        }
        mTvDetail.setText(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.ll_qq, R.id.ll_qq_zone, R.id.ll_weibo, R.id.ll_weixin, R.id.ll_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_qq:
                break;
            case R.id.ll_qq_zone:
                break;
            case R.id.ll_weibo:
                break;
            case R.id.ll_weixin:
                break;
            case R.id.ll_friend:
                break;
        }
    }
}
