/*
 * Binds the dialog_way_of_watching layout to four click listeners and a title string. The setters
 * record one dirty bit each and request a rebind. executeBindings then applies only what changed:
 * the title into tvTitle, and the listeners onto beautyContainer, zyContainer, ivClose and the
 * unnamed view in slot 1. Six more views are exposed only by id and get no bindings. Static
 * inflate and bind methods create instances after checking the root's layout tag.
 */
package com.ixtetor.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.ixtetor.R;

public class DialogWayOfWatchingBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These ids map views that have no bound expressions to slots 6–11, which follow the bound
        // slots 0–5. That is why mapBindings below asks for twelve slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.drama, 6);
        sViewsWithIds.put(R.id.zy, 7);
        sViewsWithIds.put(R.id.cartoon, 8);
        sViewsWithIds.put(R.id.textview, 9);
        sViewsWithIds.put(R.id.making, 10);
        sViewsWithIds.put(R.id.checkBox, 11);
    }
    // views
    public final android.widget.LinearLayout beautyContainer;
    public final android.widget.ImageView cartoon;
    public final android.widget.CheckBox checkBox;
    public final android.widget.RelativeLayout content;
    public final android.widget.ImageView drama;
    public final android.widget.ImageView ivClose;
    public final android.widget.TextView making;
    /**
     * This is a bound view without a public field; it receives the drama listener.
     */
    private final android.widget.LinearLayout mboundView1;
    public final android.widget.TextView textview;
    public final android.widget.TextView tvTitle;
    public final android.widget.ImageView zy;
    public final android.widget.LinearLayout zyContainer;
    // variables
    private android.view.View.OnClickListener mOnCartoonClicked;
    private android.view.View.OnClickListener mOnClosedClicked;
    private android.view.View.OnClickListener mOnDramaClicked;
    private android.view.View.OnClickListener mOnZyClicked;
    private java.lang.String mTitle;
    /**
     * Bits 0–4 track the variables as listed in the flag mapping, and bit 5 (0x20) forces every
     * binding. The -1L start value is replaced by 0x20 in the constructor, and access is guarded
     * by this.
     */
    private long mDirtyFlags = -1L;
    public DialogWayOfWatchingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.beautyContainer = (android.widget.LinearLayout) bindings[3];
        // Only views with bindings have their tag cleared. Views found by id alone, such as
        // cartoon or checkBox, keep theirs.
        this.beautyContainer.setTag(null);
        this.cartoon = (android.widget.ImageView) bindings[8];
        this.checkBox = (android.widget.CheckBox) bindings[11];
        this.content = (android.widget.RelativeLayout) bindings[0];
        this.content.setTag(null);
        this.drama = (android.widget.ImageView) bindings[6];
        this.ivClose = (android.widget.ImageView) bindings[4];
        this.ivClose.setTag(null);
        this.making = (android.widget.TextView) bindings[10];
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.textview = (android.widget.TextView) bindings[9];
        this.tvTitle = (android.widget.TextView) bindings[5];
        this.tvTitle.setTag(null);
        this.zy = (android.widget.ImageView) bindings[7];
        this.zyContainer = (android.widget.LinearLayout) bindings[2];
        this.zyContainer.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets the title and all four listeners, null or
        // not.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 5 alone suffices because every mask in executeBindings contains 0x20.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This returns true from construction until the first executeBindings, and again after
            // any setter runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The integer ids select a typed setter. A value of the wrong type throws
        // ClassCastException, and an unrecognised id returns false without touching any state.
        boolean variableSet = true;
        if (15 == variableId) {
            setOnZyClicked((android.view.View.OnClickListener) variable);
        }
        else if (16 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (9 == variableId) {
            setOnClosedClicked((android.view.View.OnClickListener) variable);
        }
        else if (7 == variableId) {
            setOnCartoonClicked((android.view.View.OnClickListener) variable);
        }
        else if (11 == variableId) {
            setOnDramaClicked((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnDramaClicked(android.view.View.OnClickListener OnDramaClicked) {
        this.mOnDramaClicked = OnDramaClicked;
        synchronized(this) {
            // Each setter stores its field, or-s in its own bit under the lock, notifies observers
            // with its variable id and requests a rebind. Bits already set by other setters are
            // kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getOnDramaClicked() {
        return mOnDramaClicked;
    }
    public void setOnCartoonClicked(android.view.View.OnClickListener OnCartoonClicked) {
        this.mOnCartoonClicked = OnCartoonClicked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getOnCartoonClicked() {
        return mOnCartoonClicked;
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
    public void setOnZyClicked(android.view.View.OnClickListener OnZyClicked) {
        this.mOnZyClicked = OnZyClicked;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getOnZyClicked() {
        return mOnZyClicked;
    }
    public void setOnClosedClicked(android.view.View.OnClickListener OnClosedClicked) {
        this.mOnClosedClicked = OnClosedClicked;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getOnClosedClicked() {
        return mOnClosedClicked;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared atomically. A setter that runs later sets its bit
            // again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the lock is released, so a pass uses the latest values even if
        // their bits were set after the snapshot.
        android.view.View.OnClickListener onDramaClicked = mOnDramaClicked;
        android.view.View.OnClickListener onCartoonClicked = mOnCartoonClicked;
        java.lang.String title = mTitle;
        android.view.View.OnClickListener onZyClicked = mOnZyClicked;
        android.view.View.OnClickListener onClosedClicked = mOnClosedClicked;
        // Each mask pairs one variable's bit with 0x20. For example, setOnZyClicked followed by
        // setTitle before a rebind gives 0x8 | 0x4 = 0xC. That matches 0x28 and 0x24, so
        // zyContainer and tvTitle update, while 0x22, 0x30 and 0x21 give zero.
        if ((dirtyFlags & 0x22L) != 0) {
            // The cartoon listener is attached to beautyContainer, not to the cartoon image view.
            this.beautyContainer.setOnClickListener(onCartoonClicked);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.ivClose.setOnClickListener(onClosedClicked);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // The drama listener goes to the private view in slot 1, not to the drama image view.
            this.mboundView1.setOnClickListener(onDramaClicked);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.zyContainer.setOnClickListener(onZyClicked);
        }
    }
    /* flag mapping
        flag 0 (0x1L): onDramaClicked
        flag 1 (0x2L): onCartoonClicked
        flag 2 (0x4L): title
        flag 3 (0x8L): onZyClicked
        flag 4 (0x10L): onClosedClicked
        flag 5 (0x20L): null
    flag mapping end*/
    public static DialogWayOfWatchingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // These overloads fill in DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogWayOfWatchingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DialogWayOfWatchingBinding>inflate(inflater, R.layout.dialog_way_of_watching, root, attachToRoot, bindingComponent);
    }
    public static DialogWayOfWatchingBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogWayOfWatchingBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent or attachment, then passed through the tag check
        // in bind.
        return bind(inflater.inflate(R.layout.dialog_way_of_watching, null, false), bindingComponent);
    }
    public static DialogWayOfWatchingBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogWayOfWatchingBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not "layout/dialog_way_of_watching_0", including null, causes a
        // RuntimeException that reports the actual tag.
        if (!"layout/dialog_way_of_watching_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogWayOfWatchingBinding(bindingComponent, view);
    }
}
