/*
 * Dubbing state of the cartoon detail screen. The record button toggles a MediaRecorder that
 * writes AMR-NB microphone audio to a cache file named after the current page. The exit button
 * leaves the mode. The current page is the first one whose destEndY lies below the scroll offset.
 * Leaving the mode stops any recording first. Pages come from onEpisodeChanged before onEnter.
 */
package com.ixtetor.activity;

import android.media.MediaRecorder;
import android.view.View;

import com.ixtetor.bean.CartoonPageSize;
import com.ixtetor.cartoon.CartoonDetailActivity;
import com.ixtetor.databinding.ActivityCartoonDetailBinding;
import com.ixtetor.listener.ICartoonState;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 配音模式：为当前所在的漫画页录音（存于缓存目录），录音出错时回到弹幕模式
 */
public class CartoonDubbingHelper implements ICartoonState, View.OnClickListener {
    private final CartoonDetailActivity activity;
    private final ActivityCartoonDetailBinding binding;
    private List<CartoonPageSize> mPages;
    /**
     * Non-null only while recording. onClick uses this to decide between starting and stopping.
     */
    private MediaRecorder mRecorder;

    public CartoonDubbingHelper(CartoonDetailActivity activity, ActivityCartoonDetailBinding binding) {
        this.activity = activity;
        this.binding = binding;
        binding.tvRecord.setOnClickListener(this);
        binding.tvDubbingExit.setOnClickListener(this);
    }

    /**
     * 当前屏幕顶部所在的页
     */
    private CartoonPageSize currentPage() {
        // With pages ending at 800 and 1600, scrollY 900 gives the second page. A scrollY past
        // every end falls back to the last page, and an empty list gives null.
        int y = binding.scrollView.getScrollY();
        for (CartoonPageSize page : mPages) {
            if (y < page.destEndY) {
                return page;
            }
        }
        return mPages.isEmpty() ? null : mPages.get(mPages.size() - 1);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.tvDubbingExit) {
            activity.onExit();
        } else if (mRecorder != null) {
            stopRecording();
        } else {
            CartoonPageSize page = currentPage();
            if (page == null) {
                return;
            }
            try {
                mRecorder = new MediaRecorder();
                // MediaRecorder needs this order: source, format, encoder, output file, prepare,
                // start.
                mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                // One file per lcpId, so recording a page again overwrites its earlier file.
                mRecorder.setOutputFile(new File(activity.getCacheDir(), "dubbing_" + page.lcpId + ".amr").getPath());
                mRecorder.prepare();
                mRecorder.start();
                binding.tvDubbingPage.setText(String.format("第%d页", page.pageNo));
                binding.tvRecord.setText("停止");
            } catch (Exception e) {
                e.printStackTrace();
                mRecorder.release();
                mRecorder = null;
                activity.onError();
            }
        }
    }

    private void stopRecording() {
        try {
            // stop() throws RuntimeException when no valid audio was captured, for example when
            // stopped right after start. It is logged so release still runs.
            mRecorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        mRecorder.release();
        mRecorder = null;
        binding.tvRecord.setText("录音");
    }

    @Override
    public void onEnter() {
        CartoonPageSize page = currentPage();
        binding.tvDubbingPage.setText(page == null ? "" : String.format("第%d页", page.pageNo));
        binding.layoutBottom.setVisibility(View.GONE);
        binding.layoutDubbing.setVisibility(View.VISIBLE);
    }

    @Override
    public void onExit() {
        // Stops and frees the microphone before the bar is hidden.
        if (mRecorder != null) {
            stopRecording();
        }
        binding.layoutDubbing.setVisibility(View.GONE);
        binding.layoutBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public boolean needSyncEpisode(String lcId) {
        return true;
    }

    @Override
    public void onEpisodeChanged(List<CartoonPageSize> pages, ConcurrentHashMap<String, CartoonPageSize> pageMap) {
        mPages = pages;
    }

    public void onDestroy() {
    }
}
