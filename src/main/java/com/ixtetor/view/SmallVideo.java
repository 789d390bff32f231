/*
 * Video player view: a VideoView fills the frame under a cover image, and tapping the cover hides
 * it and starts playback. A static list holds the instances currently attached to a window, so
 * releaseAllVideos can stop all of them together. The public static isClickFullscreen flag is only
 * stored here for other code to set and read.
 */
package com.ixtetor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.R;
import com.ixtetor.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 日志里的小视频：包着一个 VideoView，上面盖着封面，点封面开始播放
 */
public class SmallVideo extends FrameLayout {
    /** 正在进入全屏时为 true，此时暂停页面不释放视频 */
    public static boolean isClickFullscreen;
    /**
     * Only views now attached to a window are in this list.
     */
    private static final List<SmallVideo> sAttached = new ArrayList<>();
    private final VideoView mVideoView;
    private final ImageView mCover;

    public SmallVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new VideoView(context);
        // Added before the cover, so the cover sits on top and receives the taps.
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCover = new ImageView(context);
        mCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mCover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCover.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The cover stays gone afterwards; setUp does not show it again.
                mCover.setVisibility(GONE);
                mVideoView.start();
            }
        });
    }

    public void setUp(String videoUrl, String coverUrl) {
        // Sets the source only; playback waits for the cover tap.
        mVideoView.setVideoPath(videoUrl);
        // failedtoload serves as both the placeholder and the error image.
        GlideUtil.setImage(coverUrl, mCover, R.drawable.failedtoload, R.drawable.failedtoload);
    }

    public static void releaseAllVideos() {
        for (SmallVideo video : sAttached) {
            // Each player is stopped, while the views stay attached and listed.
            video.mVideoView.stopPlayback();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        sAttached.add(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing on detach keeps the static list from holding views that are no longer shown.
        sAttached.remove(this);
        super.onDetachedFromWindow();
    }
}
