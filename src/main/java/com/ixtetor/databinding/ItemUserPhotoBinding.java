/*
 * Finds the preview image and the GIF badge of a photo cell by id and keeps both as final fields.
 */
package com.ixtetor.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.ixtetor.R;

/**
 * Binds the item_user_photo layout: a photo cell with its GIF badge. Nothing is bound by expression.
 */
public class ItemUserPhotoBinding extends ViewsBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // preview maps to slot 1 and iv_gif to slot 2. Only these numbers matter, not the order in
        // which the fields are declared.
        sViewsWithIds.put(R.id.preview, 1);
        sViewsWithIds.put(R.id.iv_gif, 2);
    }

    public final ImageView ivGif;
    public final ImageView preview;

    public ItemUserPhotoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Three slots: the root at 0, then the two ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        this.preview = (ImageView) bindings[1];
        this.ivGif = (ImageView) bindings[2];
        setRootTag(root);
    }
}
