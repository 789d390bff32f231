/*
 * Looks up the task list view and the pull-to-refresh layout by ID in the source passed to bind,
 * casts them, and stores them in the activity's two fields. unbind nulls the same fields.
 */
package com.ixtetor.activity.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixtetor.R;
import com.ixtetor.view.swipelayout.SwipeRefreshExpandLayout;

public class TaskListActivity$$ViewBinder<T extends com.ixtetor.activity.user.TaskListActivity> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted field name when the ID is absent instead of leaving the
    // field null.
    view = (View) finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'mRecycler'");
    view = (View) finder.findRequiredView(source, R.id.swipelayout, "field 'mSwipelayout'");
    target.mSwipelayout = (SwipeRefreshExpandLayout) finder.castView(view, R.id.swipelayout, "field 'mSwipelayout'");
  }

  @Override public void unbind(T target) {
    target.mRecycler = null;
    target.mSwipelayout = null;
  }
}
