/*
 * Gives the play-record screen typed access to two views, the plain View bgState and the
 * RecyclerView list, mapped from their ids.
 */
package com.ixtetor.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.ixtetor.R;

/** Binding of layout activity_play_record, written by hand (no data-binding compiler): views by id. */
public class ActivityPlayRecordBinding extends ViewsBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bg_state, 1);
        sViewsWithIds.put(R.id.recyclerview, 2);
    }

    public final View bgState;
    public final RecyclerView recyclerview;

    public ActivityPlayRecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Three slots cover the highest slot 2, and slot 0 is not read. The RecyclerView gets no
        // adapter here.
        Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        bgState = (View) bindings[1];
        recyclerview = (RecyclerView) bindings[2];
        setRootTag(root);
    }
}
