/*
 * Base for activities, bundling helpers that subclasses call directly. The loading dialog is
 * created lazily and toggled only on the UI thread. mobResume records the page name that mobPause
 * later closes, so they must be called in that order. Other helpers forward to ToastUtil,
 * GsonUtils, ConfirmDialog, EventBus and App's stored user info.
 */
package com.ixtetor.jnwtv;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.bean.UserInfo;
import com.ixtetor.dialog.ConfirmDialog;
import com.ixtetor.dialog.LoadingDialog;
import com.ixtetor.jnwtv.utils.GsonUtils;
import com.ixtetor.util.ToastUtil;
import com.ixtetor.util.Util;
import com.ixtetor.videoModel.EventBus;
import com.umeng.analytics.MobclickAgent;

/**
 * 顶层 Activity（与 BaseFragment 对应）
 */
public class BaseActivity extends AppCompatActivity {
    private LoadingDialog mLoadingDialog;
    private String mPageName;

    /**
     * Static, so it checks the network through App.context rather than this activity.
     */
    public static boolean isNetworkConnected() {
        return Util.isNetworkConnected(App.context);
    }

    public void toast(String msg) {
        ToastUtil.show(msg);
    }

    public <T> T fromJson(String json, Class clazz) {
        // The result is cast unchecked to the caller's T; a mismatched type fails with
        // ClassCastException at the caller's assignment.
        return GsonUtils.fromJson(json, clazz);
    }

    /**
     * 可在子线程调用
     */
    public void showOrHideLoading(final boolean show) {
        // Posting to the UI thread keeps all dialog access on one thread, so mLoadingDialog needs
        // no locking.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    if (mLoadingDialog == null)
                        mLoadingDialog = new LoadingDialog(BaseActivity.this);
                    // Skips showing on a finishing activity, because the platform rejects new
                    // windows for an activity that is going away.
                    if (!mLoadingDialog.isShowing() && !isFinishing())
                        mLoadingDialog.show();
                } else if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    public void initToolbar(String title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView tvTitle = (TextView) findViewById(R.id.title);
        // A TextView with id title takes priority, otherwise the Toolbar's own title is used; the
        // layout must contain a toolbar, or the listener line throws.
        if (tvTitle != null)
            tvTitle.setText(title);
        else
            toolbar.setTitle(title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onBackPressed();
            }
        });
    }

    public void hideSoftInput(EditText et) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token ties the request to the window holding et; flag 0 adds no extra
        // conditions.
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    public void showSoftInput(EditText et) {
        // Focus is requested first because the input method only opens for the focused view.
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 提示框，finish 为 true 时关闭后结束本页
     */
    public void confirm(String message, final boolean finish) {
        // When finish is true, the first listener closes this page; the last argument is passed as
        // null.
        ConfirmDialog.start(this, "提示", message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finish)
                    finish();
            }
        }, null);
    }

    public void mobResume(String pageName) {
        // Stored so that mobPause ends the same page; calling mobPause before mobResume passes
        // null.
        mPageName = pageName;
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    public void mobPause() {
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(this);
    }

    public void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    public void syncJpoint(int jPoint) {
        // The changed object is handed back to App.setUserInfo, so the stored user info carries
        // the new jpoint.
        UserInfo userInfo = App.getUserInfo();
        userInfo.setJpoint(jPoint);
        App.setUserInfo(userInfo);
    }
}
