/*
 * Holds the eleven views of one cartoon comment row, found by id, and offers a static inflate
 * entry point. The id table numbers the views 1 to 11. The constructor maps the layout into a
 * 12-slot array and casts each slot to its field. inflate goes through DataBindingUtil, which
 * builds the binding from the layout and returns it typed as this class.
 */
package com.ixtetor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtetor.R;
import com.ixtetor.view.CircleImageView;

/** Binding of layout item_cartoon_comment, written by hand (no data-binding compiler): views by id. */
public class ItemCartoonCommentBinding extends ViewsBinding {
    /**
     * The slot numbers here must match the indexes read in the constructor. No id uses slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.owner_label, 1);
        sViewsWithIds.put(R.id.guardian_label, 2);
        sViewsWithIds.put(R.id.first_blood_label, 3);
        sViewsWithIds.put(R.id.avatar, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.grade, 6);
        sViewsWithIds.put(R.id.time, 7);
        sViewsWithIds.put(R.id.content, 8);
        sViewsWithIds.put(R.id.like_num, 9);
        sViewsWithIds.put(R.id.comment_num, 10);
        sViewsWithIds.put(R.id.like_icon, 11);
    }

    public final View ownerLabel;
    public final View guardianLabel;
    public final View firstBloodLabel;
    public final CircleImageView avatar;
    public final TextView name;
    public final TextView grade;
    public final TextView time;
    public final TextView content;
    public final TextView likeNum;
    public final TextView commentNum;
    public final ImageView likeIcon;

    public ItemCartoonCommentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // 12 slots cover the ids numbered up to 11, plus slot 0.
        Object[] bindings = mapBindings(bindingComponent, root, 12, null, sViewsWithIds);
        // The three labels are kept as plain Views, so callers can show or hide them but get no
        // subclass methods without a cast.
        ownerLabel = (View) bindings[1];
        guardianLabel = (View) bindings[2];
        firstBloodLabel = (View) bindings[3];
        avatar = (CircleImageView) bindings[4];
        name = (TextView) bindings[5];
        grade = (TextView) bindings[6];
        time = (TextView) bindings[7];
        content = (TextView) bindings[8];
        likeNum = (TextView) bindings[9];
        commentNum = (TextView) bindings[10];
        likeIcon = (ImageView) bindings[11];
        setRootTag(root);
    }

    /**
     * The binding's type comes from generic inference on the return type. If DataBindingUtil
     * yields another binding class for this layout, the call fails with ClassCastException. When
     * attachToRoot is true, the inflated view is added to root, as with LayoutInflater.inflate.
     */
    public static ItemCartoonCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_cartoon_comment, root, attachToRoot);
    }
}
