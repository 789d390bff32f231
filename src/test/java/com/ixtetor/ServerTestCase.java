package com.ixtetor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;
import com.ixtetor.activity.login.LoginActivity;
import com.ixtetor.bean.UserInfo;
import com.ixtetor.network.VolleyUtils;
import com.ixtetor.server.ReplacementServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the tests: the replacement server runs, freshly seeded, for each test; helpers of all areas. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {
    protected static final String ME = "13800000001";
    protected ReplacementServer server;

    @Before
    public void startServer() throws ReflectiveOperationException {
        server = ReplacementServer.start();
        server.reset();
        freshProcess();
    }

    /**
     * Drops what the shared sandbox keeps from earlier tests though a new process would not have it: the event bus
     * with their activities still subscribed, FileProvider's roots in their data directories, their request queue
     * (bound to their Application) with what is still in flight, App's activity stack and its share flags.
     */
    private static void freshProcess() throws ReflectiveOperationException {
        field(de.greenrobot.event.EventBus.class, "defaultInstance").set(null, null);
        ((Map<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
        RequestQueue queue = (RequestQueue) field(VolleyUtils.class, "sQueue").get(null);
        if (queue != null) {
            queue.cancelAll(request -> true);
            queue.stop();
            field(VolleyUtils.class, "sQueue").set(null, null);
        }
        field(App.class, "activities").set(null, new ArrayList<>());
        App.isShareDialog = App.isShareSuccess = App.isShareCancel = App.isCartoonlock = false;
        App.shareType = 0;
    }

    private static Field field(Class<?> c, String name) throws NoSuchFieldException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** Becomes true once the reply to the request whose URL ends with path has been handed to its listener. */
    protected static AtomicBoolean answered(String path) throws ReflectiveOperationException {
        AtomicBoolean answered = new AtomicBoolean();
        ((RequestQueue) field(VolleyUtils.class, "sQueue").get(null)).addRequestFinishedListener(r -> {
            if (r.getUrl().endsWith(path)) answered.set(true);
        });
        return answered;
    }

    /** Makes info the device's active network (null: offline); returns the one it had. */
    protected static NetworkInfo network(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo had = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(info);
        return had;
    }

    /** Signs in as account (way "2": tourist) with the token the server seeds; returns the user for area extras. */
    protected static UserInfo signIn(String account, String way) {
        UserInfo u = new UserInfo();
        u.account = account;
        u.token = "tk-" + account;
        u.usernick = "小明";
        u.setWay(way);
        App.setUserInfo(u);
        return u;
    }

    /** Signs in as account (password 123456) on the launcher, as a user does; returns when it has gone on. */
    protected static void signInAtStart(String account) throws InterruptedException {
        App.setUserInfo(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        idleUntil(login::isFinishing);
    }

    protected JsonObject row(String table, String field, String value) {
        return server.state().find(table, field, value);
    }

    protected List<JsonObject> rows(String table, String field, String value) {
        return server.state().where(table, field, value);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles the main looper until done holds (Volley answers on its own threads); fails after 10 s. */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        await(done, ServerTestCase::idle);
    }

    /** Runs step on the main looper until done holds; fails after 10 s. */
    protected static void await(BooleanSupplier done, Runnable step) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            step.run();
            Thread.sleep(10);
        }
    }

    /** The text of the latest toast: ToastUtil's custom view, or a plain toast's text; null if none. */
    protected static String toast() {
        idle();
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        View v = t.getView() == null ? null : t.getView().findViewById(R.id.toast_message);
        return v == null ? ShadowToast.getTextOfLatestToast() : ((TextView) v).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }
}
