/*
 * Exercises the cartoon reader against the replacement server. Most tests open an episode of
 * project P1 through CartoonCase.open, which waits until its pages exist. They then click views
 * and assert on both the screen and the server's tables through row, rows and server.state(). The
 * user is ME with 100 剧点 from CartoonCase unless a test signs in again as tourist 13800000003 or
 * as 13800000002. Requests are answered on Volley's threads, so results are polled with idleUntil,
 * and later advances the looper's clock for timed steps.
 */
package com.ixtetor.cartoon;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.volley.RequestQueue;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixtetor.R;
import com.ixtetor.activity.detail.MoreCommentsActivity;
import com.ixtetor.activity.detail.PlayRecordActivity;
import com.ixtetor.activity.detail.ProjectDetailsActivity;
import com.ixtetor.activity.detail.WallpaperActivity;
import com.ixtetor.bean.DeleteLogEvent;
import com.ixtetor.dialog.CartoonLockDialog;
import com.ixtetor.dialog.CartoonShareDialog;
import com.ixtetor.dialog.ShareDialog;
import com.ixtetor.dialog.TouristsDialog;
import com.ixtetor.network.VolleyUtils;
import com.ixtetor.videoModel.EventBus;
import com.ixtetor.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReaderTest extends CartoonCase {

    @Test
    public void episodeShowsItsPagesCommentsAndNoLock() throws Exception {
        CartoonDetailActivity a = open("LC1");
        assertEquals("第1话 启程", text(a.getWindow().getDecorView(), R.id.title));
        // LC1 has two pages, and the second page's index label reads "2".
        assertEquals(2, pages(a).getChildCount());
        assertEquals("2", text(pages(a).getChildAt(1), R.id.index));
        assertEquals(1, comments(a).getChildCount());
        assertEquals("太好看了", text(comments(a).getChildAt(0), R.id.content));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_drama).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.layout_novel).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_start_dubbing).getVisibility());
        // LC1 opens without the lock dialog that LC2 shows in nextAndPreviousEpisodes.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CartoonLockDialog);
        // Opening an episode writes the reader's history row on the server.
        assertEquals("LC1", row("readHistory", "account", ME).get("lcId").getAsString());
    }

    @Test
    public void nextAndPreviousEpisodes() throws Exception {
        CartoonDetailActivity a = open("LC1");
        click(a.getWindow().getDecorView(), R.id.previous_page);
        assertEquals("已经是第一篇了!!!", toast());
        // At the first episode, previous only shows the toast and stays usable.
        assertTrue(a.findViewById(R.id.previous_page).isEnabled());
        click(a.getWindow().getDecorView(), R.id.next_page);
        // The next episode is fetched from the server, so the title is polled rather than read
        // after one idle.
        idleUntil(() -> "第2话 星海".equals(text(a.getWindow().getDecorView(), R.id.title)));
        assertTrue(ShadowDialog.getLatestDialog() instanceof CartoonLockDialog);
        // LC2 comes with the lock dialog and a single page.
        assertEquals(1, pages(a).getChildCount());
        ShadowDialog.getLatestDialog().dismiss();
        click(a.getWindow().getDecorView(), R.id.previous_page);
        idleUntil(() -> "第1话 启程".equals(text(a.getWindow().getDecorView(), R.id.title)));
    }

    @Test
    public void touristsReadOnlyFreeEpisodes() throws Exception {
        // Replaces the user that @Before signed in before anything is opened, so the reader loads
        // as a tourist.
        login("13800000003", "2");
        CartoonDetailActivity a = open("LC1");
        click(a.getWindow().getDecorView(), R.id.next_page);
        // A tourist's next tap opens TouristsDialog instead of loading LC2, so the title stays on
        // episode 1.
        assertTrue(ShadowDialog.getLatestDialog() instanceof TouristsDialog);
        assertEquals("第1话 启程", text(a.getWindow().getDecorView(), R.id.title));
        assertTrue(a.findViewById(R.id.next_page).isEnabled());
    }

    @Test
    public void rateEpisode() throws Exception {
        CartoonDetailActivity a = open("LC1");
        click(a.getWindow().getDecorView(), R.id.rating4);
        // One rating per episode: after a choice, the stars are disabled.
        assertFalse(a.findViewById(R.id.rating1).isEnabled());
        idleUntil(() -> row("grades", "account", ME) != null);
        JsonObject grade = row("grades", "account", ME);
        assertEquals("LC1", grade.get("lcId").getAsString());
        // The fourth star is stored as grade 8.
        assertEquals(8, grade.get("grade").getAsInt());
    }

    @Test
    public void likeAndUnlikeComment() throws Exception {
        CartoonDetailActivity a = open("LC1");
        View row = comments(a).getChildAt(0);
        click(row, R.id.like_icon);
        idleUntil(() -> "1".equals(text(row, R.id.like_num)));
        // The like is kept on the server as an entry of the comment's likers array, added by the
        // first tap and removed by the second.
        assertEquals(1, row("projectComments", "pcId", "PC1").getAsJsonArray("likers").size());
        click(row, R.id.like_icon);
        idleUntil(() -> "0".equals(text(row, R.id.like_num)));
        assertEquals(0, row("projectComments", "pcId", "PC1").getAsJsonArray("likers").size());
    }

    @Test
    public void deletedCommentLeavesTheList() throws Exception {
        // A deep copy, so changing pcId and content leaves the seeded PC1 row untouched; it is
        // added before open so the reader loads both comments.
        JsonObject second = row("projectComments", "pcId", "PC1").deepCopy();
        second.addProperty("pcId", "PC2");
        second.addProperty("content", "第二个评论");
        server.state().table("projectComments").add(second);
        CartoonDetailActivity a = open("LC1");
        assertEquals(2, comments(a).getChildCount());
        // The reader drops the matching row on the event alone; nothing is removed on the server
        // here. idle lets the main looper run what the post queued.
        EventBus.getDefault().post(new DeleteLogEvent("PC2"));
        idle();
        assertEquals(1, comments(a).getChildCount());
        assertEquals("太好看了", text(comments(a).getChildAt(0), R.id.content));
        EventBus.getDefault().post(new DeleteLogEvent("PC1"));
        idle();
        assertEquals(0, comments(a).getChildCount());
    }

    @Test
    public void commentFromBarrageInput() throws Exception {
        CartoonDetailActivity a = open("LC1");
        EditText input = (EditText) a.findViewById(R.id.et_barrage);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_barrage).getVisibility());
        click(a.getWindow().getDecorView(), R.id.tv_send);
        // An empty input is refused with a toast before any request is made.
        idleUntil(() -> "评论内容不能为空".equals(toast()));
        input.setText("第二个评论");
        click(a.getWindow().getDecorView(), R.id.tv_send);
        // The new comment is appended after the seeded one, and the server then holds two comments
        // for P1.
        idleUntil(() -> comments(a).getChildCount() == 2);
        assertEquals("评论成功", toast());
        assertEquals("第二个评论", text(comments(a).getChildAt(1), R.id.content));
        assertEquals(2, rows("projectComments", "piId", "P1").size());
    }

    @Test
    public void commentRowOpensItsDetailAndTouristIsStopped() throws Exception {
        CartoonDetailActivity a = open("LC1");
        comments(a).getChildAt(0).performClick();
        Intent next = started(a, MoreCommentsActivity.class);
        assertEquals("PC1", next.getStringExtra("pcId"));
        assertEquals("P1", next.getStringExtra("pid"));
        // The same Activity is kept; the tourist check happens at click time, so the second click
        // opens TouristsDialog instead of a detail screen.
        login("13800000003", "2");
        comments(a).getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof TouristsDialog);
    }

    @Test
    public void shareIsCounted() throws Exception {
        CartoonDetailActivity a = open("LC1");
        click(a.getWindow().getDecorView(), R.id.layout_share);
        Intent share = started(a, WXEntryActivity.class);
        // The share title joins the project name and the episode title.
        assertEquals("星之海漫画第1话 启程", share.getStringExtra("liveCartoonName"));
        // Creating WXEntryActivity with the reader's intent completes the share, and that is what
        // the server counts.
        Robolectric.buildActivity(WXEntryActivity.class, share).create();
        idleUntil(() -> server.state().table("cartoonShares").size() == 1);
    }

    @Test
    public void autoPlayTurnsPagesThenReturnsToBarrage() throws Exception {
        CartoonDetailActivity a = open("LC1");
        click(a.getWindow().getDecorView(), R.id.layout_danma_auto_play);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_auto_play_stop).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.layout_barrage).getVisibility());
        // Two page durations for LC1's two pages: by then auto-play has ended and the barrage
        // input is back.
        later(CartoonDetailActivity.DEFAULT_DURATION_PER_CARTOON_PAGE * 2);
        assertEquals(View.GONE, a.findViewById(R.id.layout_auto_play_stop).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_barrage).getVisibility());
    }

    @Test
    public void dubbingNeedsLoadedPages() throws Exception {
        // Unlike ME, for whom the dubbing entry stays hidden, 13800000002 is shown it.
        login("13800000002", "1");
        // The seeded pages are changed before open so that the reader receives the changed URLs.
        for (JsonElement e : row("liveCartoons", "lcId", "LC1").getAsJsonArray("pages")) {
            JsonObject page = e.getAsJsonObject();
            page.addProperty("cartoonUrl", page.get("cartoonUrl").getAsString() + "?dubbing"); // new to Glide: not loaded yet
        }
        CartoonDetailActivity a = open("LC1");
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_start_dubbing).getVisibility());
        click(a.getWindow().getDecorView(), R.id.tv_start_dubbing);
        assertEquals("漫画图片尚未加载完成，无法进入配音模式", toast());
        assertEquals(View.GONE, a.findViewById(R.id.layout_dubbing).getVisibility());

        later(300);
        // Loading is done once no page still holds a loading_indicator view.
        idleUntil(() -> {
            for (int i = 0; i < pages(a).getChildCount(); i++) {
                if (pages(a).getChildAt(i).findViewById(R.id.loading_indicator) != null) return false;
            }
            return true;
        });
        // The permission is granted only before the second tap, so that tap enters dubbing mode.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(a.getWindow().getDecorView(), R.id.tv_start_dubbing);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_dubbing).getVisibility());
    }

    @Test
    public void historyListsWhatWasRead() throws Exception {
        // Nothing has been read yet, so the history screen shows its empty state.
        PlayRecordActivity empty = Robolectric.buildActivity(PlayRecordActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.bg_state).getVisibility());
        open("LC1");
        // A new screen after open, so the list is loaded after the read was recorded.
        PlayRecordActivity a = Robolectric.buildActivity(PlayRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayRecordActivity.class)).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("星之海", text(row, R.id.name));
        assertEquals("第1话", text(row, R.id.episode_no));
        row.performClick();
        assertEquals("P1", started(a, ProjectDetailsActivity.class).getStringExtra("piId"));
    }

    /** Opens LC1, shares from the prompt that it shows and comes back to the reader. */
    private void shareFromPrompt() throws InterruptedException {
        // The controller is kept so the reader can be paused and resumed after the share.
        ActivityController<CartoonDetailActivity> ctl = Robolectric.buildActivity(CartoonDetailActivity.class,
                new Intent().putExtra("piId", "P1").putExtra("lcId", "LC1")).setup();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CartoonShareDialog && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_share);
        // Creating WXEntryActivity with the intent the prompt started completes the share.
        Robolectric.buildActivity(WXEntryActivity.class, started(ctl.get(), WXEntryActivity.class)).create();
        // Pausing and resuming the reader matches the return from the share screen.
        ctl.pause().resume();
    }

    @Test
    public void activeSharePromptRewardsOnce() throws Exception {
        // Turns on the share prompt for project P1 on the server before the reader loads it.
        row("projects", "piId", "P1").addProperty("activeShareSwitch", "Y");
        shareFromPrompt();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertEquals("分享成功，获得5剧点", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.content));
        // The reward is added on the server: 100 + 5 = 105.
        assertEquals(105, row("users", "account", ME).get("jpoint").getAsInt());

        Field queue = VolleyUtils.class.getDeclaredField("sQueue");
        queue.setAccessible(true);
        // The listener is added after the first round, so it counts only answers from the second
        // share.
        AtomicInteger answered = new AtomicInteger();
        ((RequestQueue) queue.get(null)).addRequestFinishedListener(r -> {
            if (r.getUrl().endsWith("/activeshare")) answered.incrementAndGet();
        });
        shareFromPrompt();
        idleUntil(() -> answered.get() == 1);
        // Over both rounds only one ShareDialog was ever shown, and the points stay at 105.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ShareDialog).count());
        assertEquals(105, row("users", "account", ME).get("jpoint").getAsInt());
    }

    @Test
    public void linksOutOfTheReader() throws Exception {
        CartoonDetailActivity a = open("LC1");
        click(a.getWindow().getDecorView(), R.id.layout_wallpaper);
        WallpaperActivity w = Robolectric.buildActivity(WallpaperActivity.class, started(a, WallpaperActivity.class)).setup().get();
        // The wallpaper screen's container gets one child once its reply has arrived.
        idleUntil(() -> ((ViewGroup) w.findViewById(R.id.container)).getChildCount() == 1);
        click(a.getWindow().getDecorView(), R.id.layout_drama);
        assertEquals("drama", started(a, ProjectDetailsActivity.class).getStringExtra("type"));
        // Leaving for the drama page also finishes the reader.
        assertTrue(a.isFinishing());
    }

    @Test
    public void unknownEpisodeIsRefused() throws Exception {
        // LC9 has no episode on the server, so the reader shows the toast and adds no pages.
        CartoonDetailActivity a = Robolectric.buildActivity(CartoonDetailActivity.class,
                new Intent().putExtra("piId", "P1").putExtra("lcId", "LC9")).setup().get();
        idleUntil(() -> "漫画还没产出".equals(toast()));
        assertEquals(0, pages(a).getChildCount());
    }
}
