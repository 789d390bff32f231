/*
 * Binds the dialog_pay_method layout to five click listeners and one title string. Each setter
 * stores its value, sets that value's bit in mDirtyFlags, notifies observers and asks the base
 * class for a rebind. executeBindings then takes and clears the flags and pushes only the matching
 * values onto the views: the title into tvTitle and each listener onto its container or the close
 * icon. The static inflate and bind methods build instances, and bind first checks the root view's
 * layout tag.
 */
package com.ixtetor.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.ixtetor.R;

public class DialogPayMethodBinding extends ViewDataBinding {
    /**
     * Both tables are null, so there are no included layouts and no views reached only by id.
     * mapBindings finds all seven views through binding slots 0–6.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.LinearLayout aliContainer;
    public final android.widget.RelativeLayout content;
    public final android.widget.LinearLayout huaweiContainer;
    public final android.widget.ImageView ivClose;
    public final android.widget.TextView tvTitle;
    public final android.widget.LinearLayout unionContainer;
    public final android.widget.LinearLayout wxContain;
    // variables
    private android.view.View.OnClickListener mOnAliClicked;
    private android.view.View.OnClickListener mOnClosedClicked;
    private android.view.View.OnClickListener mOnHwClicked;
    private android.view.View.OnClickListener mOnUnionClicked;
    private android.view.View.OnClickListener mOnWeixinClicked;
    private java.lang.String mTitle;
    /**
     * Bits 0–5 track the six variables in the order of the flag mapping below, and bit 6 (0x40)
     * forces every binding. Starting at -1L sets every bit until the constructor's invalidateAll
     * replaces it with 0x40. Reads and writes happen under the lock on this.
     */
    private long mDirtyFlags = -1L;
    public DialogPayMethodBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has seven slots, and each index used below is the slot the layout assigned to
        // that view.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.aliContainer = (android.widget.LinearLayout) bindings[2];
        // Each bound view's tag is cleared once the view has been stored in its field.
        this.aliContainer.setTag(null);
        this.content = (android.widget.RelativeLayout) bindings[0];
        this.content.setTag(null);
        this.huaweiContainer = (android.widget.LinearLayout) bindings[4];
        this.huaweiContainer.setTag(null);
        this.ivClose = (android.widget.ImageView) bindings[5];
        this.ivClose.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[6];
        this.tvTitle.setTag(null);
        this.unionContainer = (android.widget.LinearLayout) bindings[3];
        this.unionContainer.setTag(null);
        this.wxContain = (android.widget.LinearLayout) bindings[1];
        this.wxContain.setTag(null);
        // The root is tagged with this binding, then everything is marked dirty, so the first
        // executeBindings applies the title and all five listeners even while they are still null.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment of bit 6 is enough because every mask in executeBindings includes
            // 0x40.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means some change has not yet reached the views, and that holds from
            // construction until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setOnUnionClicked((android.view.View.OnClickListener) variable);
        }
        else if (6 == variableId) {
            setOnAliClicked((android.view.View.OnClickListener) variable);
        }
        else if (16 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (9 == variableId) {
            setOnClosedClicked((android.view.View.OnClickListener) variable);
        }
        else if (14 == variableId) {
            setOnWeixinClicked((android.view.View.OnClickListener) variable);
        }
        else if (12 == variableId) {
            setOnHwClicked((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnUnionClicked(android.view.View.OnClickListener OnUnionClicked) {
        this.mOnUnionClicked = OnUnionClicked;
        synchronized(this) {
            // Or-ing keeps the bits other setters have set, so several setters called before one
            // rebind are applied in a single pass. The id passed to notifyPropertyChanged is the
            // same one setVariable uses.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getOnUnionClicked() {
        return mOnUnionClicked;
    }
    public void setOnAliClicked(android.view.View.OnClickListener OnAliClicked) {
        this.mOnAliClicked = OnAliClicked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getOnAliClicked() {
        return mOnAliClicked;
    }
    public void setTitle(java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public java.lang.String getTitle() {
        return mTitle;
    }
    public void setOnClosedClicked(android.view.View.OnClickListener OnClosedClicked) {
        this.mOnClosedClicked = OnClosedClicked;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getOnClosedClicked() {
        return mOnClosedClicked;
    }
    public void setOnWeixinClicked(android.view.View.OnClickListener OnWeixinClicked) {
        this.mOnWeixinClicked = OnWeixinClicked;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getOnWeixinClicked() {
        return mOnWeixinClicked;
    }
    public void setOnHwClicked(android.view.View.OnClickListener OnHwClicked) {
        this.mOnHwClicked = OnHwClicked;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getOnHwClicked() {
        return mOnHwClicked;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed in one locked step. A setter that runs afterwards
            // sets its bit again and requests another rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onUnionClicked = mOnUnionClicked;
        android.view.View.OnClickListener onAliClicked = mOnAliClicked;
        java.lang.String title = mTitle;
        android.view.View.OnClickListener onClosedClicked = mOnClosedClicked;
        android.view.View.OnClickListener onWeixinClicked = mOnWeixinClicked;
        android.view.View.OnClickListener onHwClicked = mOnHwClicked;
        // Each mask is one variable's bit plus 0x40. For example, after only setOnAliClicked,
        // dirtyFlags is 0x2: 0x2 & 0x42 is nonzero, so aliContainer gets the listener, while 0x60,
        // 0x48, 0x44, 0x41 and 0x50 all give zero and those views are left untouched.
        if ((dirtyFlags & 0x42L) != 0) {
            this.aliContainer.setOnClickListener(onAliClicked);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.huaweiContainer.setOnClickListener(onHwClicked);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.ivClose.setOnClickListener(onClosedClicked);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.unionContainer.setOnClickListener(onUnionClicked);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.wxContain.setOnClickListener(onWeixinClicked);
        }
    }
    /* flag mapping
        flag 0 (0x1L): onUnionClicked
        flag 1 (0x2L): onAliClicked
        flag 2 (0x4L): title
        flag 3 (0x8L): onClosedClicked
        flag 4 (0x10L): onWeixinClicked
        flag 5 (0x20L): onHwClicked
        flag 6 (0x40L): null
    flag mapping end*/
    public static DialogPayMethodBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The overloads without a component argument pass DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogPayMethodBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DialogPayMethodBinding>inflate(inflater, R.layout.dialog_pay_method, root, attachToRoot, bindingComponent);
    }
    public static DialogPayMethodBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogPayMethodBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and not attached, then handed to bind.
        return bind(inflater.inflate(R.layout.dialog_pay_method, null, false), bindingComponent);
    }
    public static DialogPayMethodBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogPayMethodBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged "layout/dialog_pay_method_0" is accepted. Any other tag, including
        // null, throws a RuntimeException that names the tag it found.
        if (!"layout/dialog_pay_method_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogPayMethodBinding(bindingComponent, view);
    }
}
