/*
 * Lists a project's wallpapers as full-width images and sets the tapped one as the device
 * wallpaper. onCreate fetches the list, adds one 200 dp ImageView per entry and stores each URL as
 * a view tag. The activity is the click listener for every image: it loads the tagged URL as a
 * Bitmap through Glide and hands it to WallpaperManager.
 */
package com.ixtetor.activity.detail;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.util.DensityUtil;
import com.ixtetor.util.GlideUtil;
import com.ixtetor.util.Util;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;

/**
 * 作品壁纸，点击设为桌面壁纸
 */
public class WallpaperActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        initToolbar("壁纸");
        new NetworkTask.Builder().direct("https://appserver.example:8080/app-client/projectcartoon/getwallpaperlist")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().getToken())
                .addParam("piId", getIntent().getStringExtra("piId"))
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // Any Result other than "0" shows the server's Desc and adds no
                            // images.
                            if (!"0".equals(json.optString("Result"))) {
                                toast(Util.unicode2String(json.optString("Desc")));
                                return;
                            }
                            JSONArray datas = json.getJSONArray("Data");
                            LinearLayout container = (LinearLayout) findViewById(R.id.container);
                            for (int i = 0; i < datas.length(); i++) {
                                String url = datas.getJSONObject(i).optString("imgUrl");
                                ImageView iv = new ImageView(WallpaperActivity.this);
                                // The height is 200 dp converted to pixels for the current screen
                                // by DensityUtil.dip2px.
                                iv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(WallpaperActivity.this, 200)));
                                // The tag keyed by R.id.image carries the URL to onClick, so one
                                // listener serves every image.
                                iv.setTag(R.id.image, url);
                                iv.setOnClickListener(WallpaperActivity.this);
                                GlideUtil.setImage(WallpaperActivity.this, url, iv, R.drawable.failedtoload);
                                container.addView(iv);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        toast("网络错误，请检查您的网络连接");
                    }
                }).build().execute();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Glide loads the tagged URL as a Bitmap, the form WallpaperManager.setBitmap takes.
        // onResourceReady runs once the bitmap is ready.
        Glide.with(this).load((String) v.getTag(R.id.image)).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                try {
                    // setBitmap may throw IOException, which shows a failure toast. Success shows
                    // a confirmation instead.
                    WallpaperManager.getInstance(WallpaperActivity.this).setBitmap(resource);
                    toast("已设为壁纸");
                } catch (IOException e) {
                    toast("设置壁纸失败");
                }
            }
        });
    }
}
