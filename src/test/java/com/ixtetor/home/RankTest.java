/*
 * Opens RankActivity and checks its two list pages, the seven-day page and the star page, against
 * the server's data. list picks a page's fragment from those the activity's fragment manager holds
 * and returns its recyclerView, failing with the page class when it is not attached. Rows come
 * after setup, so tests wait on adapter counts before reading rows, the intent a row starts, or
 * what stays on screen after a refresh fails.
 */
package com.ixtetor.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixtetor.R;
import com.ixtetor.activity.RankActivity;
import com.ixtetor.activity.detail.ProjectDetailsActivity;
import com.ixtetor.fragment.SevendayFragment;
import com.ixtetor.fragment.StarlistFragment;
import com.ixtetor.server.ReplacementServer;
import com.ixtetor.view.swipelayout.SwipeRefreshExpandLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** J14, J15: the rank page as discover's "more" links open it. */
public class RankTest extends FeedsCase {

    /**
     * Both pages must be attached right after setup; a missing one throws an AssertionError naming
     * its class.
     */
    private RecyclerView list(RankActivity rank, Class<? extends Fragment> page) {
        for (Fragment f : rank.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView().findViewById(R.id.recyclerView);
        }
        throw new AssertionError(page);
    }

    @Test
    public void boxOfficeRankIsComputedFromGifts() throws Exception {
        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        RecyclerView list = list(rank, SevendayFragment.class);
        // The single row must be P1, named 星之海, with 10 as its info, the gift total the test name
        // refers to.
        until(() -> list.getAdapter().getItemCount() == 1);
        View first = row(list, 0);
        assertEquals("星之海", text(first, R.id.name));
        assertEquals("10", text(first, R.id.info));
        first.performClick();
        Intent project = nextStarted();
        assertEquals(ProjectDetailsActivity.class.getName(), project.getComponent().getClassName());
        assertEquals("P1", project.getStringExtra("piId"));
        // Rank rows open the project's drama part, not the cartoon part.
        assertEquals("drama", project.getStringExtra("type"));
    }

    @Test
    public void aFailedPullRefreshShowsNoRowsThatAreGone() throws Exception {
        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        RecyclerView box = list(rank, SevendayFragment.class), stars = list(rank, StarlistFragment.class);
        until(() -> box.getAdapter().getItemCount() == 1 && stars.getAdapter().getItemCount() == 3);
        // Once the server is stopped, each list is refreshed in turn, and when refreshing ends it
        // must show exactly as many child views as adapter items, so no removed row stays on
        // screen.
        ReplacementServer.stop();
        for (RecyclerView list : new RecyclerView[]{box, stars}) {
            ((SwipeRefreshExpandLayout) list.getParent()).setRefreshing(true);
            until(() -> !((SwipeRefreshExpandLayout) list.getParent()).isRefreshing());
            assertEquals(list.getAdapter().getItemCount(), list.getChildCount());
        }
    }

    @Test
    public void moreOpensTheStarRank() throws Exception {
        // With a "type" extra the pager must open on item 1, the star page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankActivity.class).putExtra("type", "type");
        RankActivity rank = Robolectric.buildActivity(RankActivity.class, intent).setup().get();
        assertEquals(1, ((ViewPager) rank.findViewById(R.id.view_pager)).getCurrentItem());
        RecyclerView list = list(rank, StarlistFragment.class);
        until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("小红", text(row(list, 0), R.id.name));
        // Star rows put the fan count in info, so 1 fan reads "1粉丝", and 小红 must come first.
        assertEquals("1粉丝", text(row(list, 0), R.id.info));
    }
}
