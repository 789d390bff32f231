/*
 * Looks up the seven views of a notification row by id and keeps them as final fields. The id
 * table numbers them 1 to 7, and mapBindings fills an 8-slot array. The constructor casts each
 * slot back to its field, then clears the root's tag and registers the binding on the root.
 */
package com.ixtetor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.ixtetor.R;
import com.ixtetor.view.CircleImageView;

/**
 * Binding for item_message, one row of the notification list. It binds no variables; every field is
 * a lookup by id.
 */
public class ItemMessageBinding extends ViewsBinding {

    /**
     * The same id-to-slot mapping serves every row, so it is built once when the class loads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.time, 4);
        sViewsWithIds.put(R.id.indicator, 5);
        sViewsWithIds.put(R.id.layout_question, 6);
        sViewsWithIds.put(R.id.question_content, 7);
    }

    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView content;
    @NonNull
    public final TextView time;
    @NonNull
    public final View indicator;
    @NonNull
    public final View layoutQuestion;
    @NonNull
    public final TextView questionContent;

    public ItemMessageBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // 8 is the seven ids plus slot 0 for the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, null, sViewsWithIds);
        this.avatar = (CircleImageView) bindings[1];
        this.name = (TextView) bindings[2];
        this.content = (TextView) bindings[3];
        this.time = (TextView) bindings[4];
        this.indicator = (View) bindings[5];
        this.layoutQuestion = (View) bindings[6];
        this.questionContent = (TextView) bindings[7];
        ((View) bindings[0]).setTag(null);
        // Called after slot 0's tag is cleared, so the root carries this binding instead of its
        // layout tag.
        setRootTag(root);
    }
}
