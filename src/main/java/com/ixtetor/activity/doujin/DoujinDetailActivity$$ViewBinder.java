/*
 * Connects DoujinDetailActivity's nineteen view fields to views found by resource id, and releases
 * them again. bind resolves and casts each id in turn. It attaches a debounced click listener to
 * tvCreat and rlShare that forwards to onViewClicked. unbind nulls every field that bind assigned.
 * bind needs the layout with all these ids to be in place first, and the view at my_lv must be a
 * MyListview for its cast to pass.
 */
package com.ixtetor.activity.doujin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtetor.R;
import com.ixtetor.view.MyListview;

public class DoujinDetailActivity$$ViewBinder<T extends com.ixtetor.activity.doujin.DoujinDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: a missing id stops binding with an error whose text names the field.
   * Removing a view from the layout therefore means removing its lookup here too. castView reports
   * a view of the wrong type the same way.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.<ImageView>castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = finder.<TextView>castView(view, R.id.tv_detail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.ll_edit, "field 'llEdit'");
    target.llEdit = finder.<LinearLayout>castView(view, R.id.ll_edit, "field 'llEdit'");
    view = finder.findRequiredView(source, R.id.my_lv, "field 'myLv'");
    target.myLv = finder.<MyListview>castView(view, R.id.my_lv, "field 'myLv'");
    view = finder.findRequiredView(source, R.id.tv_click, "field 'tvClick'");
    target.tvClick = finder.<TextView>castView(view, R.id.tv_click, "field 'tvClick'");
    view = finder.findRequiredView(source, R.id.tv_text_num, "field 'tvTextNum'");
    target.tvTextNum = finder.<TextView>castView(view, R.id.tv_text_num, "field 'tvTextNum'");
    view = finder.findRequiredView(source, R.id.tv_tag1, "field 'tvTag1'");
    target.tvTag1 = finder.<TextView>castView(view, R.id.tv_tag1, "field 'tvTag1'");
    view = finder.findRequiredView(source, R.id.tv_tag2, "field 'tvTag2'");
    target.tvTag2 = finder.<TextView>castView(view, R.id.tv_tag2, "field 'tvTag2'");
    view = finder.findRequiredView(source, R.id.tv_tag3, "field 'tvTag3'");
    target.tvTag3 = finder.<TextView>castView(view, R.id.tv_tag3, "field 'tvTag3'");
    // The field mScrollView maps to the camel-case id scrollView, unlike the snake_case ids around
    // it, so renaming either side breaks this lookup.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.<ScrollView>castView(view, R.id.scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.tv_creat, "field 'tvCreat' and method 'onViewClicked'");
    target.tvCreat = finder.<TextView>castView(view, R.id.tv_creat, "field 'tvCreat'");
    // tvCreat and rlShare share one handler. onViewClicked receives the clicked view and must
    // branch on its id to tell the two apart.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onViewClicked'");
    target.rlShare = finder.<RelativeLayout>castView(view, R.id.rl_share, "field 'rlShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The views from here on are bound as fields only. Any visibility or text changes for them are
    // left to the activity.
    view = finder.findRequiredView(source, R.id.tv_total_num, "field 'tvTotalNum'");
    target.tvTotalNum = finder.<TextView>castView(view, R.id.tv_total_num, "field 'tvTotalNum'");
    view = finder.findRequiredView(source, R.id.rl_end, "field 'rlEnd'");
    target.rlEnd = finder.<RelativeLayout>castView(view, R.id.rl_end, "field 'rlEnd'");
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tvEnd'");
    target.tvEnd = finder.<TextView>castView(view, R.id.tv_end, "field 'tvEnd'");
    view = finder.findRequiredView(source, R.id.rl_serialise, "field 'rlSerialise'");
    target.rlSerialise = finder.<RelativeLayout>castView(view, R.id.rl_serialise, "field 'rlSerialise'");
    view = finder.findRequiredView(source, R.id.tv_serialise, "field 'tvSerialise'");
    target.tvSerialise = finder.<TextView>castView(view, R.id.tv_serialise, "field 'tvSerialise'");
    // mRlCreat is bound without a listener even though tvCreat has one, so clicks on rl_creat
    // itself reach no handler from this binder.
    view = finder.findRequiredView(source, R.id.rl_creat, "field 'mRlCreat'");
    target.mRlCreat = finder.<RelativeLayout>castView(view, R.id.rl_creat, "field 'mRlCreat'");
  }

  /**
   * Clears the same nineteen fields in the order bind set them. The click listeners attached in
   * bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.ivCover = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.llEdit = null;
    target.myLv = null;
    target.tvClick = null;
    target.tvTextNum = null;
    target.tvTag1 = null;
    target.tvTag2 = null;
    target.tvTag3 = null;
    target.mScrollView = null;
    target.tvCreat = null;
    target.rlShare = null;
    target.tvTotalNum = null;
    target.rlEnd = null;
    target.tvEnd = null;
    target.rlSerialise = null;
    target.tvSerialise = null;
    target.mRlCreat = null;
  }
}
