/*
 * Resolves the twenty header and tab views of the cartoon page in one layout pass and exposes them
 * as final fields. The static block numbers the ids 1 to 20 in array order. mapBindings places
 * each found view at its number, and the constructor casts each slot back to its field type. Slot
 * 0 is the root, whose tag is cleared before the binding registers itself on it.
 */
package com.ixtetor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixtetor.R;
import com.ixtetor.view.CircleImageView;

/**
 * Binding for fragment_cartoon: the cartoon project header (cover, grade, editors, chase and start
 * buttons) above the episode-range tabs. It binds no variables; every field is a lookup by id.
 */
public class FragmentCartoonBinding extends ViewsBinding {

    /**
     * Shared by every instance and filled once when the class loads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The array order is the contract with the constructor: the view at ids[i] lands in
        // bindings[i + 1]. Inserting or reordering an id here shifts every later slot and makes
        // the casts below hit the wrong view.
        int[] ids = {R.id.toolbar, R.id.appbar, R.id.header_background, R.id.cartoon_cover, R.id.staff_avatar,
                R.id.editor_avatar, R.id.editor_avatar2, R.id.editor_avatar3, R.id.title, R.id.cartoon_title,
                R.id.brief_introduce, R.id.tv_grade, R.id.tv_order, R.id.tv_forward, R.id.btn_chase, R.id.btn_start,
                R.id.iv_order, R.id.rl_grade, R.id.view_pager, R.id.tab_layout};
        // For example, R.id.toolbar at index 0 maps to slot 1, and R.id.tab_layout at index 19
        // maps to slot 20.
        for (int i = 0; i < ids.length; i++) {
            sViewsWithIds.put(ids[i], i + 1);
        }
    }

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final ImageView headerBackground;
    @NonNull
    public final ImageView cartoonCover;
    @NonNull
    public final CircleImageView staffAvatar;
    @NonNull
    public final CircleImageView editorAvatar;
    @NonNull
    public final CircleImageView editorAvatar2;
    @NonNull
    public final CircleImageView editorAvatar3;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView cartoonTitle;
    @NonNull
    public final TextView briefIntroduce;
    @NonNull
    public final TextView tvGrade;
    @NonNull
    public final TextView tvOrder;
    @NonNull
    public final TextView tvForward;
    @NonNull
    public final TextView btnChase;
    @NonNull
    public final TextView btnStart;
    @NonNull
    public final ImageView ivOrder;
    @NonNull
    public final View rlGrade;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final SlidingTabLayout tabLayout;

    public FragmentCartoonBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // 21 is the 20 ids plus slot 0 for the root. It must grow whenever an id is added to the
        // table, or the new slot falls outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, null, sViewsWithIds);
        this.toolbar = (Toolbar) bindings[1];
        this.appbar = (AppBarLayout) bindings[2];
        this.headerBackground = (ImageView) bindings[3];
        this.cartoonCover = (ImageView) bindings[4];
        this.staffAvatar = (CircleImageView) bindings[5];
        this.editorAvatar = (CircleImageView) bindings[6];
        this.editorAvatar2 = (CircleImageView) bindings[7];
        this.editorAvatar3 = (CircleImageView) bindings[8];
        this.title = (TextView) bindings[9];
        this.cartoonTitle = (TextView) bindings[10];
        this.briefIntroduce = (TextView) bindings[11];
        this.tvGrade = (TextView) bindings[12];
        this.tvOrder = (TextView) bindings[13];
        this.tvForward = (TextView) bindings[14];
        this.btnChase = (TextView) bindings[15];
        this.btnStart = (TextView) bindings[16];
        this.ivOrder = (ImageView) bindings[17];
        // rl_grade is held as a plain View, so only View methods are available on it without a
        // cast.
        this.rlGrade = (View) bindings[18];
        this.viewPager = (ViewPager) bindings[19];
        this.tabLayout = (SlidingTabLayout) bindings[20];
        ((View) bindings[0]).setTag(null);
        // Runs after slot 0's tag has been cleared. It records this binding on the root view so
        // DataBindingUtil can return it for that view later.
        setRootTag(root);
    }
}
