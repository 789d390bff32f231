/*
 * Tests of writing a new fan work from the SelfCreatedActivity hub. Lines are entered in
 * EditDoujinDetailActivity, and EditDoujinActivity validates the name, then the abstract, then the
 * tags before saving. The result is checked on DoujinDetailActivity, in MyDoujinActivity and in
 * the fans, fanChapters and fanItems tables. Further tests cover template search, deletion from
 * the hub card and from the works list, reloading after failures, leaving the hub before its
 * reply, and paging the template list with a retry.
 */
package com.ixtetor.doujin;

import android.app.Dialog;
import android.content.Intent;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.activity.doujin.DoujinDetailActivity;
import com.ixtetor.activity.doujin.EditDoujinActivity;
import com.ixtetor.activity.doujin.EditDoujinDetailActivity;
import com.ixtetor.activity.doujin.MyDoujinActivity;
import com.ixtetor.activity.doujin.SelfCreatedActivity;
import com.ixtetor.server.Refusal;
import com.ixtetor.server.ReplacementServer;
import com.ixtetor.view.TagsEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1–J5, J8, J9: from the 自创作品 hub, write a new work and find it in 我的作品 and on the server. */
public class CreateWorkTest extends DoujinCase {

    /**
     * Waits until the template list has more than one entry, so the first page's reply has arrived
     * before a test taps anything.
     */
    private SelfCreatedActivity hub() throws InterruptedException {
        SelfCreatedActivity hub = Robolectric.buildActivity(SelfCreatedActivity.class).setup().get();
        ListView lv = (ListView) hub.findViewById(R.id.lv);
        idleUntil(() -> lv.getAdapter().getCount() > 1);
        return hub;
    }

    /**
     * Each call types one line and sends it, adding one row to the editor's list. Two calls give
     * the two lines the editor requires.
     */
    private void say(EditDoujinDetailActivity editor, String line) {
        type(root(editor), R.id.edit, line);
        click(root(editor), R.id.btn_send);
    }

