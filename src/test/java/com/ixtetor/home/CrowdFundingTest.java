/*
 * Checks the crowdfunding list screen built with no extras. The tests cover its single row's
 * texts, the project intent a tap starts, the details page that intent builds, and a failed load
 * stopping the refresh spinner.
 */
package com.ixtetor.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixtetor.R;
import com.ixtetor.activity.detail.ProjectDetailsActivity;
import com.ixtetor.server.ReplacementServer;
import com.ixtetor.view.swipelayout.SwipeRefreshExpandLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** J7: all crowdfunding projects, as discover's "more" opens it (no extras). */
public class CrowdFundingTest extends FeedsCase {

    @Test
    public void listFillsAndARowOpensItsProject() throws Exception {
        MoreCrowdFundingActivity screen = Robolectric.buildActivity(MoreCrowdFundingActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        assertEquals("《青春物语》", text(row, R.id.title));
        assertEquals("已产出第1集", text(row, R.id.state));
        assertEquals("剧主：小明", text(row, R.id.author));
        row.performClick();
        Intent project = nextStarted();
        assertEquals("P2", project.getStringExtra("piId"));
        // The episode count travels as the string "6", and the details page shows the same total.
        assertEquals("6", project.getStringExtra("episode"));
        View page = Robolectric.buildActivity(ProjectDetailsActivity.class, project).setup().get().getWindow().getDecorView();
        assertEquals("青春物语", text(page, R.id.title));
        assertEquals("共6集  剧圈0  评论0", text(page, R.id.content));
    }

    @Test
    public void aFailedLoadStopsTheSpinner() throws Exception {
        // Stopping the server makes the first load fail.
        ReplacementServer.stop();
        MoreCrowdFundingActivity screen = Robolectric.buildActivity(MoreCrowdFundingActivity.class).setup().get();
        SwipeRefreshExpandLayout refresh = screen.findViewById(R.id.refreshLayout);
        // Idling first runs that post; otherwise the wait could pass before refreshing even
        // begins.
        idle(); // the first load starts from a post that sets the spinner
        until(() -> !refresh.isRefreshing());
    }
}
