/*
 * Finds the five views of a play-record row by id and stores them as final fields. The slot
 * numbers of the static table serve as indexes into the array that mapBindings returns.
 */
package com.ixtetor.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtetor.R;

/** Binding of layout item_playrecord, written by hand (no data-binding compiler): views by id. */
public class ItemPlayrecordBinding extends ViewsBinding {
    /**
     * Slots run from 1 to 5, and the constructor reads them in the same order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.time, 2);
        sViewsWithIds.put(R.id.episode_no, 3);
        sViewsWithIds.put(R.id.type, 4);
        sViewsWithIds.put(R.id.iv_cover, 5);
    }

    public final TextView name;
    public final TextView time;
    public final TextView episodeNo;
    public final View type;
    public final ImageView ivCover;

    public ItemPlayrecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // 6 slots: the root's slot 0 plus the five ids.
        Object[] bindings = mapBindings(bindingComponent, root, 6, null, sViewsWithIds);
        name = (TextView) bindings[1];
        time = (TextView) bindings[2];
        episodeNo = (TextView) bindings[3];
        // type is held as a plain View, so only View methods apply to it without a cast.
        type = (View) bindings[4];
        ivCover = (ImageView) bindings[5];
        setRootTag(root);
    }
}
