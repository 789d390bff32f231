/*
 * Lets the user pick image files by recursively walking the public DCIM and Pictures directories
 * and showing each match as a tappable full-width row. startSelf passes the preselected paths, the
 * limit, the mode and the GIF filter as extras, and onCreate copies them into fields. addImages
 * then builds the rows, tagging each with its file path. onClick edits mSelected and dims chosen
 * rows to half opacity, and done returns the list as the result. In single mode one tap finishes
 * at once; in multi mode the done button finishes.
 */
package com.ixtetor.jnwtv.common.multimg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.R;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.util.DensityUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 从设备相册（DCIM、Pictures）选图，结果 requestCode 1731，extra "selected_images"。mode 0 单选，1 多选
 */
public class PhotoPickerActivity extends BaseActivity implements View.OnClickListener {
    private ArrayList<String> mSelected;
    private int mMaxSize;
    private int mMode;
    private boolean mNoGif;
    private LinearLayout mContainer;

    /**
     * The result arrives in the caller's onActivityResult; passing null for selected starts with
     * nothing chosen.
     */
    public static void startSelf(Activity activity, ArrayList<String> selected, int maxSize, int mode, boolean noGif) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putStringArrayListExtra("selected_images", selected);
        intent.putExtra("maxSize", maxSize);
        intent.putExtra("mode", mode);
        intent.putExtra("noGif", noGif);
        activity.startActivityForResult(intent, 1731);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        initToolbar("选择图片");
        ArrayList<String> selected = getIntent().getStringArrayListExtra("selected_images");
        // Copies the incoming list so toggling selections never changes the caller's ArrayList; a
        // missing extra gives an empty list.
        mSelected = selected == null ? new ArrayList<String>() : new ArrayList<>(selected);
        // Defaults when extras are absent: up to 9 images, multi mode, and GIFs allowed.
        mMaxSize = getIntent().getIntExtra("maxSize", 9);
        mMode = getIntent().getIntExtra("mode", 1);
        mNoGif = getIntent().getBooleanExtra("noGif", false);
        mContainer = (LinearLayout) findViewById(R.id.container);
        View done = findViewById(R.id.btn_done);
        // The done button is visible only in multi mode; in single mode a tap on an image finishes
        // instead.
        done.setVisibility(mMode == 1 ? View.VISIBLE : View.GONE);
        done.setOnClickListener(this);
        addImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        addImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
    }

    private void addImages(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null for a missing or unreadable directory, so that directory is
        // skipped.
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                addImages(file);
            } else if (name.matches(".+\\.(jpg|jpeg|png|gif)") && !(mNoGif && name.endsWith(".gif"))) {
                ImageView iv = new ImageView(this);
                iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 120)));
                // onClick uses this path tag to tell image rows from the done button, which
                // carries no such tag.
                iv.setTag(R.id.image, file.getPath());
                // Preselected paths start dimmed, matching the alpha that onClick sets when a row
                // is chosen.
                iv.setAlpha(mSelected.contains(file.getPath()) ? 0.5f : 1f);
                iv.setOnClickListener(this);
                Glide.with(this).load(file).into(iv);
                mContainer.addView(iv);
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        String path = (String) v.getTag(R.id.image);
        // A null tag means the done button was clicked.
        if (path == null) {
            done();
        } else if (mMode == 0) {
            mSelected.clear();
            mSelected.add(path);
            done();
        } else if (mSelected.remove(path)) {
            v.setAlpha(1f);
        } else if (mSelected.size() < mMaxSize) {
            mSelected.add(path);
            v.setAlpha(0.5f);
        } else {
            toast(String.format("最多选择%d张图片", mMaxSize));
        }
    }

    private void done() {
        // Returns the list under the same extra key used for the input, so it can be passed
        // straight back on the next start.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("selected_images", mSelected));
        finish();
    }
}
