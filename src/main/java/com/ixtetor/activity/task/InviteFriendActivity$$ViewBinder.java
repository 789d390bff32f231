package com.ixtetor.activity.task;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixtetor.R;

/**
 * Binds InviteFriendActivity's mSwipelayout and mRecycler fields to the views with ids swipelayout
 * and recycler, and clears them again in unbind. In ButterKnife, findRequiredView fails with the
 * quoted field description when the view is missing, and castView fails the same way when the view
 * has the wrong type.
 */
public class InviteFriendActivity$$ViewBinder<T extends com.ixtetor.activity.task.InviteFriendActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.swipelayout, "field 'mSwipelayout'");
    target.mSwipelayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipelayout, "field 'mSwipelayout'");
    view = (View) finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'mRecycler'");
  }

  /**
   * Drops both view references so the activity holds none after unbind.
   */
  @Override public void unbind(T target) {
    target.mSwipelayout = null;
    target.mRecycler = null;
  }
}
