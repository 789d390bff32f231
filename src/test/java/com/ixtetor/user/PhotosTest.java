/*
 * Opens ME's profile screen and pages through two of its fragments, the photo timeline and the
 * album grid, against the server's photos table. listOf finds a fragment by class among the
 * activity's fragments and returns its recycler view. pageIn keeps scrolling to the last row until
 * that row's view type equals the given end type. In these tests, type 1 marks a date tab and 4
 * the footer that ends paging; the failed-load test waits for type 3.
 */
package com.ixtetor.user;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixtetor.R;
import com.ixtetor.activity.UserPhotoMaxActivity;
import com.ixtetor.jnwtv.personal.AlbumFragment;
import com.ixtetor.jnwtv.personal.UserInfoActivity;
import com.ixtetor.jnwtv.personal.UserPhotoFargment;
import com.ixtetor.server.ReplacementServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The photo pages of a profile, as UserInfoActivity.startSelf opens it. */
@Config(qualifiers = "h1200dp")
public class PhotosTest extends UserCase {
    private UserInfoActivity activity;

    @Before
    public void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("account", ME);
        activity = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
    }

    private RecyclerView listOf(Class<? extends Fragment> page) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // If no fragment of that class is attached, an AssertionError naming the class is
            // thrown instead of returning null.
            if (page.isInstance(f)) return (RecyclerView) f.getView().findViewById(R.id.recyclerview);
        }
        throw new AssertionError(page);
    }

    /** Scrolls to the footer until no more pages come; returns the number of rows. */
    private int pageIn(RecyclerView list, int noMoreType) throws InterruptedException {
        // Each pass scrolls the current last row into view and checks its type again, so the loop
        // ends only once the end footer is the last row.
        idleUntil(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemViewType(list.getAdapter().getItemCount() - 1) == noMoreType;
        });
        return list.getAdapter().getItemCount();
    }

    @Test
    public void photoTimelinePagesInUnderDateTabs() throws Exception {
        // PH6 is copied as a new photo PH9 with a createDate in another month. open() then
        // rebuilds the screen so that its first load includes the extra row.
        JsonObject february = row("photos", "phId", "PH6").deepCopy();
        february.addProperty("phId", "PH9");
        february.addProperty("createDate", "2023-02-01 10:00:00");
        server.state().table("photos").add(february);
        open();
        RecyclerView list = listOf(UserPhotoFargment.class);
        int rows = pageIn(list, 4);
        int tabs = 0;
        // Only type-1 rows are counted, and the footer is left out of the count.
        for (int i = 0; i < rows - 1; i++) if (list.getAdapter().getItemViewType(i) == 1) tabs++;
        assertEquals(5, tabs);
        // 9 photos + 5 date tabs + 1 footer = 15 rows.
        assertEquals(9 + 5 + 1, rows);
        assertEquals("暂无更多", text(row(list, rows - 1), R.id.content));
        row(list, 2).performClick();
        Intent max = shadowOf(activity).getNextStartedActivity();
        // Row 2 opens the viewer at position 1 with all 9 photos, which the viewer shows as "2/9".
        assertEquals(1, max.getIntExtra("position", -1));
        assertEquals(9, ((List<?>) max.getSerializableExtra("photos")).size());
        UserPhotoMaxActivity viewer = Robolectric.buildActivity(UserPhotoMaxActivity.class, max).setup().get();
        assertEquals("2/9", text(viewer.getWindow().getDecorView(), R.id.tv_index));
    }

    @Test
    public void albumGridPagesIn() throws Exception {
        assertEquals(8 + 1, pageIn(listOf(AlbumFragment.class), 4));
    }

    @Test
    public void failedPhotoPageLeavesTheLoadingState() throws Exception {
        // The server is stopped before the screen is rebuilt, so the photo page request fails and
        // the last row has to reach type 3.
        ReplacementServer.stop();
        open();
        RecyclerView list = listOf(UserPhotoFargment.class);
        idleUntil(() -> list.getAdapter().getItemViewType(list.getAdapter().getItemCount() - 1) == 3);
    }
}
