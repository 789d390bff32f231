/*
 * Holds typed references to the log detail screen's two RecyclerViews, its back row and its root,
 * and carries a String data variable that no view reads. The constructor maps four slots, clears
 * the root's tag and marks the binding dirty, but executeBindings only resets the flags, so the
 * binding itself never writes to its views and any content must be set through the public fields.
 * The inflate overloads and bind share one rule: the root must carry this layout's marker tag.
 */
package com.ixtetor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixtetor.R;

public class ActivityLogDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 are found by id; slot 0 is not listed and is the only view whose tag the
     * constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.rl_back, 2);
        sViewsWithIds.put(R.id.hori_listview, 3);
    }

    public final RecyclerView horiListview;
    private String mData;
    public final RecyclerView recyclerView;
    public final RelativeLayout rlBack;
    public final RelativeLayout root;

    public ActivityLogDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 slots, one past the highest index 3; the count, the id table and the casts must stay
        // in step.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.horiListview = (RecyclerView) bindings[3];
        this.recyclerView = (RecyclerView) bindings[1];
        this.rlBack = (RelativeLayout) bindings[2];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        // Here root is the constructor parameter, which shadows the field of the same name, so the
        // tag link is set on the View passed in rather than through the field.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only 0x2, the full-invalidate mark, is ever set here; setData sets no bit, so pending
     * bindings only reflect invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Id 3 is the data variable; any other id returns false, and a non-String value fails
            // the cast.
            if (3 == variableId) {
                setData((String) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Only stores the value: no dirty bit, property notification or rebind request follows, and no
     * view is updated from it.
     */
    public void setData(String Data) {
        this.mData = Data;
    }
    public String getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the whole pass, which is enough for hasPendingBindings to return
        // false afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityLogDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLogDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityLogDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_log_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityLogDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLogDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_log_detail, null, false), bindingComponent);
    }
    public static ActivityLogDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLogDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this exact marker tag, including one with a null tag, throws instead of
        // being bound.
        if (!"layout/activity_log_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLogDetailBinding(bindingComponent, view);
    }
}