    @Test
    public void newWorkWithTwoLinesReachesMyWorksAndTheServer() throws Exception {
        SelfCreatedActivity hub = hub();
        assertEquals("第一部同人", text(root(hub), R.id.tv_title));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ll_production).getVisibility());
        click(root(hub), R.id.ll_add);
        EditDoujinDetailActivity editor = next(hub, EditDoujinDetailActivity.class);
        // The editor opens with a dialog that must be confirmed before lines can be entered.
        Dialog self = ShadowDialog.getLatestDialog();
        click(self.getWindow().getDecorView(), R.id.btn_ok);
        // Saving with no lines is refused; at least two are needed.
        click(root(editor), R.id.tv_save);
        assertEquals("请至少输入两条对话", toast());
        say(editor, "今天开学了");
        say(editor, "我们是同学");
        RecyclerView lines = (RecyclerView) editor.findViewById(R.id.ry_edit);
        assertEquals(2, lines.getAdapter().getItemCount());
        click(root(editor), R.id.tv_save);

        EditDoujinActivity form = next(editor, EditDoujinActivity.class);
        // The form checks its fields in a fixed order: name, then abstract, then tags. Each save
        // shows the toast for the first missing field only.
        click(root(form), R.id.tv_save);
        assertEquals("您的名称没填哦！", toast());
        type(root(form), R.id.et_name, "开学第一天");
        click(root(form), R.id.tv_save);
        assertEquals("简介也是需要填写的哦！", toast());
        type(root(form), R.id.et_abstract, "校园日常");
        click(root(form), R.id.tv_save);
        assertEquals("需要点击回车键生成标签哦！", toast());
        ((TagsEditText) form.findViewById(R.id.et_tag)).setTags("校园", "日常");
        click(root(form), R.id.tv_save);
        DoujinDetailActivity page = next(form, DoujinDetailActivity.class);
        assertEquals("开学第一天", text(root(page), R.id.tv_title));

        // The new work is taken as the last of this account's rows, which relies on new rows being
        // appended.
        List<JsonObject> mine = rows("fans", "account", ME);
        JsonObject work = mine.get(mine.size() - 1);
        assertEquals("开学第一天", work.get("fanName").getAsString());
        // Tags are joined with "&SPLIT;", so "校园" and "日常" are stored as "校园&SPLIT;日常".
        assertEquals("校园&SPLIT;日常", work.get("fanTags").getAsString());
        JsonObject chapter = rows("fanChapters", "fId", work.get("fId").getAsString()).get(0);
        // Lines are stored in the order they were sent. The first one carries roleId 2.
        List<JsonObject> saved = rows("fanItems", "fcId", chapter.get("fcId").getAsString());
        assertEquals("今天开学了", saved.get(0).get("content").getAsString());
        assertEquals("我们是同学", saved.get(1).get("content").getAsString());
        assertEquals(2, saved.get(0).get("roleId").getAsInt());

        MyDoujinActivity works = Robolectric.buildActivity(MyDoujinActivity.class).setup().get();
        RecyclerView ry = (RecyclerView) works.findViewById(R.id.ry);
        // The list holds the two seeded works plus the new one, hence 3.
        idleUntil(() -> ry.getAdapter().getItemCount() == 3);
        // Scrolling to the top and idling makes the holder for position 0 bound before it is read.
        // The new work is expected first.
        ry.scrollToPosition(0);
        idle();
        assertEquals("开学第一天", text(ry.findViewHolderForAdapterPosition(0).itemView, R.id.tv_title));
    }

    @Test
    public void theTypeChosenOnTheFormIsSentWithTheNewWork() throws Exception {
        AtomicReference<String> sent = new AtomicReference<>();
        // The handler only records the fanType parameter and answers with a Refusal, so nothing is
        // saved. Only the sent value is checked.
        server.on("/app-client/fan/commitfirstchapter", c -> {
            sent.set(c.param("fanType"));
            throw new Refusal("1", "已收到");
        });
        try {
            SelfCreatedActivity hub = hub();
            click(root(hub), R.id.ll_add);
            EditDoujinDetailActivity editor = next(hub, EditDoujinDetailActivity.class);
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_ok);
            say(editor, "今天开学了");
            say(editor, "我们是同学");
            click(root(editor), R.id.tv_save);
            EditDoujinActivity form = next(editor, EditDoujinActivity.class);
            type(root(form), R.id.et_name, "开学第一天");
            type(root(form), R.id.et_abstract, "校园日常");
            ((TagsEditText) form.findViewById(R.id.et_tag)).setTags("校园");
            // Choosing this tag button is what makes the form send fanType "2".
            click(root(form), R.id.bt_tag_fan);
            click(root(form), R.id.tv_save);
            // The handler runs on the server's side, so the test waits until it has recorded a
            // value.
            idleUntil(() -> sent.get() != null);
            assertEquals("2", sent.get());
        } finally {
            // Runs in finally, so the server is stopped even when an assertion fails.
            ReplacementServer.stop();
        }
    }

    @Test
    public void templateSearchOpensTheEditorWithItsRoles() throws Exception {
        SelfCreatedActivity hub = hub();
        // An empty search is refused with a toast before any request is made.
        click(root(hub), R.id.btn_search);
        assertEquals("请输入搜索内容", toast());
        type(root(hub), R.id.et_search, "武侠");
        click(root(hub), R.id.btn_search);
        ListView lv = (ListView) hub.findViewById(R.id.lv);
        idleUntil(() -> lv.getAdapter().getCount() == 1);
        // getView with a null convertView builds a fresh row from the adapter. Its click goes to
        // the listener the adapter set, without depending on layout.
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("武侠江湖", text(row, R.id.tv_cp));
        row.performClick();
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent. getNextStartedActivity removes
        // each intent it returns, so the value must be saved when it is first seen.
        idleUntil(() -> (started[0] = org.robolectric.Shadows.shadowOf(hub).getNextStartedActivity()) != null);
        assertEquals("M2", started[0].getStringExtra("fmiId"));
        EditDoujinDetailActivity editor = Robolectric.buildActivity(EditDoujinDetailActivity.class, started[0]).setup().get();
        RecyclerView roles = (RecyclerView) editor.findViewById(R.id.hori_listview);
        // The editor opened from template M2 shows that template's three roles.
        assertEquals(3, roles.getAdapter().getItemCount());
        say(editor, "江湖再见");
        say(editor, "后会有期");
        click(root(editor), R.id.tv_save);
        EditDoujinActivity form = next(editor, EditDoujinActivity.class);
        // A work made from a template hides the original-tag option, and the form receives the
        // written lines as conList.
        assertEquals(View.GONE, form.findViewById(R.id.bt_tag_original).getVisibility());
        assertTrue(form.getIntent().getSerializableExtra("conList") != null);
    }

    @Test
    public void deletingTheLatestWorkEmptiesTheCard() throws Exception {
        // The hub card shows F1, the latest work. Deleting it after confirmation hides the card
        // and removes F1's row.
        SelfCreatedActivity hub = hub();
        click(root(hub), R.id.tv_delete);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_ok);
        idleUntil(() -> hub.findViewById(R.id.ll_production).getVisibility() == View.GONE);
        assertTrue(rows("fans", "fId", "F1").isEmpty());
    }

    @Test
    public void aRowOfMyWorksIsDeleted() throws Exception {
        MyDoujinActivity works = Robolectric.buildActivity(MyDoujinActivity.class).setup().get();
        RecyclerView ry = (RecyclerView) works.findViewById(R.id.ry);
        // Also waits for the holder at position 0, so the delete button exists before it is
        // clicked. F1 is listed first.
        idleUntil(() -> ry.getAdapter().getItemCount() == 2 && ry.findViewHolderForAdapterPosition(0) != null);
        click(ry.findViewHolderForAdapterPosition(0).itemView, R.id.tv_delete);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_ok);
        idleUntil(() -> ry.getAdapter().getItemCount() == 1);
        assertTrue(rows("fans", "fId", "F1").isEmpty());
    }

    @Test
    public void myWorksThatFailedToLoadLoadOnRefresh() throws Exception {
        // With the server stopped, the first load fails. The list must still leave its loading
        // state.
        ReplacementServer.stop();
        MyDoujinActivity works = Robolectric.buildActivity(MyDoujinActivity.class).setup().get();
        RecyclerView ry = (RecyclerView) works.findViewById(R.id.ry);
        // Position 0 holding a row whose view type is not 1 is taken as the end of a load,
        // whatever its outcome.
        BooleanSupplier spinnerGone = () -> ry.findViewHolderForAdapterPosition(0) != null
                && ry.findViewHolderForAdapterPosition(0).getItemViewType() != 1;
        idleUntil(spinnerGone);
        // start() returns a new server instance, so the field is replaced before tables are read
        // again.
        server = ReplacementServer.start();
        // A different token is set before the next refresh. login later restores the session for
        // the final load.
        App.getUserInfo().token = "tk-none";
        works.onRefresh();
        idleUntil(spinnerGone);
        login(ME, "1");
        // network(null) returns the previous NetworkInfo, which is kept so it can be restored.
        NetworkInfo online = network(null);
        works.onRefresh();
        idleUntil(spinnerGone);
        assertEquals("您的网络未连接", toast());
        network(online);
        works.onRefresh();
        // Once online and signed in, the refresh shows both seeded works with F1 first.
        idleUntil(() -> ry.getAdapter().getItemCount() == 2 && ry.findViewHolderForAdapterPosition(0) != null);
        assertEquals("第一部同人", text(ry.findViewHolderForAdapterPosition(0).itemView, R.id.tv_title));
    }

    @Test
    public void leavingTheHubBeforeItsReplyIsQuiet() throws Exception {
        AtomicBoolean answered;
        // The hub is set up and destroyed while the monitor of server.state() is held, and
        // answered("/fan/searchmodel") is obtained there too. The wait happens after the block
        // ends, so the test passes if the request is served after the screen has gone without
        // anything failing.
        synchronized (server.state()) {
            ActivityController<SelfCreatedActivity> hub = Robolectric.buildActivity(SelfCreatedActivity.class).setup();
            hub.pause().stop().destroy();
            answered = answered("/fan/searchmodel");
        }
        idleUntil(answered::get);
    }

    private static void scrollDown(SelfCreatedActivity hub) {
        // Scrolls to the bottom: the offset is the content height minus the viewport height, for
        // example 2000 - 800 = 1200.
        ScrollView scroll = (ScrollView) hub.findViewById(R.id.scroll_layout);
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getHeight());
        // ACTION_UP at time 0 and position 0 with no meta state. The hub checks for paging on a
        // touch release, as the isLoading check after the first call shows.
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void aRefusedTemplatePageIsAskedForAgain() throws Exception {
        JsonArray models = server.state().table("fanModels");
        // Adds nine templates, M4 through M12.
        for (int i = 4; i <= 12; i++) {
            // Each one is a deep copy, so setting fmiId does not also change the first template.
            JsonObject m = models.get(0).getAsJsonObject().deepCopy();
            m.addProperty("fmiId", "M" + i);
            models.add(m);
        }
        SelfCreatedActivity hub = hub();
        ListView lv = (ListView) hub.findViewById(R.id.lv);
        // The first page holds 10 rows, so the rest must come from a second page request.
        assertEquals(10, lv.getAdapter().getCount());
        App.getUserInfo().token = "tk-none";
        scrollDown(hub);
        // The scroll started a page load.
        assertTrue(hub.isLoading);
        // With the other token the load ends without adding rows. The next scroll after login must
        // ask for the same page again and reach 12.
        idleUntil(() -> !hub.isLoading);
        login(ME, "1");
        scrollDown(hub);
        idleUntil(() -> lv.getAdapter().getCount() == 12);
    }
}
