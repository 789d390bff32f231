/*
 * Binds the wrapper_recommend layout, a FrameLayout root holding refresh_layout, recycler_view and
 * back_top. Three ids take slots 1 to 3 of a four-slot array that the constructor fills from the
 * inflated tree and casts into fields. setOnClick keeps the one variable, a click listener, and
 * executeBindings does nothing beyond clearing mDirtyFlags. invalidateAll, hasPendingBindings and
 * executeBindings touch that field only under the instance lock. The static inflate and bind
 * methods are how instances are made.
 */
package com.ixtetor.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ixtetor.R;

public class WrapperRecommendBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Three ids plus the root slot give the count of 4 passed to mapBindings; a new id needs that
     * count raised and a cast added.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.back_top, 3);
    }

    // views
    @NonNull
    public final android.widget.ImageButton backTop;
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final com.ixtetor.view.swipelayout.SwipeRefreshExpandLayout refreshLayout;
    private android.view.View.OnClickListener mOnClick;
    /**
     * Starts with all bits set; invalidateAll in the constructor narrows it to 0x2L, still
     * nonzero, until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public WrapperRecommendBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.backTop = (android.widget.ImageButton) bindings[3];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the layout marker tag from the root; setRootTag then stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.refreshLayout = (com.ixtetor.view.swipelayout.SwipeRefreshExpandLayout) bindings[1];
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
        // Id 8 alone is accepted. A wrong-typed value throws ClassCastException at the cast, null
        // passes, and any other id returns false.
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

    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
    }

    @Nullable
    public android.view.View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields registered, there is never a field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing in one locked block keeps a later invalidateAll's flag for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static WrapperRecommendBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WrapperRecommendBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates by layout id into root, attaching the result only when
        // attachToRoot is true.
        return android.databinding.DataBindingUtil.<WrapperRecommendBinding>inflate(inflater, com.ixtetor.R.layout.wrapper_recommend, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WrapperRecommendBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WrapperRecommendBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the root's XML layout parameters are not applied; bind checks the
        // tag next.
        return bind(inflater.inflate(com.ixtetor.R.layout.wrapper_recommend, null, false), bindingComponent);
    }

    @NonNull
    public static WrapperRecommendBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WrapperRecommendBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root from any other layout, or without a tag (printed as null), is rejected with a
        // RuntimeException.
        if (!"layout/wrapper_recommend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WrapperRecommendBinding(bindingComponent, view);
    }
}
