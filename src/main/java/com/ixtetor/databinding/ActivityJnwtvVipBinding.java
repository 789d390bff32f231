/*
 * Binds the VIP screen layout's views to typed fields and wires one shared click listener onto the
 * open button and the four feature rows. The constructor maps the inflated view tree into a
 * 23-slot array once, copies each slot into a final field and marks the binding fully dirty.
 * setOnClick later records a listener and sets bit 0x1, and executeBindings reads and clears the
 * flags and applies that listener to the five clickable views. The static inflate and bind methods
 * are the entry points, and bind rejects any view whose tag is not this layout's marker.
 */
package com.ixtetor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtetor.R;
import com.ixtetor.view.CircleImageView;

public class ActivityJnwtvVipBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slot indexes in the bindings array for slots 6 to 22; slots 0 to 5 are
     * not listed here and are the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_user, 6);
        sViewsWithIds.put(R.id.iv_avatar, 7);
        sViewsWithIds.put(R.id.name_ll, 8);
        sViewsWithIds.put(R.id.tv_nick_name, 9);
        sViewsWithIds.put(R.id.tv_desc, 10);
        sViewsWithIds.put(R.id.iv_cartoon, 11);
        sViewsWithIds.put(R.id.tv_cartoon, 12);
        sViewsWithIds.put(R.id.tv_cartoon_desc, 13);
        sViewsWithIds.put(R.id.iv_wallpaper, 14);
        sViewsWithIds.put(R.id.tv_wallpaper, 15);
        sViewsWithIds.put(R.id.tv_wallpaper_desc, 16);
        sViewsWithIds.put(R.id.iv_voice, 17);
        sViewsWithIds.put(R.id.tv_voice, 18);
        sViewsWithIds.put(R.id.tv_voice_desc, 19);
        sViewsWithIds.put(R.id.iv_vote, 20);
        sViewsWithIds.put(R.id.tv_vote, 21);
        sViewsWithIds.put(R.id.tv_vote_desc, 22);
    }

    public final LinearLayout activityJnwtvVip;
    public final CircleImageView ivAvatar;
    public final CircleImageView ivCartoon;
    public final CircleImageView ivVoice;
    public final CircleImageView ivVote;
    public final CircleImageView ivWallpaper;
    private android.view.View.OnClickListener mOnClick;
    public final LinearLayout layoutCartoon;
    public final LinearLayout layoutUser;
    public final LinearLayout layoutVoice;
    public final LinearLayout layoutVote;
    public final LinearLayout layoutWallpaper;
    public final LinearLayout nameLl;
    public final TextView openBt;
    public final TextView tvCartoon;
    public final TextView tvCartoonDesc;
    public final TextView tvDesc;
    public final TextView tvNickName;
    public final TextView tvVoice;
    public final TextView tvVoiceDesc;
    public final TextView tvVote;
    public final TextView tvVoteDesc;
    public final TextView tvWallpaper;
    public final TextView tvWallpaperDesc;

    public ActivityJnwtvVipBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 23 is the slot count, one past the highest index 22; the id table, this count and the
        // casts below must agree, or a cast reads the wrong slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.activityJnwtvVip = (LinearLayout) bindings[0];
        // Slots 0 to 5 are the root, openBt and the four feature rows, the only views whose tags
        // are cleared here; five of them are exactly the views executeBindings wires.
        this.activityJnwtvVip.setTag(null);
        this.ivAvatar = (CircleImageView) bindings[7];
        this.ivCartoon = (CircleImageView) bindings[11];
        this.ivVoice = (CircleImageView) bindings[17];
        this.ivVote = (CircleImageView) bindings[20];
        this.ivWallpaper = (CircleImageView) bindings[14];
        this.layoutCartoon = (LinearLayout) bindings[2];
        this.layoutCartoon.setTag(null);
        this.layoutUser = (LinearLayout) bindings[6];
        this.layoutVoice = (LinearLayout) bindings[4];
        this.layoutVoice.setTag(null);
        this.layoutVote = (LinearLayout) bindings[5];
        this.layoutVote.setTag(null);
        this.layoutWallpaper = (LinearLayout) bindings[3];
        this.layoutWallpaper.setTag(null);
        this.nameLl = (LinearLayout) bindings[8];
        this.openBt = (TextView) bindings[1];
        this.openBt.setTag(null);
        this.tvCartoon = (TextView) bindings[12];
        this.tvCartoonDesc = (TextView) bindings[13];
        this.tvDesc = (TextView) bindings[10];
        this.tvNickName = (TextView) bindings[9];
        this.tvVoice = (TextView) bindings[18];
        this.tvVoiceDesc = (TextView) bindings[19];
        this.tvVote = (TextView) bindings[21];
        this.tvVoteDesc = (TextView) bindings[22];
        this.tvWallpaper = (TextView) bindings[15];
        this.tvWallpaperDesc = (TextView) bindings[16];
        // setRootTag links the root view back to this binding; invalidateAll then replaces the
        // all-ones start value with 0x2 and schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x1 marks a new click listener and 0x2 forces a full rebind; field initialisers run
     * before the constructor body, so invalidateAll overwrites this all-ones value with 0x2.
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
            // Returns true while any dirty bit remains, meaning executeBindings has not yet
            // consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 8 is the onClick variable, the same id setOnClick reports; any other id returns
        // false, and a value that is not a listener fails the cast.
        switch (variableId) {
            case 8 :
                setOnClick((android.view.View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setOnClick(android.view.View.OnClickListener OnClick) {
        // The listener is stored before its bit is set, so a pass triggered by this request sees
        // the new value; a null listener is passed to the views unchanged.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
            // Flags are read and reset together under the lock, so a setter running concurrently
            // either lands in this pass or leaves its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;
        // Mask 0x3 fires on a new listener or a full invalidate; for example, after setOnClick
        // alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so all five views receive the
        // listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.layoutCartoon.setOnClickListener(onClick);
            this.layoutVoice.setOnClickListener(onClick);
            this.layoutVote.setOnClickListener(onClick);
            this.layoutWallpaper.setOnClickListener(onClick);
            this.openBt.setOnClickListener(onClick);
        }
    }
    /**
     * Inflates through DataBindingUtil with the default component, optionally attaching to root;
     * the result is cast, so the layout must resolve to this binding class.
     */
    public static ActivityJnwtvVipBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityJnwtvVipBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityJnwtvVipBinding)DataBindingUtil.inflate(inflater, R.layout.activity_jnwtv_vip, root, attachToRoot, bindingComponent);
    }
    public static ActivityJnwtvVipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so no container layout parameters apply, then hands the view to
     * bind for the tag check.
     */
    public static ActivityJnwtvVipBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_jnwtv_vip, null, false), bindingComponent);
    }
    public static ActivityJnwtvVipBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityJnwtvVipBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root view carrying this exact layout marker string is accepted; any other tag,
        // including null, throws before the constructor reads the views.
        if (!"layout/activity_jnwtv_vip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityJnwtvVipBinding(bindingComponent, view);
    }
}
