/*
 * Looks up four views of the gift picker layout by id and keeps them as final fields, and lets one
 * click listener serve two of them. The static table gives each id a slot in the array that
 * mapBindings fills, and the constructor reads slots 1 to 4 back in the same order.
 */
package com.ixtetor.databinding;

import android.databinding.DataBindingComponent;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import com.ixtetor.R;

/** Binding of layout dialog_gift_picker, written by hand (no data-binding compiler): views by id. */
public class DialogGiftPickerBinding extends ViewsBinding {
    /**
     * Ids start at slot 1. The array passed in has 5 slots, one more than the highest index used.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.greet, 2);
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.im, 4);
    }

    public final ViewPager viewPager;
    public final EditText greet;
    public final View close;
    public final View im;

    public DialogGiftPickerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        Object[] bindings = mapBindings(bindingComponent, root, 5, null, sViewsWithIds);
        viewPager = (ViewPager) bindings[1];
        greet = (EditText) bindings[2];
        close = (View) bindings[3];
        im = (View) bindings[4];
        setRootTag(root);
    }

    /**
     * Both close and im get the same listener, so the listener must tell them apart by view id.
     */
    public void setOnClick(View.OnClickListener onClick) {
        for (View v : new View[]{close, im}) {
            v.setOnClickListener(onClick);
        }
    }
}
