package com.ixtetor.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.ServerTestCase;
import com.ixtetor.bean.UserInfo;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tests of the home feeds, discover, project, rank, album and notification screens, signed in as ME. */
abstract class FeedsCase extends ServerTestCase {
    static final String ME = "13800000001";

    @Before
    public void signIn() {
        login(ME, "1");
    }

    static void login(String account, String way) {
        UserInfo u = new UserInfo();
        u.account = account;
        u.token = "tk-" + account;
        u.usernick = "小明";
        u.setWay(way);
        App.setUserInfo(u);
    }

    /** Runs the main looper, frames included, until done holds; fails after 10 s. */
    static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    JsonObject row(String table, String field, String value) {
        return server.state().find(table, field, value);
    }

    /** The text of the latest ToastUtil toast (its custom view), or null. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.toast_message)).getText().toString();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the next activity started (after a reply) and returns its intent. */
    static Intent awaitStarted() throws InterruptedException {
        Intent[] started = new Intent[1];
        until(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every text shown under root, one per line. */
    static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        if (root instanceof TextView && root.isShown()) sb.append(((TextView) root).getText()).append('\n');
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) sb.append(texts(((ViewGroup) root).getChildAt(i)));
        }
        return sb.toString();
    }

    /** Scrolls the list to position and returns that row. */
    static View row(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
