/*
 * Exposes 29 views of the cartoon detail screen as final fields, assigned once in the constructor.
 * A static table maps each view id to a slot, the constructor reads each slot into its field with
 * a cast, and setOnClick gives one listener to the clickable views. The constructor must run on
 * the inflated layout before any field is read, and the fields never change afterward.
 */
package com.ixtetor.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixtetor.R;

/** Binding of layout activity_cartoon_detail, written by hand (no data-binding compiler): views by id. */
public class ActivityCartoonDetailBinding extends ViewsBinding {
    /**
     * Static and filled once per class load, so all instances share it. Each id maps to a distinct
     * slot from 1 to 29, and those numbers are the indexes the constructor reads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.previous_page, 1);
        sViewsWithIds.put(R.id.next_page, 2);
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.layout_danma_auto_play, 4);
        sViewsWithIds.put(R.id.tv_start_dubbing, 5);
        sViewsWithIds.put(R.id.layout_drama, 6);
        sViewsWithIds.put(R.id.layout_novel, 7);
        sViewsWithIds.put(R.id.comment_container, 8);
        sViewsWithIds.put(R.id.cartoon_page_container, 9);
        sViewsWithIds.put(R.id.tv_next_page, 10);
        sViewsWithIds.put(R.id.tv_lastpage, 11);
        sViewsWithIds.put(R.id.iv_next_page, 12);
        sViewsWithIds.put(R.id.iv_lastpage, 13);
        sViewsWithIds.put(R.id.recycler_view_related, 14);
        sViewsWithIds.put(R.id.layout_reward, 15);
        sViewsWithIds.put(R.id.layout_log, 16);
        sViewsWithIds.put(R.id.layout_share, 17);
        sViewsWithIds.put(R.id.layout_wallpaper, 18);
        sViewsWithIds.put(R.id.view_all, 19);
        sViewsWithIds.put(R.id.tv_cartoon_list, 20);
        sViewsWithIds.put(R.id.layout_auto_play_stop, 21);
        sViewsWithIds.put(R.id.layout_bottom, 22);
        sViewsWithIds.put(R.id.layout_barrage, 23);
        sViewsWithIds.put(R.id.et_barrage, 24);
        sViewsWithIds.put(R.id.tv_send, 25);
        sViewsWithIds.put(R.id.layout_dubbing, 26);
        sViewsWithIds.put(R.id.tv_dubbing_page, 27);
        sViewsWithIds.put(R.id.tv_record, 28);
        sViewsWithIds.put(R.id.tv_dubbing_exit, 29);
    }

    public final View previousPage;
    public final View nextPage;
    public final ScrollView scrollView;
    public final View layoutDanmaAutoPlay;
    public final View tvStartDubbing;
    public final View layoutDrama;
    public final View layoutNovel;
    public final LinearLayout commentContainer;
    public final LinearLayout cartoonPageContainer;
    public final TextView tvNextPage;
    public final TextView tvLastpage;
    public final ImageView ivNextPage;
    public final View ivLastpage;
    /**
     * No adapter is set here; the screen using this binding must set one.
     */
    public final RecyclerView recyclerViewRelated;
    public final View layoutReward;
    public final View layoutLog;
    public final View layoutShare;
    public final View layoutWallpaper;
    public final View viewAll;
    public final View tvCartoonList;
    public final View layoutAutoPlayStop;
    public final View layoutBottom;
    public final View layoutBarrage;
    public final EditText etBarrage;
    public final View tvSend;
    public final View layoutDubbing;
    public final TextView tvDubbingPage;
    public final TextView tvRecord;
    public final View tvDubbingExit;

    public ActivityCartoonDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // 30 slots, one more than the highest slot 29, and slot 0 is not read here. Adding a view
        // means a new table entry, a larger count and a new field read at that slot.
        Object[] bindings = mapBindings(bindingComponent, root, 30, null, sViewsWithIds);
        // Each cast must match the view's class in the layout, or construction throws
        // ClassCastException. Fields typed as plain View give callers only View methods.
        previousPage = (View) bindings[1];
        nextPage = (View) bindings[2];
        scrollView = (ScrollView) bindings[3];
        layoutDanmaAutoPlay = (View) bindings[4];
        tvStartDubbing = (View) bindings[5];
        layoutDrama = (View) bindings[6];
        layoutNovel = (View) bindings[7];
        commentContainer = (LinearLayout) bindings[8];
        cartoonPageContainer = (LinearLayout) bindings[9];
        tvNextPage = (TextView) bindings[10];
        tvLastpage = (TextView) bindings[11];
        ivNextPage = (ImageView) bindings[12];
        ivLastpage = (View) bindings[13];
        recyclerViewRelated = (RecyclerView) bindings[14];
        layoutReward = (View) bindings[15];
        layoutLog = (View) bindings[16];
        layoutShare = (View) bindings[17];
        layoutWallpaper = (View) bindings[18];
        viewAll = (View) bindings[19];
        tvCartoonList = (View) bindings[20];
        layoutAutoPlayStop = (View) bindings[21];
        layoutBottom = (View) bindings[22];
        layoutBarrage = (View) bindings[23];
        etBarrage = (EditText) bindings[24];
        tvSend = (View) bindings[25];
        layoutDubbing = (View) bindings[26];
        tvDubbingPage = (TextView) bindings[27];
        tvRecord = (TextView) bindings[28];
        tvDubbingExit = (View) bindings[29];
        setRootTag(root);
    }

    /**
     * One listener serves all 13 views, so it must tell them apart by v.getId(), and passing null
     * clears the listener on each. Views left out, such as tvSend, tvRecord and tvDubbingExit, get
     * no listener here.
     */
    public void setOnClick(View.OnClickListener onClick) {
        // Each listed view must be present in the layout, since a null slot makes this loop throw
        // NullPointerException at that view.
        for (View v : new View[]{previousPage, nextPage, layoutReward, layoutLog, layoutShare, layoutDrama, layoutNovel, layoutWallpaper, viewAll, tvStartDubbing, tvCartoonList, layoutAutoPlayStop, layoutDanmaAutoPlay}) {
            v.setOnClickListener(onClick);
        }
    }
}
