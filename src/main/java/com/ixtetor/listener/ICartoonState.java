/*
 * Lifecycle contract for each mode: enter, exit, resume and pause, plus an episode-sync check and
 * an episode-change handler.
 */
package com.ixtetor.listener;

import com.ixtetor.bean.CartoonPageSize;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 漫画详情的一种模式（弹幕、自动播放、配音）
 */
public interface ICartoonState {
    void onEnter();

    void onExit();

    void onResume();

    void onPause();

    boolean needSyncEpisode(String lcId);

    void onEpisodeChanged(List<CartoonPageSize> pages, ConcurrentHashMap<String, CartoonPageSize> pageMap);
}
