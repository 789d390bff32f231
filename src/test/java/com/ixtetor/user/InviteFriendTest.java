/*
 * Drives the invite-friends screen against the test server and checks how its list is built from
 * the friend-list reply. open builds and sets up the activity, stores it with its list in shared
 * fields, and waits for the adapter to reach a given row count. Every test reads rows from that
 * list by index. The list holds one header, one row per invited friend and one footer, so two
 * friends give 4 rows and no friends give 2. Other tests cover an offline refresh, a reply that
 * lands after the screen is destroyed, and a hand-built reply.
 */
package com.ixtetor.user;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixtetor.R;
import com.ixtetor.activity.task.FriendRuleActivity;
import com.ixtetor.activity.task.InviteFriendActivity;
import com.ixtetor.server.ReplacementServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InviteFriendTest extends UserCase {
    private ActivityController<InviteFriendActivity> controller;
    private InviteFriendActivity activity;
    private RecyclerView list;

    private void open(int rows) throws InterruptedException {
        controller = Robolectric.buildActivity(InviteFriendActivity.class).setup();
        activity = controller.get();
        list = (RecyclerView) activity.findViewById(R.id.recycler);
        // The condition compares the count with exactly rows, and rows includes the header and
        // footer, so open(3) means one friend.
        idleUntil(() -> list.getAdapter().getItemCount() == rows);
    }

    @Test
    public void inviteListShowsFriendsAndRewards() throws Exception {
        open(4);
        View head = row(list, 0);
        assertEquals("1", text(head, R.id.friend_num));
        assertEquals("小红", text(row(list, 1), R.id.tv_name));
        assertEquals("100代金券", text(row(list, 1), R.id.tv_jpoint));
        assertEquals("已入账", text(row(list, 1), R.id.tv_state));
        assertEquals("未入账", text(row(list, 2), R.id.tv_state));
        assertEquals("100代金劵大礼包已入账", text(row(list, 3), R.id.tv_desc));
        Dialog d = ShadowDialog.getLatestDialog();
        // The reward dialog comes up by itself once the list loads; it reports two successful
        // invites and +100.
        assertEquals("成功邀请2好友", text(d.getWindow().getDecorView(), R.id.tv_task));
        assertEquals("+100", text(d.getWindow().getDecorView(), R.id.tv_num));
        // The share button in the dialog must start no screen, because the next started activity
        // read below has to be the rule screen opened from the header.
        d.findViewById(R.id.tv_share).performClick();
        head.findViewById(R.id.tv_rule).performClick();
        Intent rule = shadowOf(activity).getNextStartedActivity();
        assertEquals(FriendRuleActivity.class.getName(), rule.getComponent().getClassName());
        assertEquals("https://appserver.example:8080/h5/inviterule", rule.getStringExtra("url"));
        head.findViewById(R.id.tv_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertTrue(share.getBooleanExtra("isFriend", false));
        assertTrue(share.getStringExtra("webpageUrl").endsWith("inviter=" + ME));
        activity.onBackPressed();
        // Leaving with back reports result code 101 to the caller.
        assertEquals(101, shadowOf(activity).getResultCode());
    }

    @Test
    public void noFriendsYetShowsThePrompt() throws Exception {
        // With a second account signed in first, the reply has no friends, so only the header and
        // footer show (2 rows) and no reward dialog appears.
        signIn("13800000003", "1");
        open(2);
        assertEquals("0", text(row(list, 0), R.id.friend_num));
        assertEquals("邀请7位好友再送1000代金券哦!", text(row(list, 1), R.id.tv_desc));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void offlinePullToRefreshKeepsTheList() throws Exception {
        open(4);
        // The network is set to null before the refresh, so the refresh ends at the offline toast.
        // The spinner must stop and all four loaded rows must stay.
        network(null);
        activity.onRefresh();
        assertEquals("您的网络未连接", toast());
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipelayout)).isRefreshing());
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("小红", text(row(list, 1), R.id.tv_name));
    }

    @Test
    public void listArrivingAfterLeavingIsDropped() throws Exception {
        open(4);
        // The flag is taken before the refresh so it covers this request. The screen is then
        // destroyed, and the test only waits for the reply: it passes as long as handling that
        // reply on the dead screen throws nothing.
        AtomicBoolean answered = answered("/tk/invitefriendlist");
        activity.onRefresh();
        controller.pause().stop().destroy();
        idleUntil(answered::get);
    }

    @Test
    public void replyWithoutATotalHidesTheFooter() throws Exception {
        try {
            // The handler swaps in a reply with one friend in invitedState "2", and no further
            // field besides the counts and the list. That gives a header, the friend and a footer,
            // 3 rows.
            server.on("/app-client/tk/invitefriendlist", c -> {
                JsonObject friend = new JsonObject();
                friend.addProperty("userNick", "小红");
                friend.addProperty("rewardJpoint", "100");
                friend.addProperty("invitedState", "2");
                JsonArray friends = new JsonArray();
                friends.add(friend);
                JsonObject data = new JsonObject();
                data.addProperty("inviteNum", "1");
                data.addProperty("inviteSuccNum", "0");
                data.add("invitedList", friends);
                return data;
            });
            open(3);
            assertEquals("未入账", text(row(list, 1), R.id.tv_state));
            // With this reply the footer's rl_foot is hidden and no reward dialog is shown.
            assertEquals(View.GONE, row(list, 2).findViewById(R.id.rl_foot).getVisibility());
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            // the stand-in endpoint would stay on the running server; the next test starts a fresh one
            ReplacementServer.stop();
        }
    }
}
