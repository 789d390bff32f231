/*
 * Tests the home tab's first page. The tests cover the feed's item count and texts, and the banner
 * carousel, whose pages open their targets and count clicks on the server. They also cover a pull
 * refresh overlapping a scroll, a banner table the app cannot read, and a tourist tapping a
 * banner. The banner helper walks the carousel page by page, because a ViewPager keeps only pages
 * near the current one as child views.
 */
package com.ixtetor.home;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixtetor.R;
import com.ixtetor.activity.detail.ProjectDetailsActivity;
import com.ixtetor.bean.Banner;
import com.ixtetor.dialog.TouristsDialog;
import com.ixtetor.view.CarouselViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J5: the latest feed (the home tab's first page) and its banners. */
public class HomeFeedTest extends FeedsCase {

    private View banner(View home, String biId) throws InterruptedException {
        ((RecyclerView) home.findViewById(R.id.recyclerView)).scrollToPosition(0);
        // The list is scrolled to the top first so the carousel view is attached and can be found.
        until(() -> home.findViewById(R.id.top_views) != null);
        CarouselViewPager pager = home.findViewById(R.id.top_views);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            until(() -> true);
            for (int j = 0; j < pager.getChildCount(); j++) {
                View page = pager.getChildAt(j);
                // Each page's tag is its Banner, matched by biId; if no position shows it, the
                // helper fails with the id.
                if (biId.equals(((Banner) page.getTag()).getBiId())) return page;
            }
        }
        throw new AssertionError(biId);
    }

    @Test
    public void feedFillsAndABannerOpensItsTarget() throws Exception {
        View home = homePage(0);
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // 1 + 1 + 6 items; the unreadable-banner test expects one fewer, 1 + 6, when the banners
        // can't be read.
        until(() -> list.getAdapter().getItemCount() == 1 + 1 + 6);
        // Row 7, the last, is added explicitly in case it is not among the laid-out children.
        String feed = texts(list) + texts(row(list, 7));
        assertTrue(feed, feed.contains("更早"));
        assertTrue(feed, feed.contains("星之海  第2集"));
        assertTrue(feed, feed.contains("收视： 50.0"));

        banner(home, "B1").performClick();
        Intent target = nextStarted();
        assertEquals(ProjectDetailsActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("P1", target.getStringExtra("piId"));
        assertEquals("M1", target.getStringExtra("miId"));
        // The tap is expected to raise B1's clickCount on the server to 1.
        until(() -> row("banners", "biId", "B1").get("clickCount").getAsInt() == 1);
    }

    @Test
    public void scrollingWhileAPullRefreshWaitsKeepsTheList() throws Exception {
        HomeFragment home = (HomeFragment) homeFragment(0);
        RecyclerView list = home.getView().findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 1 + 1 + 6);
        // Starts a refresh and scrolls far down before it answers; the list must end with the same
        // 8 items and still show the earlier-section text.
        home.onRefresh(); // what the refresh layout calls on a pull
        list.scrollBy(0, 5000);
        until(() -> list.getAdapter().getItemCount() == 1 + 1 + 6);
        String feed = texts(list) + texts(row(list, 0));
        assertTrue(feed, feed.contains("更早"));
    }

    @Test
    public void anUnreadableBannerListStillShowsTheFeed() throws Exception {
        JsonObject broken = new JsonObject();
        // A biId that is an object, not a string, makes the banner list unreadable; the feed must
        // still show and the spinner stop.
        broken.add("biId", new JsonObject());
        server.state().table("banners").add(broken);
        View home = homePage(0);
        RecyclerView list = home.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 1 + 6);
        until(() -> !((SwipeRefreshLayout) home.findViewById(R.id.refreshLayout)).isRefreshing());
    }

    @Test
    public void touristMustSignInForVip() throws Exception {
        // Re-signs in with type "2", overriding the ME sign-in from the base class's setup.
        signIn(ME, "2");
        banner(homePage(0), "B3").performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof TouristsDialog);
        assertNull(nextStarted());
    }
}
