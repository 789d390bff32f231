/*
 * Drives ProjectDetailsActivity under Robolectric against the test server's tables. It checks the
 * cartoon page's chase button, episode list, start button, the reader round trip to the drama
 * circle, and the event the page posts. open builds the page and returns its decor view, so tests
 * can find views and texts; chase reads the server's own chase rows to show whether a toggle
 * reached the server. Tests edit server rows before opening a page. Intents started by clicks are
 * read back with nextStarted, and some of them are used to build the next activity, which follows
 * the flow across screens.
 */
package com.ixtetor.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtetor.R;
import com.ixtetor.activity.detail.ProjectDetailsActivity;
import com.ixtetor.cartoon.CartoonDetailActivity;
import com.ixtetor.dialog.TouristsDialog;
import com.ixtetor.events.CheckCartoonUpdateEvent;
import com.ixtetor.videoModel.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J11: the cartoon part of a project page, opened as the home feed's cartoon rows open it. */
public class ProjectDetailsTest extends FeedsCase {

    /**
     * setup() runs create, start and resume before the decor view is returned, so views can be
     * found at once; content from the server may come later, hence the until checks in the tests.
     */
    private View open(String piId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailsActivity.class)
                .putExtra("piId", piId).putExtra("type", "cartoon");
        return Robolectric.buildActivity(ProjectDetailsActivity.class, intent).setup().get().getWindow().getDecorView();
    }

    /**
     * Returns the chase row for cartoon P1 among the signed-in account's chases, or null when
     * there is none, so null shows that an unchase reached the server's table.
     */
    private JsonObject chase() {
        for (JsonObject c : rows("chases", "account", ME)) {
            if ("cartoon".equals(c.get("kind").getAsString()) && "P1".equals(c.get("piId").getAsString())) return c;
        }
        return null;
    }

    @Test
    public void chaseTogglesOnTheServerAndEpisodesOpen() throws Exception {
        View root = open("P1");
        until(() -> "星之海漫画".equals(text(root, R.id.cartoon_title)));
        assertEquals("开始观看", text(root, R.id.btn_start));
        TextView chase = root.findViewById(R.id.btn_chase);
        // P1 starts out chased in the server data, so the first click unchases it and the second
        // chases it again; each check of the table waits for the label to change first.
        assertEquals("已追漫", chase.getText().toString());
        chase.performClick();
        until(() -> "追漫".equals(chase.getText().toString()));
        assertNull(chase());
        chase.performClick();
        until(() -> "已追漫".equals(chase.getText().toString()));
        assertNotNull(chase());

        // The episode list is checked apart from the title, so the test waits for the third
        // episode before tapping start, which must open the reader at LC1.
        until(() -> texts(root).contains("第3话 归航"));
        root.findViewById(R.id.btn_start).performClick();
        Intent start = nextStarted();
        assertEquals(CartoonDetailActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("LC1", start.getStringExtra("lcId"));

        // Tapping tv_forward must make the drama view visible on the same page.
        root.findViewById(R.id.tv_forward).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.drama).getVisibility());
    }

    /** Records the update checks that the page asks for. */
    public static class UpdateChecks {
        /**
         * Holds the piId of each CheckCartoonUpdateEvent delivered, in order, with duplicates
         * kept.
         */
        final List<String> piIds = new ArrayList<>();

        public void onEvent(CheckCartoonUpdateEvent event) {
            piIds.add(event.piId);
        }
    }

    @Test
    public void pageAsksToCheckItsCartoonForUpdates() {
        UpdateChecks checks = new UpdateChecks();
        // Registered before the page opens so an event posted during setup is caught; exactly one
        // P1 entry is expected, so a second post would fail the test.
        EventBus.getDefault().register(checks);
        open("P1");
        assertEquals(Collections.singletonList("P1"), checks.piIds);
    }

    /** Opens the reader and taps its 剧圈, which closes it. */
    private static void circleFromReader(Intent intent) throws InterruptedException {
        CartoonDetailActivity reader = Robolectric.buildActivity(CartoonDetailActivity.class, intent).setup().get();
        // The check waits until the reader holds at least one page view before layout_log is
        // clicked; the click must finish the reader, and callers read the page it started with
        // nextStarted.
        until(() -> ((ViewGroup) reader.findViewById(R.id.cartoon_page_container)).getChildCount() > 0);
        reader.findViewById(R.id.layout_log).performClick();
        assertTrue(reader.isFinishing());
    }

    @Test
    public void dramaCircleFromTheReaderShowsOnlyThisProjectsLogs() throws Exception {
        // Copies log L1 as L9 belonging to project P2, so a circle that filters by project must
        // leave out its content.
        JsonObject other = row("logs", "pliId", "L1").deepCopy();
        other.addProperty("pliId", "L9");
        other.addProperty("piId", "P2");
        other.addProperty("content", "别的项目的日志");
        server.state().table("logs").add(other);
        circleFromReader(new Intent().putExtra("piId", "P1").putExtra("lcId", "LC1"));
        // The intent the reader started is used to build the circle page directly, without going
        // through open.
        View circle = Robolectric.buildActivity(ProjectDetailsActivity.class, nextStarted()).setup().get().getWindow().getDecorView();
        until(() -> texts(circle).contains("今天更新了第二集") && texts(circle).contains("第一集的高清资源"));
        assertFalse(texts(circle).contains("别的项目的日志"));

        // The same round trip from an open project page: after the reader closes, the page already
        // open must show only P1's logs.
        View root = open("P1");
        until(() -> "星之海漫画".equals(text(root, R.id.cartoon_title)));
        root.findViewById(R.id.btn_start).performClick();
        circleFromReader(nextStarted());
        until(() -> texts(root).contains("今天更新了第二集") && texts(root).contains("第一集的高清资源"));
        assertFalse(texts(root).contains("别的项目的日志"));
    }

    @Test
    public void dramaShowsTopGifters() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailsActivity.class)
                .putExtra("piId", "P1").putExtra("type", "drama");
        View root = Robolectric.buildActivity(ProjectDetailsActivity.class, intent).setup().get().getWindow().getDecorView();
        // The row text joins name and gift total with two spaces, so 小明 with 10 points reads "小明
        // 10剧点".
        until(() -> texts(root).contains("小明  10剧点"));
    }

    @Test
    public void projectWithoutCartoonIsReported() throws Exception {
        // P2 has no cartoon in the server data, so the page must report it with a toast.
        open("P2");
        until(() -> "项目漫画不存在".equals(toast()));
    }

    @Test
    public void touristMustSignInToChase() throws Exception {
        // Way "2" signs ME in as a tourist, so the chase click must show TouristsDialog and leave
        // the chase row on the server.
        signIn(ME, "2");
        View root = open("P1");
        until(() -> "星之海漫画".equals(text(root, R.id.cartoon_title)));
        root.findViewById(R.id.btn_chase).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof TouristsDialog);
        assertNotNull(chase());
    }
}
