/*
 * Connects the item_log_comment layout to typed view fields. A static table assigns thirteen view
 * ids to array slots; the constructor has the data-binding base class collect the inflated tree
 * into that array and casts each slot to its field. The static inflate and bind methods create
 * instances. The one bindable variable is a click listener kept by setOnClick. executeBindings
 * writes nothing to the views and only clears mDirtyFlags, the state shared under the instance
 * lock.
 */
package com.ixtetor.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ixtetor.R;

public class ItemLogCommentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot 0 is kept for the root, so these ids fill slots 1 to 13 and the constructor asks
     * mapBindings for 14 slots; adding an id here needs a larger count and a matching cast.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.owner_label, 3);
        sViewsWithIds.put(R.id.crew_label, 4);
        sViewsWithIds.put(R.id.first_blood_label, 5);
        sViewsWithIds.put(R.id.guardian_label, 6);
        sViewsWithIds.put(R.id.level, 7);
        sViewsWithIds.put(R.id.time, 8);
        sViewsWithIds.put(R.id.ll_content, 9);
        sViewsWithIds.put(R.id.content, 10);
        sViewsWithIds.put(R.id.gv_picture, 11);
        sViewsWithIds.put(R.id.gift_out, 12);
        sViewsWithIds.put(R.id.gift_in, 13);
    }

    // views
    @NonNull
    public final com.ixtetor.view.CircleImageView avatar;
    @NonNull
    public final com.vanniktech.emoji.EmojiTextView content;
    @NonNull
    public final android.widget.TextView crewLabel;
    @NonNull
    public final android.widget.TextView firstBloodLabel;
    @NonNull
    public final android.widget.TextView giftIn;
    @NonNull
    public final android.widget.TextView giftOut;
    @NonNull
    public final android.widget.TextView guardianLabel;
    @NonNull
    public final com.ixtetor.view.MyListview gvPicture;
    public final android.widget.LinearLayout itemContent;
    @NonNull
    public final android.widget.TextView level;
    @NonNull
    public final android.widget.LinearLayout llContent;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.TextView ownerLabel;
    @NonNull
    public final android.widget.TextView time;
    private android.view.View.OnClickListener mOnClick;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2L, which is
     * still nonzero, and only executeBindings sets it back to 0.
     */
    private long mDirtyFlags = -1L;

    public ItemLogCommentBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each cast below must match the widget type the layout uses for that id, or construction
        // fails with ClassCastException; for example R.id.content is slot 10 and must be an
        // EmojiTextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.avatar = (com.ixtetor.view.CircleImageView) bindings[1];
        this.content = (com.vanniktech.emoji.EmojiTextView) bindings[10];
        this.crewLabel = (android.widget.TextView) bindings[4];
        this.firstBloodLabel = (android.widget.TextView) bindings[5];
        this.giftIn = (android.widget.TextView) bindings[13];
        this.giftOut = (android.widget.TextView) bindings[12];
        this.guardianLabel = (android.widget.TextView) bindings[6];
        this.gvPicture = (com.ixtetor.view.MyListview) bindings[11];
        this.itemContent = (android.widget.LinearLayout) bindings[0];
        this.itemContent.setTag(null);
        this.level = (android.widget.TextView) bindings[7];
        this.llContent = (android.widget.LinearLayout) bindings[9];
        this.name = (android.widget.TextView) bindings[2];
        this.ownerLabel = (android.widget.TextView) bindings[3];
        this.time = (android.widget.TextView) bindings[8];
        // Stores this binding on the root view, so a later lookup for the same root finds this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 8 is accepted. The cast throws ClassCastException for a value that is not a
        // View.OnClickListener, and null passes. Any other id returns false so the caller knows
        // this layout lacks that variable.
        switch (variableId) {
            case 8:
                setOnClick((android.view.View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Only stores the listener; it sets no dirty bit and schedules no rebind.
     */
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
    }

    @Nullable
    public android.view.View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (the constructor passes 0 to the base class), so no
        // field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing in one locked step means an invalidateAll that lands afterward
            // keeps its flag for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemLogCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLogCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemLogCommentBinding>inflate(inflater, com.ixtetor.R.layout.item_log_comment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemLogCommentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLogCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's XML layout parameters are not applied; bind
        // then verifies the tag before constructing.
        return bind(inflater.inflate(com.ixtetor.R.layout.item_log_comment, null, false), bindingComponent);
    }

    @NonNull
    public static ItemLogCommentBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLogCommentBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag at all (the message then shows null), is
        // rejected here with a RuntimeException.
        if (!"layout/item_log_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLogCommentBinding(bindingComponent, view);
    }
}
