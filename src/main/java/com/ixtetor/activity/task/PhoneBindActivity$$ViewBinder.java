package com.ixtetor.activity.task;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtetor.R;

/**
 * Binds PhoneBindActivity's mEtPhone and mEtIdentify inputs, the mTvIdentify TextView and the mBtn
 * button, and routes clicks on tv_identify and btn to one onViewClicked method. Each lookup fails
 * with its quoted description if the view is missing or has the wrong type.
 */
public class PhoneBindActivity$$ViewBinder<T extends com.ixtetor.activity.task.PhoneBindActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = (EditText) finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = (View) finder.findRequiredView(source, R.id.et_identify, "field 'mEtIdentify'");
    target.mEtIdentify = (EditText) finder.castView(view, R.id.et_identify, "field 'mEtIdentify'");
    view = (View) finder.findRequiredView(source, R.id.tv_identify, "field 'mTvIdentify' and method 'onViewClicked'");
    target.mTvIdentify = (TextView) finder.castView(view, R.id.tv_identify, "field 'mTvIdentify'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // reset, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = (Button) finder.castView(view, R.id.btn, "field 'mBtn'");
    // Same handler as tv_identify; onViewClicked receives the clicked view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mEtPhone = null;
    target.mEtIdentify = null;
    target.mTvIdentify = null;
    target.mBtn = null;
  }
}
