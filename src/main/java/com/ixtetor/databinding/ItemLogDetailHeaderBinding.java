/*
 * Binds the item_log_detail_header layout to typed fields. A static table gives forty-four view
 * ids their slots, and the constructor has the base class collect the inflated tree into a 45-slot
 * array, then casts each slot into a field. The static inflate and bind methods create instances,
 * bind only after checking the root's layout tag. A single String variable is kept through
 * setData; executeBindings writes nothing to the views and only clears the dirty flags.
 * mDirtyFlags is the shared state, touched only under the instance lock in invalidateAll,
 * hasPendingBindings and executeBindings.
 */
package com.ixtetor.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ixtetor.R;

public class ItemLogDetailHeaderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 44 follow the order of the puts below and slot 0 is the root, which is why the
     * constructor requests 45 slots; a new id needs both a larger count and a matching cast in the
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.enter, 1);
        sViewsWithIds.put(R.id.project_name, 2);
        sViewsWithIds.put(R.id.view, 3);
        sViewsWithIds.put(R.id.portrait_container, 4);
        sViewsWithIds.put(R.id.portrait, 5);
        sViewsWithIds.put(R.id.sex, 6);
        sViewsWithIds.put(R.id.ll_name, 7);
        sViewsWithIds.put(R.id.name, 8);
        sViewsWithIds.put(R.id.lv_no, 9);
        sViewsWithIds.put(R.id.attention, 10);
        sViewsWithIds.put(R.id.tv_attention, 11);
        sViewsWithIds.put(R.id.content, 12);
        sViewsWithIds.put(R.id.multi_img, 13);
        sViewsWithIds.put(R.id.small_video, 14);
        sViewsWithIds.put(R.id.rl_fan, 15);
        sViewsWithIds.put(R.id.iv_fan, 16);
        sViewsWithIds.put(R.id.tv_fan_name, 17);
        sViewsWithIds.put(R.id.tv_fan_desc, 18);
        sViewsWithIds.put(R.id.layout_select, 19);
        sViewsWithIds.put(R.id.select_img, 20);
        sViewsWithIds.put(R.id.select_tv, 21);
        sViewsWithIds.put(R.id.layout_link, 22);
        sViewsWithIds.put(R.id.link_img, 23);
        sViewsWithIds.put(R.id.link_title, 24);
        sViewsWithIds.put(R.id.link_sub, 25);
        sViewsWithIds.put(R.id.splante, 26);
        sViewsWithIds.put(R.id.recommend_container, 27);
        sViewsWithIds.put(R.id.recommend, 28);
        sViewsWithIds.put(R.id.project_name_sub, 29);
        sViewsWithIds.put(R.id.time, 30);
        sViewsWithIds.put(R.id.btn_comment, 31);
        sViewsWithIds.put(R.id.comment_num, 32);
        sViewsWithIds.put(R.id.btn_praise, 33);
        sViewsWithIds.put(R.id.praise_num, 34);
        sViewsWithIds.put(R.id.vote_ll, 35);
        sViewsWithIds.put(R.id.timeLimit, 36);
        sViewsWithIds.put(R.id.time_rl, 37);
        sViewsWithIds.put(R.id.abortTime, 38);
        sViewsWithIds.put(R.id.CountdownView_ll, 39);
        sViewsWithIds.put(R.id.CountdownView, 40);
        sViewsWithIds.put(R.id.vote_person, 41);
        sViewsWithIds.put(R.id.amend_ll, 42);
        sViewsWithIds.put(R.id.amend, 43);
        sViewsWithIds.put(R.id.comment_title, 44);
    }

    // views
    @NonNull
    public final com.ixtetor.view.CountdownView CountdownView;
    @NonNull
    public final android.widget.LinearLayout CountdownViewLl;
    @NonNull
    public final android.widget.TextView abortTime;
    @NonNull
    public final android.widget.TextView amend;
    @NonNull
    public final android.widget.LinearLayout amendLl;
    @NonNull
    public final android.widget.LinearLayout attention;
    @NonNull
    public final android.widget.ImageButton btnComment;
    @NonNull
    public final android.widget.ImageButton btnPraise;
    @NonNull
    public final android.widget.TextView commentNum;
    @NonNull
    public final android.widget.TextView commentTitle;
    @NonNull
    public final com.vanniktech.emoji.EmojiTextView content;
    @NonNull
    public final android.widget.LinearLayout enter;
    @NonNull
    public final android.widget.ImageView ivFan;
    @NonNull
    public final android.widget.FrameLayout layoutLink;
    @NonNull
    public final android.widget.LinearLayout layoutSelect;
    @NonNull
    public final android.widget.ImageView linkImg;
    @NonNull
    public final android.widget.TextView linkSub;
    @NonNull
    public final android.widget.TextView linkTitle;
    @NonNull
    public final android.widget.LinearLayout llName;
    @NonNull
    public final android.widget.TextView lvNo;
    /**
     * The root LinearLayout from slot 0 is kept private; outside code reaches the root through the
     * base class's getRoot.
     */
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.ixtetor.view.MultiImageViewLayout multiImg;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final com.ixtetor.view.CircleImageView portrait;
    @NonNull
    public final android.widget.FrameLayout portraitContainer;
    @NonNull
    public final android.widget.TextView praiseNum;
    @NonNull
    public final android.widget.TextView projectName;
    @NonNull
    public final android.widget.TextView projectNameSub;
    @NonNull
    public final android.widget.TextView recommend;
    @NonNull
    public final android.widget.LinearLayout recommendContainer;
    @NonNull
    public final android.widget.RelativeLayout rlFan;
    @NonNull
    public final com.ixtetor.view.PreviewImageView selectImg;
    @NonNull
    public final android.widget.TextView selectTv;
    @NonNull
    public final android.widget.ImageView sex;
    @NonNull
    public final com.ixtetor.view.SmallVideo smallVideo;
    @NonNull
    public final com.ixtetor.view.SlantedTextView splante;
    @NonNull
    public final android.widget.TextView time;
    @NonNull
    public final android.widget.RelativeLayout timeLimit;
    @NonNull
    public final android.widget.RelativeLayout timeRl;
    @NonNull
    public final android.widget.TextView tvAttention;
    @NonNull
    public final android.widget.TextView tvFanDesc;
    @NonNull
    public final android.widget.TextView tvFanName;
    @NonNull
    public final android.view.View view;
    @NonNull
    public final android.widget.LinearLayout voteLl;
    @NonNull
    public final android.widget.LinearLayout votePerson;
    /**
     * Holds whatever was passed for variable id 3; no code in this class copies it onto a view.
     */
    private java.lang.String mData;
    /**
     * Every bit is set at first; the constructor's invalidateAll replaces that with 0x2L, so
     * hasPendingBindings stays true until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public ItemLogDetailHeaderBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Example: R.id.CountdownView was entered as slot 40 and R.id.CountdownView_ll as 39, so
        // bindings[40] becomes the CountdownView field and bindings[39] becomes CountdownViewLl; a
        // slot whose id is absent from the inflated tree stays null.
        final Object[] bindings = mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds);
        this.CountdownView = (com.ixtetor.view.CountdownView) bindings[40];
        this.CountdownViewLl = (android.widget.LinearLayout) bindings[39];
        this.abortTime = (android.widget.TextView) bindings[38];
        this.amend = (android.widget.TextView) bindings[43];
        this.amendLl = (android.widget.LinearLayout) bindings[42];
        this.attention = (android.widget.LinearLayout) bindings[10];
        this.btnComment = (android.widget.ImageButton) bindings[31];
        this.btnPraise = (android.widget.ImageButton) bindings[33];
        this.commentNum = (android.widget.TextView) bindings[32];
        this.commentTitle = (android.widget.TextView) bindings[44];
        // If the layout puts a widget other than an EmojiTextView under R.id.content, this cast
        // fails with ClassCastException during construction; the same holds for every cast here.
        this.content = (com.vanniktech.emoji.EmojiTextView) bindings[12];
        this.enter = (android.widget.LinearLayout) bindings[1];
        this.ivFan = (android.widget.ImageView) bindings[16];
        this.layoutLink = (android.widget.FrameLayout) bindings[22];
        this.layoutSelect = (android.widget.LinearLayout) bindings[19];
        this.linkImg = (android.widget.ImageView) bindings[23];
        this.linkSub = (android.widget.TextView) bindings[25];
        this.linkTitle = (android.widget.TextView) bindings[24];
        this.llName = (android.widget.LinearLayout) bindings[7];
        this.lvNo = (android.widget.TextView) bindings[9];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout marker tag from the root; setRootTag below then stores this binding on
        // the root in its place.
        this.mboundView0.setTag(null);
        this.multiImg = (com.ixtetor.view.MultiImageViewLayout) bindings[13];
        this.name = (android.widget.TextView) bindings[8];
        this.portrait = (com.ixtetor.view.CircleImageView) bindings[5];
        this.portraitContainer = (android.widget.FrameLayout) bindings[4];
        this.praiseNum = (android.widget.TextView) bindings[34];
        this.projectName = (android.widget.TextView) bindings[2];
        this.projectNameSub = (android.widget.TextView) bindings[29];
        this.recommend = (android.widget.TextView) bindings[28];
        this.recommendContainer = (android.widget.LinearLayout) bindings[27];
        this.rlFan = (android.widget.RelativeLayout) bindings[15];
        this.selectImg = (com.ixtetor.view.PreviewImageView) bindings[20];
        this.selectTv = (android.widget.TextView) bindings[21];
        this.sex = (android.widget.ImageView) bindings[6];
        this.smallVideo = (com.ixtetor.view.SmallVideo) bindings[14];
        this.splante = (com.ixtetor.view.SlantedTextView) bindings[26];
        this.time = (android.widget.TextView) bindings[30];
        this.timeLimit = (android.widget.RelativeLayout) bindings[36];
        this.timeRl = (android.widget.RelativeLayout) bindings[37];
        this.tvAttention = (android.widget.TextView) bindings[11];
        this.tvFanDesc = (android.widget.TextView) bindings[18];
        this.tvFanName = (android.widget.TextView) bindings[17];
        this.view = (android.view.View) bindings[3];
        this.voteLl = (android.widget.LinearLayout) bindings[35];
        this.votePerson = (android.widget.LinearLayout) bindings[41];
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so a first executeBindings follows
        // construction without the caller asking for one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked so this write cannot interleave with executeBindings' read-and-clear of the same
        // field.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a rebind is still owed; the read is done under the lock so it sees the
            // latest write from invalidateAll or executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 3 is the only one handled. A non-String value throws ClassCastException at
        // this cast, null is accepted, and every other id returns false.
        switch (variableId) {
            case 3:
                setData((java.lang.String) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Stores the value only: no dirty bit is set and no rebind is requested.
     */
    public void setData(@Nullable java.lang.String Data) {
        this.mData = Data;
    }

    public java.lang.String getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class was told of zero observable fields, so there is nothing to watch and
        // every change report is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing happen in one locked block, so an invalidateAll that lands after
            // it leaves its flag for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemLogDetailHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLogDetailHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates by layout id into root, attaching the result only when
        // attachToRoot is true, and returns the binding for that layout.
        return android.databinding.DataBindingUtil.<ItemLogDetailHeaderBinding>inflate(inflater, com.ixtetor.R.layout.item_log_detail_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemLogDetailHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLogDetailHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's XML layout parameters are dropped; bind then
        // checks the tag before constructing.
        return bind(inflater.inflate(com.ixtetor.R.layout.item_log_detail_header, null, false), bindingComponent);
    }

    @NonNull
    public static ItemLogDetailHeaderBinding bind(@NonNull android.view.View view) {
        // Uses whatever default component DataBindingUtil holds, which may be null.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLogDetailHeaderBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view inflated from item_log_detail_header carries this tag; any other view,
        // including one with no tag (shown as null in the message), raises a RuntimeException.
        if (!"layout/item_log_detail_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLogDetailHeaderBinding(bindingComponent, view);
    }
}
