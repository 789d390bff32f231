/*
 * Connects a ReadDoujinActivity to its layout. bind looks up each view by id and stores it in the
 * matching target field. For the clickable views it also attaches a listener that forwards to the
 * target's single onViewClicked(View), and unbind clears the fields again. Every lookup is
 * required, so binding fails if the layout lacks any of these ids. All ten listeners call the same
 * method, so the target must tell the clicked view apart by the view it receives.
 */
package com.ixtetor.activity.doujin;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtetor.R;

@SuppressWarnings("unchecked")
public class ReadDoujinActivity$$ViewBinder<T extends ReadDoujinActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with its description when the id is absent. castView then casts
        // the view to the field's declared type and fails with a similar message if the types do
        // not match.
        view = finder.findRequiredView(source, R.id.iv_to_num, "field 'mIvToNum' and method 'onViewClicked'");
        target.mIvToNum = finder.castView(view, R.id.iv_to_num, "field 'mIvToNum'");
        // DebouncingOnClickListener ignores a click that arrives before the main thread re-enables
        // clicking after the previous one, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // 标题
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle' and method 'onViewClicked'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_release, "field 'mBtRelease' and method 'onViewClicked'");
        target.mBtRelease = finder.castView(view, R.id.bt_release, "field 'mBtRelease'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // toolbar
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        // ry
        view = finder.findRequiredView(source, R.id.ry, "field 'mRy'");
        target.mRy = finder.castView(view, R.id.ry, "field 'mRy'");
        // 熊
        view = finder.findRequiredView(source, R.id.iv_bear, "field 'mIvBear'");
        target.mIvBear = finder.castView(view, R.id.iv_bear, "field 'mIvBear'");
        // 熊
        view = finder.findRequiredView(source, R.id.ll_bear, "field 'mLlBear' and method 'onViewClicked'");
        target.mLlBear = finder.castView(view, R.id.ll_bear, "field 'mLlBear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // 点赞
        view = finder.findRequiredView(source, R.id.iv_thumb, "field 'mIvThumb'");
        target.mIvThumb = finder.castView(view, R.id.iv_thumb, "field 'mIvThumb'");
        // 点赞
        view = finder.findRequiredView(source, R.id.ll_thumb, "field 'mLlThumb' and method 'onViewClicked'");
        target.mLlThumb = finder.castView(view, R.id.ll_thumb, "field 'mLlThumb'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_over, and rl_over further down, are bound without listeners.
        view = finder.findRequiredView(source, R.id.iv_over, "field 'mIvOver'");
        target.mIvOver = finder.castView(view, R.id.iv_over, "field 'mIvOver'");
        view = finder.findRequiredView(source, R.id.tv_comment, "field 'mTvComment' and method 'onViewClicked'");
        target.mTvComment = finder.castView(view, R.id.tv_comment, "field 'mTvComment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // 发言
        view = finder.findRequiredView(source, R.id.rl_comment, "field 'mRlComment' and method 'onViewClicked'");
        target.mRlComment = finder.castView(view, R.id.rl_comment, "field 'mRlComment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // 分享
        view = finder.findRequiredView(source, R.id.rl_share, "field 'mRlShare' and method 'onViewClicked'");
        target.mRlShare = finder.castView(view, R.id.rl_share, "field 'mRlShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_over, "field 'mRlOver'");
        target.mRlOver = finder.castView(view, R.id.rl_over, "field 'mRlOver'");
        // 点击
        view = finder.findRequiredView(source, R.id.rl_click, "field 'mRlClick' and method 'onViewClicked'");
        target.mRlClick = finder.castView(view, R.id.rl_click, "field 'mRlClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // 进度
        view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
        // The progress view is bound as a field only.
        target.mProgress = finder.castView(view, R.id.progress, "field 'mProgress'");
        view = finder.findRequiredView(source, R.id.rl_win, "field 'mRlWin' and method 'onViewClicked'");
        target.mRlWin = finder.castView(view, R.id.rl_win, "field 'mRlWin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mIvToNum = null;
        target.mTitle = null;
        target.mBtRelease = null;
        target.mToolbar = null;
        target.mRy = null;
        target.mIvBear = null;
        target.mLlBear = null;
        target.mIvThumb = null;
        target.mLlThumb = null;
        target.mIvOver = null;
        target.mTvComment = null;
        target.mRlComment = null;
        target.mRlShare = null;
        target.mRlOver = null;
        target.mRlClick = null;
        target.mProgress = null;
        target.mRlWin = null;
    }
}
