/*
 * Connects a CommitDoujinActivity's views to its fields and releases them again. bind looks up
 * each view by resource id through the Finder, casts it into the matching field, and installs a
 * click listener on the five linear layouts from ll_qq to ll_friend. unbind clears the same nine
 * fields. bind needs a layout that already holds these ids, and unbind follows it so the activity
 * drops its view references.
 */
package com.ixtetor.activity.doujin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtetor.R;

public class CommitDoujinActivity$$ViewBinder<T extends com.ixtetor.activity.doujin.CommitDoujinActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if an id is absent from source, findRequiredView reports an error,
   * and the quoted text names the field and method in that message. The one view variable is
   * reused for each lookup in turn, so each setOnClickListener must come right after its own
   * findRequiredView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_success, "field 'mIvSuccess'");
    target.mIvSuccess = finder.<ImageView>castView(view, R.id.iv_success, "field 'mIvSuccess'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'mTvDetail'");
    target.mTvDetail = finder.<TextView>castView(view, R.id.tv_detail, "field 'mTvDetail'");
    view = finder.findRequiredView(source, R.id.ll_qq, "field 'mLlQq' and method 'onViewClicked'");
    target.mLlQq = finder.<LinearLayout>castView(view, R.id.ll_qq, "field 'mLlQq'");
    // All five layouts forward to the same target.onViewClicked, which has to tell them apart by
    // the clicked view's id. DebouncingOnClickListener drops rapid repeat clicks before doClick
    // runs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_qq_zone, "field 'mLlQqZone' and method 'onViewClicked'");
    target.mLlQqZone = finder.<LinearLayout>castView(view, R.id.ll_qq_zone, "field 'mLlQqZone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_weibo, "field 'mLlWeibo' and method 'onViewClicked'");
    target.mLlWeibo = finder.<LinearLayout>castView(view, R.id.ll_weibo, "field 'mLlWeibo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_weixin, "field 'mLlWeixin' and method 'onViewClicked'");
    target.mLlWeixin = finder.<LinearLayout>castView(view, R.id.ll_weixin, "field 'mLlWeixin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_friend, "field 'mLlFriend' and method 'onViewClicked'");
    target.mLlFriend = finder.<LinearLayout>castView(view, R.id.ll_friend, "field 'mLlFriend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // mLlTv and mLlShare are bound as fields only, and no click handler is attached to them here.
    view = finder.findRequiredView(source, R.id.ll_tv, "field 'mLlTv'");
    target.mLlTv = finder.<LinearLayout>castView(view, R.id.ll_tv, "field 'mLlTv'");
    view = finder.findRequiredView(source, R.id.ll_share, "field 'mLlShare'");
    target.mLlShare = finder.<LinearLayout>castView(view, R.id.ll_share, "field 'mLlShare'");
  }

  /**
   * Nulls exactly the nine fields that bind set. The click listeners installed in bind stay
   * attached to their views.
   */
  @Override public void unbind(T target) {
    target.mIvSuccess = null;
    target.mTvDetail = null;
    target.mLlQq = null;
    target.mLlQqZone = null;
    target.mLlWeibo = null;
    target.mLlWeixin = null;
    target.mLlFriend = null;
    target.mLlTv = null;
    target.mLlShare = null;
  }
}
