/*
 * Checks main screen behaviour that depends on server state: tab badges, the version popup and the
 * installer handoff, the login reward chain of dialogs, and opened push notifications. Each test
 * first edits rows in the server's tables, signs in with a way code and starts MainActivity
 * through main, then waits on dialogs or badges. Dialogs are read through ShadowDialog, and
 * started activities and services through the shadow of the activity or application. Each of these
 * queues is used up in order, so a test must read intents in the order the screen starts them.
 */
package com.ixtetor.shell;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.activity.MyTreasureActivity;
import com.ixtetor.activity.login.LoginActivity;
import com.ixtetor.dialog.HomeShareDialog;
import com.ixtetor.dialog.ShareDialog;
import com.ixtetor.dialog.SystemRewardDialog;
import com.ixtetor.events.CollectMsgEvent;
import com.ixtetor.home.MainActivity;
import com.ixtetor.jnwtv.dialog.TerribleDialog;
import com.ixtetor.jnwtv.version.UpdateService;
import com.ixtetor.videoModel.EventBus;
import com.ixtetor.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: badges (J1), version check (J2), login popups (J3) and push notifications (J17). */
public class MainScreenTest extends ShellCase {

    @Test
    public void badgesFollowTheServersCounts() throws Exception {
        JsonObject me = row("users", "account", ME);
        // logReadDate lies after the existing logs but before the L3 log added later, so tab 3
        // shows no badge at first and shows 1 once L3 is on the server.
        me.addProperty("logReadDate", "2026-12-02 10:00:00");
        signIn(ME, "1");
        MainActivity main = main(new Intent()).get();
        View tabs = main.mCommonTabLayout;
        idleUntil(() -> "1".equals(badge(tabs, 2)));
        assertNull(badge(tabs, 3));

        // The cartoon chase already has an update, so marking the novel chase too must raise the
        // collect badge from 1 to 2.
        row("chases", "kind", "novel").addProperty("haveUpdate", "Y");
        JsonObject log = row("logs", "pliId", "L1").deepCopy();
        log.addProperty("pliId", "L3");
        log.addProperty("createDate", "2026-12-03 10:00:00");
        server.state().table("logs").add(log);
        main.trigger();
        idleUntil(() -> "2".equals(badge(tabs, 2)) && "1".equals(badge(tabs, 3)));
        // A CollectMsgEvent lowers the collect badge by one at once, from 2 to 1, which is
        // asserted without waiting.
        EventBus.getDefault().post(new CollectMsgEvent());
        assertEquals("1", badge(tabs, 2));

        // Opening tab 3 hides its badge and must store the newest log's date as the user's
        // logReadDate on the server.
        tab(tabs, 3);
        assertNull(badge(tabs, 3));
        idleUntil(() -> "2026-12-03 10:00:00".equals(me.get("logReadDate").getAsString()));
    }

    @Test
    public void aNewerVersionOnTheServerOffersTheUpdateOnceADay() throws Exception {
        // Raising the server's versionNo to 1.2.0 makes the running version older, so the update
        // popup appears.
        server.state().table("versions").get(0).getAsJsonObject().addProperty("versionNo", "1.2.0");
        signIn(ME, "1");
        ActivityController<MainActivity> c = main(new Intent());
        Dialog d = dialog();
        assertTrue(d instanceof TerribleDialog);
        assertEquals("1.2.0", text(d.getWindow().getDecorView(), R.id.tv_lastest_version));
        d.findViewById(R.id.btn_update_later).performClick();
        idle();
        assertFalse(d.isShowing());
        // Choosing later stores today's ISO date with the dashes removed under last_update_time in
        // the com.ixtetor preferences.
        assertEquals(LocalDate.now().toString().replace("-", ""),
                c.get().getSharedPreferences("com.ixtetor", Context.MODE_PRIVATE).getString("last_update_time", null));

        // A second start on the same day, with reward extras, must show the reward dialog as the
        // latest, not the update popup again.
        main(new Intent().putExtra("showRewardMsg", true).putExtra("addJpoint", "5"));
        assertTrue("the update popup showed again today", dialog() instanceof HomeShareDialog);
    }

    @Test
    public void loginRewardLeadsToShareRewardVoteAndTreasure() throws Exception {
        signIn(ME, "1");
        ActivityController<MainActivity> c = main(new Intent().putExtra("showRewardMsg", true).putExtra("addJpoint", "5")
                .putExtra("shareUrl", "https://appserver.example:8080/share/P1").putExtra("haveVote", "Y").putExtra("voteMsg", "送你一票"));
        Dialog reward = dialog();
        assertTrue(reward instanceof HomeShareDialog);
        reward.findViewById(R.id.btn_share).performClick();
        // Sharing goes through WXEntryActivity with the shareUrl extra as webpageUrl, and
        // App.isShareDialog must be set while the share is out.
        Intent share = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("https://appserver.example:8080/share/P1", share.getStringExtra("webpageUrl"));
        assertTrue(App.isShareDialog);

        // Marking the share as done and cycling pause and resume must grant the share reward: 10
        // points on top of 100 gives the 110 checked on the server.
        App.isShareSuccess = true;
        c.pause().resume();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertEquals("分享成功，获得10剧点", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.content));
        assertEquals(110, row("users", "account", ME).get("jpoint").getAsInt());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();

        // Closing the share dialog leads to the vote dialog, since haveVote was Y; its first
        // button opens MyTreasureActivity.
        Dialog vote = dialog();
        assertTrue(vote instanceof SystemRewardDialog);
        assertEquals("送你一票", text(vote.getWindow().getDecorView(), R.id.content));
        vote.findViewById(R.id.btn1).performClick();
        assertEquals(MyTreasureActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updatingNowHandsTheDownloadedPackageToTheInstaller() throws Exception {
        server.state().table("versions").get(0).getAsJsonObject().addProperty("versionNo", "1.2.0");
        signIn(ME, "1");
        ActivityController<MainActivity> c = main(new Intent());
        dialog().findViewById(R.id.btn_update_now).performClick();
        // Robolectric does not run started services by itself, so the queued service intent is
        // handed to a built IntentService and handled here.
        Robolectric.buildIntentService(UpdateService.class, shadowOf(c.get()).getNextStartedService()).handleIntent();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent install = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package must land as ixtetor.apk in the cache dir, be offered through the
        // FileProvider authority, and equal the stub file the test server serves byte for byte.
        File apk = new File(c.get().getCacheDir(), "ixtetor.apk");
        assertEquals(FileProvider.getUriForFile(c.get(), "com.ixtetor.fileprovider", apk), install.getData());
        assertArrayEquals(Files.readAllBytes(Paths.get(System.getProperty("basedir", "."), "stubs/server/download/ixtetor.apk")), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void anOpenedPushWithNoRunningTaskStartsLoginOrMain() {
        Context context = RuntimeEnvironment.getApplication();
        // The opened-push broadcast is limited to this package; with no account stored it must
        // open LoginActivity, and once signed in it must open MainActivity with
        // FLAG_ACTIVITY_NEW_TASK set.
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(context.getPackageName());

        context.sendBroadcast(opened);
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        signIn(ME, "1");
        context.sendBroadcast(opened);
        idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
