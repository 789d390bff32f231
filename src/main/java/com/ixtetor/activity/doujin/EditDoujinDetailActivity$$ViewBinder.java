/*
 * Binds the views of EditDoujinDetailActivity into its fields. bind looks up thirteen views in
 * source and casts each into the matching field of target. Seven of them get a click listener that
 * passes the clicked view to target.onViewClicked, so that one method handles all seven and tells
 * them apart by the view. unbind sets the same thirteen fields back to null, so it belongs after
 * bind, and the fields hold no views afterwards.
 */
package com.ixtetor.activity.doujin;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtetor.R;

public class EditDoujinDetailActivity$$ViewBinder<T extends EditDoujinDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from source, using the quoted text to name the
   * field and method in the error, so each of these views must exist in the bound layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_insert, "field 'mBtnInsert' and method 'onViewClicked'");
    target.mBtnInsert = finder.castView(view, R.id.btn_insert, "field 'mBtnInsert'");
    // DebouncingOnClickListener ignores a click that arrives before the previous click's posted
    // re-enable runs, and all its instances share that flag. Two quick taps on different bound
    // views therefore produce a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = finder.castView(view, R.id.tv_save, "field 'mTvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a listener are only stored in their fields.
    view = finder.findRequiredView(source, R.id.ry_edit, "field 'mRyEdit'");
    target.mRyEdit = finder.castView(view, R.id.ry_edit, "field 'mRyEdit'");
    view = finder.findRequiredView(source, R.id.hori_listview, "field 'mHoriListview'");
    target.mHoriListview = finder.castView(view, R.id.hori_listview, "field 'mHoriListview'");
    view = finder.findRequiredView(source, R.id.btn_emoji, "field 'mImageButtonEmoji' and method 'onViewClicked'");
    target.mImageButtonEmoji = finder.castView(view, R.id.btn_emoji, "field 'mImageButtonEmoji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit, "field 'mEmojiEditText' and method 'onViewClicked'");
    target.mEmojiEditText = finder.castView(view, R.id.edit, "field 'mEmojiEditText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_gift, "field 'mBtnGift'");
    target.mBtnGift = finder.castView(view, R.id.btn_gift, "field 'mBtnGift'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onViewClicked'");
    target.mBtnSend = finder.castView(view, R.id.btn_send, "field 'mBtnSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_emoij, "field 'mIvEmoij' and method 'onViewClicked'");
    target.mIvEmoij = finder.castView(view, R.id.iv_emoij, "field 'mIvEmoij'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'mIvPic' and method 'onViewClicked'");
    target.mIvPic = finder.castView(view, R.id.iv_pic, "field 'mIvPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_emoij_pic, "field 'mLlEmoijPic'");
    target.mLlEmoijPic = finder.castView(view, R.id.ll_emoij_pic, "field 'mLlEmoijPic'");
    view = finder.findRequiredView(source, R.id.content, "field 'mLinearLayoutContent'");
    target.mLinearLayoutContent = finder.castView(view, R.id.content, "field 'mLinearLayoutContent'");
    view = finder.findRequiredView(source, R.id.rl_win, "field 'mRlWin'");
    target.mRlWin = finder.castView(view, R.id.rl_win, "field 'mRlWin'");
  }

  /**
   * Clears the fields only; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mBtnInsert = null;
    target.mTvSave = null;
    target.mRyEdit = null;
    target.mHoriListview = null;
    target.mImageButtonEmoji = null;
    target.mEmojiEditText = null;
    target.mBtnGift = null;
    target.mBtnSend = null;
    target.mIvEmoij = null;
    target.mIvPic = null;
    target.mLlEmoijPic = null;
    target.mLinearLayoutContent = null;
    target.mRlWin = null;
  }
}
