/*
 * Exercises the task list screen: a header row with the seven-day sign-in and seven task rows,
 * each with one button. open waits for all 8 rows. button(n) is the nth task row, and its outcome
 * is checked against the server's signins, users and userTasks tables. dialog waits for a reward
 * dialog to be showing; started pops the next for-result intent and checks its screen and request
 * code. Other tests cover the WeChat follow and share tasks, WeChat missing, an offline refresh
 * and a reply after the screen is gone.
 */
package com.ixtetor.user;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixtetor.R;
import com.ixtetor.activity.PayActivity;
import com.ixtetor.activity.task.InviteFriendActivity;
import com.ixtetor.activity.task.PhoneBindActivity;
import com.ixtetor.activity.task.TaskShareCartoonActivity;
import com.ixtetor.activity.user.JnwtvVipActivity;
import com.ixtetor.activity.user.TaskListActivity;
import com.ixtetor.databinding.ActivityJnwtvVipBinding;
import com.ixtetor.dialog.TaskJpointDialog;
import com.ixtetor.dialog.TaskVipDialog;
import com.ixtetor.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 1200dp-tall screen, so more of the eight rows fit on screen at once.
 */
@Config(qualifiers = "h1200dp")
public class TaskListTest extends UserCase {
    private ActivityController<TaskListActivity> controller;
    private TaskListActivity activity;
    private RecyclerView list;

    private void open() throws InterruptedException {
        controller = Robolectric.buildActivity(TaskListActivity.class).setup();
        activity = controller.get();
        list = (RecyclerView) activity.findViewById(R.id.recycler);
        // 8 rows = 1 sign-in header + 7 task rows.
        idleUntil(() -> list.getAdapter().getItemCount() == 8);
    }

    private Button button(int task) {
        return (Button) row(list, task).findViewById(R.id.btn);
    }

    private String buttonText(int task) {
        View row = row(list, task);
        // row can come back null, so this returns null instead of throwing; that lets it be polled
        // inside idleUntil.
        return row == null ? null : ((Button) row.findViewById(R.id.btn)).getText().toString();
    }

    private Dialog dialog() throws InterruptedException {
        // Only a showing TaskJpointDialog ends the wait, so the seventh-day test passes only if
        // the TaskVipDialog it gets is also one.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof TaskJpointDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void signInAfterAMissedDayStartsAgainAtDayOne() throws Exception {
        open();
        View head = row(list, 0);
        assertFalse(head.findViewById(R.id.rl_two).isSelected());
        assertTrue(head.findViewById(R.id.rl_one).isEnabled());
        head.findViewById(R.id.rl_one).performClick();
        Dialog d = dialog();
        assertTrue(d instanceof TaskJpointDialog);
        assertEquals("签到成功", text(d.getWindow().getDecorView(), R.id.tv_task));
        assertEquals("+10", text(d.getWindow().getDecorView(), R.id.tv_num));
        assertEquals("1", row("signins", "account", ME).get("signInTimes").getAsString());
        // The user starts at 100 and the sign-in adds +10, giving 110.
        assertEquals(110, row("users", "account", ME).get("jpoint").getAsInt());
        d.findViewById(R.id.tv_share).performClick();
        // The header is read again so the checks see the row as it is after the dialog's button
        // was clicked.
        head = row(list, 0);
        assertTrue(head.findViewById(R.id.rl_one).isSelected());
        assertFalse(head.findViewById(R.id.iv_sign).isEnabled());
    }

