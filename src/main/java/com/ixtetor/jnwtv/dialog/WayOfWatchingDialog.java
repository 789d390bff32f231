/*
 * Asks how the user wants to consume a project: open it through a caller-supplied Intent, open the
 * same Intent in cartoon mode, or go to a download screen. The constructor stores the Intent and a
 * set of project strings. onCreate binds the layout, sets the title, hides the download row when
 * there is no Android link, and styles the cartoon row from haveLive. Each option click first
 * records the checkbox through saveRememberState. It then dismisses and starts the chosen
 * Activity, except that the cartoon option shows a toast and stays open unless haveLive is "Y".
 * download copies the project strings into extras for DownloadZyActivity.
 */
package com.ixtetor.jnwtv.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.R;
import com.ixtetor.activity.DownloadZyActivity;
import com.ixtetor.databinding.DialogWayOfWatchingBinding;
import com.ixtetor.jnwtv.AppContext;
import com.ixtetor.util.ToastUtil;

public class WayOfWatchingDialog extends Dialog {
    private static final String TAG = WayOfWatchingDialog.class.getSimpleName();

    private boolean touchable = false;

    private DialogWayOfWatchingBinding mBinding;

    /**
     * The caller's Intent. The drama option starts it as is, and the cartoon option starts it with
     * an added extra.
     */
    private Intent intent;
    private Activity activity;

    /**
     * projectDesc and the fields after it are not shown in the dialog. They are only forwarded to
     * the download screen.
     */
    private final String projectName;
    private final String downloadLinkAndroid;
    private final String projectDesc;
    private final String projectAuthor;
    private final String projectDescOriginal;
    private final String projectOriginalUrl;
    private final String pild;
    private final String haveLive;


    public WayOfWatchingDialog(Context context, boolean touchable, Intent intent,
                               String projectName, String downloadLinkAndroid, String projectDesc,
                               String projectAuthor, String projectDescOriginal, String projectOriginalUrl,
                               String pild,String haveLive) {
        super(context, R.style.TerribleDialogStyle);
        activity = (Activity) context;
        this.touchable = touchable;
        this.intent = intent;
        this.projectName = projectName;
        this.downloadLinkAndroid = downloadLinkAndroid;
        this.projectDesc = projectDesc;
        this.projectAuthor = projectAuthor;
        this.projectDescOriginal = projectDescOriginal;
        this.projectOriginalUrl = projectOriginalUrl;
        this.pild = pild;
        this.haveLive = haveLive;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_way_of_watching);
        mBinding = DataBindingUtil.bind(findViewById(R.id.content));
        mBinding.setOnDramaClicked(onDramaClicked);
        mBinding.setOnZyClicked(onZyClicked);
        mBinding.setOnCartoonClicked(onCartoonClicked);
        mBinding.setOnClosedClicked(onClosedClicked);
        mBinding.setTitle(projectName);
        // TextUtils.isEmpty treats null and "" alike. Either value hides the download row, so its
        // handler cannot be reached.
        if (TextUtils.isEmpty(downloadLinkAndroid)) {
            mBinding.zyContainer.setVisibility(View.GONE);
        }
        // Only the exact value "N" shows the making indicator and dims the label to the hint
        // color. Null or any other value hides the indicator and uses the secondary color. The
        // cartoon click tests for "Y" instead, so a null value shows no indicator yet still blocks
        // the cartoon option.
        mBinding.making.setVisibility("N".equals(haveLive) ? View.VISIBLE : View.GONE);
        mBinding.textview.setTextColor("N".equals(haveLive) ? activity.getResources().getColor(R.color.textColorHint) : activity.getResources().getColor(R.color.textColorSecondary));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    private View.OnClickListener onDramaClicked = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Every option handler saves the remember state first, while the checkbox is still
            // read from the live binding, and only then dismisses and navigates.
            saveRememberState();
            dismiss();
            activity.startActivity(intent);
        }
    };

    private View.OnClickListener onZyClicked = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            saveRememberState();
            dismiss();
            download();
        }
    };

    private View.OnClickListener onCartoonClicked = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            saveRememberState();
            // saveRememberState has already run, so a blocked cartoon tap still stores the flag if
            // the box is checked. This branch is the only one that leaves the dialog open.
            if(!"Y".equals(haveLive)){
                ToastUtil.show("漫画正在产出中");
            }else {
                dismiss();
                // putExtra changes the caller's Intent object itself, so the "type" extra remains
                // on it after this dialog.
                intent.putExtra("type","cartoon");
                activity.startActivity(intent);
            }

        }
    };

    private View.OnClickListener onClosedClicked = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            dismiss();
        }
    };

    /**
     * Builds the dialog with the same arguments as the constructor, shows it at once and returns
     * it.
     */
    public static WayOfWatchingDialog startSelf(Context context, boolean touchable, Intent intent,
                                                String projectName, String downloadLinkAndroid, String projectDesc,
                                                String projectAuthor, String projectDescOriginal, String projectOriginalUrl,
                                                String pild,String haveLive) {
        WayOfWatchingDialog dialog = new WayOfWatchingDialog(context, touchable, intent,
                projectName, downloadLinkAndroid, projectDesc, projectAuthor,
                projectDescOriginal, projectOriginalUrl, pild,haveLive);
        dialog.show();
        return dialog;
    }

    /**
     * Only ever stores true. An unchecked box leaves any earlier stored value unchanged rather
     * than clearing it.
     */
    private void saveRememberState() {
        if (mBinding.checkBox.isChecked()) {
            AppContext.setWayOfWatchingRememberState(activity, true);
        }
    }

    /**
     * Builds a new explicit Intent, so none of the caller's Intent extras reach the download
     * screen. Only the project strings listed below are passed.
     */
    private void download() {
        Intent downloadIntent = new Intent(activity, DownloadZyActivity.class);
        downloadIntent.putExtra("projectName", projectName);
        downloadIntent.putExtra("downloadLinkAndroid", downloadLinkAndroid);
        downloadIntent.putExtra("projectDesc", projectDesc);
        downloadIntent.putExtra("projectAuthor", projectAuthor);
        downloadIntent.putExtra("projectDescOriginal", projectDescOriginal);
        downloadIntent.putExtra("projectOriginalUrl", projectOriginalUrl);
        downloadIntent.putExtra("pild", pild);
        activity.startActivity(downloadIntent);
    }
}
