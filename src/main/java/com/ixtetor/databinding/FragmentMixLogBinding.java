/*
 * Exposes the views of the fragment_mix_log layout (toolbar, tab layout, right button and a
 * MixLogFrame container) as fields, and holds a title variable. setTitle only stores the string.
 * It sets no dirty bit and requests no rebind, and executeBindings writes nothing to any view. A
 * binding pass therefore just clears the dirty flags. The static inflate and bind methods create
 * instances after checking the root's layout tag.
 */
package com.ixtetor.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.ixtetor.R;

public class FragmentMixLogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids give the four id-only views slots 1–4, and the root takes slot 0, for five
        // slots in all.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.btn_right, 3);
        sViewsWithIds.put(R.id.container, 4);
    }
    // views
    public final android.widget.ImageView btnRight;
    public final com.ixtetor.view.MixLogFrame container;
    private final android.widget.LinearLayout mboundView0;
    public final com.flyco.tablayout.CommonTabLayout tabLayout;
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    private java.lang.String mTitle;
    /**
     * Bit 0 is listed for title and bit 1 (0x2) forces a full pass. The -1L start is overwritten
     * with 0x2 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public FragmentMixLogBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnRight = (android.widget.ImageView) bindings[3];
        this.container = (com.ixtetor.view.MixLogFrame) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared, because the id-only views carry no binding tag to clear.
        this.mboundView0.setTag(null);
        this.tabLayout = (com.flyco.tablayout.CommonTabLayout) bindings[2];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This leaves hasPendingBindings true until the next executeBindings zeroes the flags.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 16 is the only one accepted. Any other id returns false, and a value that is not a
        // String throws ClassCastException.
        if (16 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(java.lang.String Title) {
        // The value is only kept for getTitle. Unlike the dialog bindings, nothing is marked
        // dirty, no observer is notified and no view shows the string.
        this.mTitle = Title;
    }
    public java.lang.String getTitle() {
        return mTitle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // With no bound expressions, the pass consists only of taking and zeroing the flags
            // under the lock.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
    public static FragmentMixLogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMixLogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentMixLogBinding>inflate(inflater, R.layout.fragment_mix_log, root, attachToRoot, bindingComponent);
    }
    public static FragmentMixLogBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMixLogBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_mix_log, null, false), bindingComponent);
    }
    public static FragmentMixLogBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMixLogBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root view whose tag is not "layout/fragment_mix_log_0" is rejected with a
        // RuntimeException naming the tag.
        if (!"layout/fragment_mix_log_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMixLogBinding(bindingComponent, view);
    }
}
