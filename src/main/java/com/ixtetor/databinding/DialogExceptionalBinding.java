/*
 * Binds a dialog layout with a title, a message, a close icon and a submit button to three
 * variables: title and message strings and one click listener shared by both buttons. Each setter
 * stores its value, sets its own dirty bit, notifies observers and requests a rebind.
 * executeBindings then takes the accumulated bits and updates only the views whose bit, or the
 * full-invalidate bit, is set. None of the five views is listed by id, and each has its tag
 * cleared after mapping.
 */
package com.ixtetor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtetor.R;

public class DialogExceptionalBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id table: all five slots, 0 to 4, come from mapBindings without one, and each is a view
     * whose tag the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public final ImageView close;
    private android.view.View.OnClickListener mOnClick;
    public final RelativeLayout content;
    private String mTitle;
    public final TextView message;
    private String mMessage;
    public final Button submit;
    public final TextView title;

    public DialogExceptionalBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 slots, one past the highest index 4; the count and the casts below must agree.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.close = (ImageView) bindings[1];
        this.close.setTag(null);
        this.content = (RelativeLayout) bindings[0];
        this.content.setTag(null);
        this.message = (TextView) bindings[3];
        this.message.setTag(null);
        this.submit = (Button) bindings[4];
        this.submit.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Dirty bits: 0x1 title, 0x2 message, 0x4 onClick, 0x8 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Sets only 0x8, which every mask in executeBindings includes, so the next pass
                // rewrites the title, the message and both listeners.
                mDirtyFlags = 0x8L;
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
            // Ids 16, 5 and 8 match the ids the setters pass to notifyPropertyChanged; an unknown
            // id returns false, and a value of the wrong type fails the cast.
            if (16 == variableId) {
                setTitle((String) variable);
            }
            else if (5 == variableId) {
                setMessage((String) variable);
            }
            else if (8 == variableId) {
                setOnClick((android.view.View.OnClickListener) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setTitle(String Title) {
        // Storing the value before setting bit 0x1 lets the requested pass read the new title;
        // repeated calls before a pass only OR the same bit, so the latest title wins.
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public String getTitle() {
        return mTitle;
    }
    public void setMessage(String Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public String getMessage() {
        return mMessage;
    }
    /**
     * One listener serves both close and submit, so a caller that needs to tell them apart must
     * check the clicked view.
     */
    public void setOnClick(android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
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
        synchronized(this) {
            // Flags are read and reset atomically so a setter running concurrently either lands in
            // this pass or leaves its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values are read after the lock is released, so a newer value stored in between is shown
        // now and applied again when its bit triggers the next pass.
        java.lang.String title = mTitle;
        java.lang.String message = mMessage;
        android.view.View.OnClickListener onClick = mOnClick;

        // 0xc is the onClick bit 0x4 plus the invalidate bit 0x8.
        if ((dirtyFlags & 0xcL) != 0) {
            this.close.setOnClickListener(onClick);
            this.submit.setOnClickListener(onClick);
        }
        // 0xa is message 0x2 plus 0x8; after only setMessage the flags are 0x2, so this branch
        // runs while the title branch 0x9 and the listener branch 0xc are skipped.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.message, message);
        }
        // 0x9 is title 0x1 plus 0x8; for example flags 0x3 from setTitle and setMessage run both
        // text branches but leave the listeners alone.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.title, title);
        }
    }
    public static DialogExceptionalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogExceptionalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DialogExceptionalBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_exceptional, root, attachToRoot, bindingComponent);
    }
    public static DialogExceptionalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DialogExceptionalBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_exceptional, null, false), bindingComponent);
    }
    public static DialogExceptionalBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogExceptionalBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this exact marker tag is bound; any other tag, including null,
        // throws before the constructor reads the views.
        if (!"layout/dialog_exceptional_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogExceptionalBinding(bindingComponent, view);
    }
}
