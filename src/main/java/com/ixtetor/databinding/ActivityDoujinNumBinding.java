/*
 * Gives the catalogue screen typed fields for its app bar, header, tags, tab strip and pager. The
 * constructor fills them in one pass, casts each to its class, and then clears the tags used to
 * find them.
 */
package com.ixtetor.databinding;

import android.databinding.DataBindingComponent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binds the activity_doujin_num layout (the fan-work catalogue). No variables: views only, at tagged slots 1–19.
 */
public class ActivityDoujinNumBinding extends ViewsBinding {
    public final AppBarLayout appbar;
    public final TextView briefIntroduce;
    public final TextView cartoonTitle;
    public final ImageView cartoonCover;
    public final ImageView civHead;
    public final ImageView headerBackground;
    public final ImageView ivOrder;
    public final TextView staffAvatar;
    public final SlidingTabLayout tabLayout;
    public final TextView title;
    public final Toolbar toolbar;
    public final TextView tvOrder;
    public final TextView tvPraiseNum;
    public final TextView tvReadNum;
    public final TextView tvState;
    public final TextView tvTag1;
    public final TextView tvTag2;
    public final TextView tvTag3;
    public final ViewPager viewPager;

    public ActivityDoujinNumBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // The null id table means views are found only by their tags in the layout, so a view
        // without its tag leaves its slot null. The count 20 is one more than the highest slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, null, null);
        // Each cast must match the layout's view class, or a ClassCastException is thrown here.
        this.appbar = (AppBarLayout) bindings[1];
        this.headerBackground = (ImageView) bindings[2];
        this.cartoonCover = (ImageView) bindings[3];
        this.cartoonTitle = (TextView) bindings[4];
        this.tvPraiseNum = (TextView) bindings[5];
        this.tvReadNum = (TextView) bindings[6];
        this.tvState = (TextView) bindings[7];
        this.briefIntroduce = (TextView) bindings[8];
        this.civHead = (ImageView) bindings[9];
        this.staffAvatar = (TextView) bindings[10];
        this.tvTag1 = (TextView) bindings[11];
        this.tvTag2 = (TextView) bindings[12];
        this.tvTag3 = (TextView) bindings[13];
        this.toolbar = (Toolbar) bindings[14];
        this.title = (TextView) bindings[15];
        this.tabLayout = (SlidingTabLayout) bindings[16];
        this.tvOrder = (TextView) bindings[17];
        this.ivOrder = (ImageView) bindings[18];
        this.viewPager = (ViewPager) bindings[19];
        // Clearing each tag once it is read frees View.getTag for other code. Starting at 1 skips
        // slot 0, and a null slot throws NullPointerException in this loop.
        for (int i = 1; i < bindings.length; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
    }
}