    @Test
    public void seventhDayInARowGivesADayOfVip() throws Exception {
        // Six sign-ins with the last one yesterday make this click the seventh day in a row.
        row("signins", "account", ME).addProperty("signInTimes", 6);
        row("signins", "account", ME).addProperty("lastSignDay", LocalDate.now().minusDays(1).toString());
        open();
        row(list, 0).findViewById(R.id.rl_seven).performClick();
        assertTrue(dialog() instanceof TaskVipDialog);
        long end = row("users", "account", ME).get("vipValidateDate").getAsLong() - System.currentTimeMillis();
        // The VIP end must lie between 0 and 86400000 ms ahead, which is at most one day.
        assertTrue(end > 0 && end <= 86400000L);
        assertEquals("7", row("signins", "account", ME).get("signInTimes").getAsString());

        // Signing in again makes the VIP page use the new end, so it offers to renew and shows
        // tomorrow's date.
        signInAtStart(ME);
        JnwtvVipActivity vip = Robolectric.buildActivity(JnwtvVipActivity.class).setup().get();
        ActivityJnwtvVipBinding binding = DataBindingUtil.getBinding(((ViewGroup) vip.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("立即续费", binding.openBt.getText().toString());
        assertEquals("VIP有效期至" + LocalDate.now().plusDays(1), text(vip.getWindow().getDecorView(), R.id.tv_desc));
    }

    @Test
    public void secondSignInOfTheDayIsRefused() throws Exception {
        open();
        // lastSignDay is set to today only after the list has loaded. The header still offers
        // sign-in, but the server refuses it and jpoint stays 100.
        row("signins", "account", ME).addProperty("lastSignDay", LocalDate.now().toString());
        row(list, 0).findViewById(R.id.iv_sign).performClick();
        idleUntil(() -> "出错了".equals(toast()));
        assertEquals(100, row("users", "account", ME).get("jpoint").getAsInt());
    }

    @Test
    public void claimFinishedTaskOnce() throws Exception {
        open();
        assertEquals("领奖励", button(4).getText().toString());
        button(4).performClick();
        Dialog d = dialog();
        assertEquals("任务完成", text(d.getWindow().getDecorView(), R.id.tv_task));
        assertEquals("+30", text(d.getWindow().getDecorView(), R.id.tv_num));
        // The +30 shown in the dialog lands in the user's exe field.
        assertEquals(30, row("users", "account", ME).get("exe").getAsInt());
        d.findViewById(R.id.iv_dis).performClick();
        idleUntil(() -> "已完成".equals(buttonText(4)));
        assertFalse(button(4).isEnabled());
    }

    private Intent started(Class<?> screen, int requestCode) {
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        assertEquals(requestCode, next.requestCode);
        return next.intent;
    }

    @Test
    public void goDoButtonsOpenTheirScreens() throws Exception {
        open();
        assertEquals("去绑定", button(1).getText().toString());
        button(1).performClick();
        // Request codes: 22 for binding a phone, 23 for inviting, 24 for the cartoon share, 25 for
        // paying.
        started(PhoneBindActivity.class, 22);
        button(5).performClick();
        started(InviteFriendActivity.class, 23);
        button(6).performClick();
        started(TaskShareCartoonActivity.class, 24);
        button(2).performClick();
        // Unlike the other buttons, the pay screen is waited for; it must carry 2 products and
        // isTask.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent pay = started(PayActivity.class, 25);
        assertEquals(2, ((ArrayList<?>) pay.getSerializableExtra("products")).size());
        assertTrue(pay.getBooleanExtra("isTask", false));
    }

    @Test
    public void followOnWechatCompletesTask() throws Exception {
        open();
        button(3).performClick();
        assertEquals("已复制剧能玩，跳转至微信进行复制搜索", toast());
        assertEquals("剧能玩", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        // Besides the toast and the copied text, the button starts a screen in the WeChat package.
        assertEquals("com.tencent.mm", shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getPackageName());
        idleUntil(() -> row("userTasks", "tiId", "T3") != null);
        // The T3 row appears first; the button turns claimable only after time is advanced 3000
        // ms.
        later(3000);
        idleUntil(() -> "领奖励".equals(buttonText(3)));
    }

    @Test
    public void dailyShareThroughWechatCompletesTask() throws Exception {
        open();
        button(7).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertTrue(share.getBooleanExtra("isDaily", false));
        assertEquals("https://appserver.example:8080/share/daily", share.getStringExtra("webpageUrl"));
        // Creating WXEntryActivity with the same share intent completes the daily task: T7 gets
        // receiveState "3" and its button becomes claimable.
        Robolectric.buildActivity(WXEntryActivity.class, share).create();
        idleUntil(() -> "领奖励".equals(buttonText(7)));
        assertEquals("3", row("userTasks", "tiId", "T7").get("receiveState").getAsString());
    }

    @Test
    public void followOnWechatWithoutWechatTellsTheUser() throws Exception {
        open();
        // checkActivities(true) makes startActivity throw when no activity resolves the intent.
        // The screen must then show the not-installed toast and create no T3 row.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        button(3).performClick();
        assertEquals("您的手机并未安装微信！", toast());
        assertNull(row("userTasks", "tiId", "T3"));
    }

    @Test
    public void offlinePullToRefreshKeepsTheListAndStopsTheSpinner() throws Exception {
        open();
        network(null);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipelayout);
        // With the network set to null, turning the spinner on must end in the offline toast and
        // the spinner stopping. All 8 rows and task 4's state stay as loaded.
        swipe.setRefreshing(true);
        assertEquals("您的网络未连接", toast());
        assertFalse(swipe.isRefreshing());
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("领奖励", buttonText(4));
    }

    @Test
    public void listArrivingAfterLeavingIsDropped() throws Exception {
        open();
        // The flag is taken before the refresh so it covers this request. After the screen is
        // destroyed, the test only waits for the reply to arrive.
        AtomicBoolean answered = answered("/tk/list");
        ((SwipeRefreshLayout) activity.findViewById(R.id.swipelayout)).setRefreshing(true);
        controller.pause().stop().destroy();
        idleUntil(answered::get);
    }
}
