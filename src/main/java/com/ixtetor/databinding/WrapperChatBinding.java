/*
 * Gives the wrapper_chat layout typed fields for its refresh_layout, recycler_view, back_top and
 * add views. Four ids map to slots 1 to 4 of a five-slot array that the constructor collects from
 * the inflated tree, with slot 0 the FrameLayout root. The only variable is a click listener
 * stored by setOnClick. executeBindings only clears mDirtyFlags, the lock-guarded state that
 * invalidateAll sets and hasPendingBindings reads. Instances come from the static inflate and bind
 * methods, and bind checks the root's layout tag first.
 */
package com.ixtetor.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ixtetor.R;

public class WrapperChatBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot numbers here must stay in step with the count of 5 and the casts in the constructor;
     * R.id.add, for example, is slot 4 and is cast to ImageButton.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.back_top, 3);
        sViewsWithIds.put(R.id.add, 4);
    }

    // views
    @NonNull
    public final android.widget.ImageButton add;
    @NonNull
    public final android.widget.ImageButton backTop;
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final com.ixtetor.view.swipelayout.SwipeRefreshExpandLayout refreshLayout;
    private android.view.View.OnClickListener mOnClick;
    /**
     * All bits are set initially; invalidateAll in the constructor replaces them with 0x2L, so
     * pending work is reported until executeBindings zeroes the field.
     */
    private long mDirtyFlags = -1L;

    public WrapperChatBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.add = (android.widget.ImageButton) bindings[4];
        this.backTop = (android.widget.ImageButton) bindings[3];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the layout marker tag from the root; setRootTag below then stores this binding
        // on it.
        this.mboundView0.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.refreshLayout = (com.ixtetor.view.swipelayout.SwipeRefreshExpandLayout) bindings[1];
        setRootTag(root);
        // Scheduling the first rebind here means the binding starts out pending.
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
        // Only id 8 is handled. A value that is not a View.OnClickListener makes the cast throw
        // ClassCastException, null is accepted, and other ids return false.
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
     * Keeps the listener for getOnClick only; it marks nothing dirty and requests no rebind.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under one lock keeps an invalidateAll that arrives later from
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static WrapperChatBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WrapperChatBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<WrapperChatBinding>inflate(inflater, com.ixtetor.R.layout.wrapper_chat, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WrapperChatBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WrapperChatBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is passed, so root layout parameters from XML are not applied; bind verifies
        // the tag next.
        return bind(inflater.inflate(com.ixtetor.R.layout.wrapper_chat, null, false), bindingComponent);
    }

    @NonNull
    public static WrapperChatBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WrapperChatBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root from another layout, or with no tag (printed as null), fails here with a
        // RuntimeException.
        if (!"layout/wrapper_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WrapperChatBinding(bindingComponent, view);
    }
}
