/*
 * Gives the charge dialog typed access to four views found by id, and attaches a click listener to
 * close only.
 */
package com.ixtetor.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtetor.R;

/** Binding of layout dialog_charge, written by hand (no data-binding compiler): views by id. */
public class DialogChargeBinding extends ViewsBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.first, 1);
        sViewsWithIds.put(R.id.second, 2);
        sViewsWithIds.put(R.id.im, 3);
        sViewsWithIds.put(R.id.close, 4);
    }

    public final View first;
    public final LinearLayout second;
    public final TextView im;
    public final View close;

    public DialogChargeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Five slots cover the highest slot 4, and the casts for second and im must match the
        // layout's classes.
        Object[] bindings = mapBindings(bindingComponent, root, 5, null, sViewsWithIds);
        first = (View) bindings[1];
        second = (LinearLayout) bindings[2];
        im = (TextView) bindings[3];
        close = (View) bindings[4];
        setRootTag(root);
    }

    /**
     * Only close gets the listener; first, second and im get none here, so a listener for them
     * must be set elsewhere.
     */
    public void setOnClick(View.OnClickListener onClick) {
        close.setOnClickListener(onClick);
    }
}
