/*
 * Exercises the notification list on the personal page. Depending on notifyType, a row opens a
 * log, project details, a deleted-post prompt or a gift dialog, and the server's isReaded flag is
 * expected to turn "Y". Tests add rows by copying a stored notification and changing its id, type
 * and other fields. They then open the page and wait for a count one item above the number of
 * notifications, and read the flag straight from the server table.
 */
package com.ixtetor.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixtetor.R;
import com.ixtetor.activity.detail.LogDetailActivity;
import com.ixtetor.activity.detail.ProjectDetailsActivity;
import com.ixtetor.dialog.DeletePromptDialog;
import com.ixtetor.jnwtv.dialog.GiftFeedbackAudioDialog;
import com.ixtetor.jnwtv.dialog.GiftFeedbackOpenedDialog;
import com.ixtetor.jnwtv.personal.UserActivity;
import com.ixtetor.view.swipelayout.SwipeRefreshExpandLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J16: the notification list on the personal page, as the home menu opens it. */
public class NotificationTest extends FeedsCase {

    /**
     * The page builds its list asynchronously, so the view is looked up again once it exists.
     */
    private RecyclerView open() throws InterruptedException {
        UserActivity page = Robolectric.buildActivity(UserActivity.class).setup().get();
        until(() -> page.findViewById(R.id.massage_recyclerView) != null);
        return page.findViewById(R.id.massage_recyclerView);
    }

    private String read(String mnId) {
        return row("notifications", "mnId", mnId).get("isReaded").getAsString();
    }

    @Test
    public void rowsOpenTheirTargetsAndAreMarkedRead() throws Exception {
        // N7 is a copy of N4 with type 5, giving seven notifications and 7 + 1 items.
        JsonObject tip = row("notifications", "mnId", "N4").deepCopy();
        tip.addProperty("mnId", "N7");
        tip.addProperty("notifyType", "5");
        tip.addProperty("createDate", "2024-05-04 10:00:00");
        server.state().table("notifications").add(tip);
        RecyclerView list = open();
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7 + 1);

        View system = row(list, 2);
        assertEquals("系统消息：欢迎来到剧能玩", text(system, R.id.content));
        // A system message hides its unread indicator at once and is marked read on the server
        // afterwards.
        system.performClick();
        assertEquals(View.GONE, system.findViewById(R.id.indicator).getVisibility());
        until(() -> "Y".equals(read("N3")));

        row(list, 0).performClick();
        // For the log row the mark is already stored when the screen starts, as awaitStarted waits
        // for a start that follows a reply.
        Intent log = awaitStarted();
        assertEquals("Y", read("N1"));
        assertEquals(LogDetailActivity.class.getName(), log.getComponent().getClassName());
        assertEquals("L1", log.getStringExtra("pliId"));

        row(list, 3).performClick();
        Intent cartoon = nextStarted();
        assertEquals(ProjectDetailsActivity.class.getName(), cartoon.getComponent().getClassName());
        assertEquals("cartoon", cartoon.getStringExtra("type"));
        assertEquals("N4", cartoon.getStringExtra("Mnid"));

        // Row 4 (N5) points at a deleted post, so it shows the delete prompt and is still marked
        // read.
        row(list, 4).performClick();
        until(() -> ShadowDialog.getLatestDialog() instanceof DeletePromptDialog);
        assertEquals("该贴子已被删除", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.content));
        assertEquals("Y", read("N5"));

        row(list, 6).performClick();
        Intent drama = nextStarted();
        assertEquals("drama", drama.getStringExtra("type"));
        // Type 5 opens drama details; N7 is only expected read once the details screen is built
        // from that intent.
        Robolectric.buildActivity(ProjectDetailsActivity.class, drama).setup();
        until(() -> "Y".equals(read("N7")));
    }

    @Test
    public void giftFeedbackRowsShowTheirMessages() throws Exception {
        for (String type : new String[]{"7", "8"}) {
            JsonObject gift = row("notifications", "mnId", "N3").deepCopy();
            gift.addProperty("mnId", "G" + type);
            gift.addProperty("notifyType", type);
            gift.addProperty("notifyMsg", "小红打开了你的礼物" + type);
            gift.addProperty("likingVolMsg", "好感度+" + type);
            // Gives type 7 the later day (10 − 7 = 3 against 10 − 8 = 2); G7 is expected at row 6
            // and G8 at row 7.
            gift.addProperty("createDate", "2024-05-0" + (10 - Integer.parseInt(type)) + " 09:00:00");
            server.state().table("notifications").add(gift);
        }
        RecyclerView list = open();
        // Six stored plus two gifts: 8 + 1 items.
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 8 + 1);

        row(list, 6).performClick();
        Dialog audio = ShadowDialog.getLatestDialog();
        // Type 7 opens the audio dialog and type 8 the opened dialog; each shows the copied
        // messages and marks its row read.
        assertTrue(audio instanceof GiftFeedbackAudioDialog);
        assertEquals("小红打开了你的礼物7", text(audio.getWindow().getDecorView(), R.id.tv_prompt));
        assertEquals("好感度+7", text(audio.getWindow().getDecorView(), R.id.tv_liking));
        until(() -> "Y".equals(read("G7")));
        audio.findViewById(R.id.iv_close).performClick();
        assertFalse(audio.isShowing());

        row(list, 7).performClick();
        Dialog opened = ShadowDialog.getLatestDialog();
        assertTrue(opened instanceof GiftFeedbackOpenedDialog);
        assertEquals("小红打开了你的礼物8", text(opened.getWindow().getDecorView(), R.id.tv_prompt));
        assertTrue(opened.findViewById(R.id.tv_liking).isShown());
        assertEquals("好感度+8", text(opened.getWindow().getDecorView(), R.id.tv_liking));
        until(() -> "Y".equals(read("G8")));
        opened.dismiss();
        // Tapped again after it is marked read, the type 8 row opens a dialog with the liking line
        // hidden.
        row(list, 7).performClick();
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.tv_liking).isShown());
    }

    @Test
    public void onlyTheAnsweredQuestionShowsItsReply() throws Exception {
        // Only N6 gets a reply text; six stored rows give 6 + 1 items, and N6 sits at row 5.
        row("notifications", "mnId", "N6").addProperty("userReplyMsg", "小红");
        RecyclerView list = open();
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6 + 1);
        assertEquals("小红", text(row(list, 5), R.id.question_content));
        JsonObject newer = row("notifications", "mnId", "N3").deepCopy();
        newer.addProperty("mnId", "N8");
        newer.addProperty("createDate", "2024-05-11 10:00:00");
        server.state().table("notifications").add(newer);
        ((SwipeRefreshExpandLayout) list.getParent()).setRefreshing(true);
        // Setting the parent refresh layout refreshing is expected to reload the list and pick up
        // N8.
        until(() -> list.getAdapter().getItemCount() == 7 + 1);
        // N8 enters above N6 and moves it to row 6, so every other row, including row 5 that
        // showed the reply before, must hide the question layout.
        for (int i = 0; i < 7; i++) {
            assertEquals("row " + i, i == 6 ? View.VISIBLE : View.GONE, row(list, i).findViewById(R.id.layout_question).getVisibility());
        }
    }

    @Test
    public void emptyListSaysSo() throws Exception {
        // This account has no notifications, so the list holds only a row with a description view
        // and the empty text.
        signIn("13800000003", "1");
        RecyclerView list = open();
        until(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.description) != null);
        assertTrue(texts(list).contains("暂时没有消息哦"));
    }
}
