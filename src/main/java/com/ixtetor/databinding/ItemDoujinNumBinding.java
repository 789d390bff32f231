/*
 * Finds the four views of a catalogue row through their numbered binding tags rather than ids,
 * then clears those tags.
 */
package com.ixtetor.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

/**
 * Binds the item_doujin_num layout (one chapter of the catalogue). No variables: views only, at tagged slots 1–4.
 */
public class ItemDoujinNumBinding extends ViewsBinding {
    public final View ivClock;
    public final TextView tvCompletion;
    public final TextView tvName;
    public final TextView tvNum;

    public ItemDoujinNumBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // With no id table, mapBindings can place a view only if the layout tags it for a slot. A
        // view without its tag leaves that slot null.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, null, null);
        this.tvNum = (TextView) bindings[1];
        this.tvName = (TextView) bindings[2];
        this.ivClock = (View) bindings[3];
        this.tvCompletion = (TextView) bindings[4];
        // Starts at 1 so the root at slot 0 keeps its tag. Each of slots 1 to 4 must hold a view
        // here, since a null slot would throw NullPointerException.
        for (int i = 1; i < bindings.length; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
    }
}
