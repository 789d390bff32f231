/*
 * Default comment state of the cartoon detail screen. While active it shows the barrage input bar.
 * When send is pressed, it passes the typed text to the activity's comment method, clears the
 * field and hides the keyboard. Users whose way is "2" get the tourist dialog instead, and nothing
 * is sent.
 */
package com.ixtetor.activity;

import android.view.View;

import com.ixtetor.App;
import com.ixtetor.bean.CartoonPageSize;
import com.ixtetor.cartoon.CartoonDetailActivity;
import com.ixtetor.databinding.ActivityCartoonDetailBinding;
import com.ixtetor.dialog.TouristsDialog;
import com.ixtetor.listener.ICartoonState;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 弹幕模式（默认）：底部输入框，发送即评论
 */
public class CartoonBarrageHelper implements ICartoonState, View.OnClickListener {
    private final CartoonDetailActivity activity;
    private final ActivityCartoonDetailBinding binding;

    public CartoonBarrageHelper(CartoonDetailActivity activity, ActivityCartoonDetailBinding binding) {
        this.activity = activity;
        this.binding = binding;
        binding.tvSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The constant comes first, so a null way does not throw.
        if ("2".equals(App.getUserInfo().getWay())) {
            TouristsDialog.start(activity);
            return;
        }
        // The text is passed as typed; an empty string is not filtered here.
        activity.comment(binding.etBarrage.getText().toString());
        binding.etBarrage.setText("");
        activity.hideSoftInput(binding.etBarrage);
    }

    @Override
    public void onEnter() {
        binding.layoutBarrage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onExit() {
        binding.layoutBarrage.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public boolean needSyncEpisode(String lcId) {
        // This state uses no page data, so it never asks for episode sync.
        return false;
    }

    @Override
    public void onEpisodeChanged(List<CartoonPageSize> pages, ConcurrentHashMap<String, CartoonPageSize> pageMap) {
    }

    public void onDestroy() {
    }
}
