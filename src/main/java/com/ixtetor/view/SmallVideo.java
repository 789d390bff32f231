package com.ixtetor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 日志里的小视频：包着一个 VideoView
 */
public class SmallVideo extends FrameLayout {
    /** 正在进入全屏时为 true，此时暂停页面不释放视频 */
    public static boolean isClickFullscreen;
    private static final List<SmallVideo> sAttached = new ArrayList<>();
    private final VideoView mVideoView;

    public SmallVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static void releaseAllVideos() {
        for (SmallVideo video : sAttached) {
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
        sAttached.remove(this);
        super.onDetachedFromWindow();
    }
}
