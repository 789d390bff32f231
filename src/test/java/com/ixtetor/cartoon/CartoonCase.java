package com.ixtetor.cartoon;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Tests of the cartoon area, signed in as 13800000001 (100 剧点) against the replacement server. */
abstract class CartoonCase extends ServerTestCase {
    static final String ME = "13800000001";

    @Before
    public void signIn() {
        login(ME, "1");
    }

    static void login(String account, String way) {
        UserInfo u = new UserInfo();
        u.account = account;
        u.token = "tk-" + account;
        u.setWay(way);
        u.setJpoint(100);
        App.setUserInfo(u);
    }

    JsonObject user(String account) {
        return server.state().find("users", "account", account);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The text of the latest toast (ToastUtil's custom view), or null. */
    static String toast() {
        idle();
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.toast_message)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** Opens episode lcId of P1 as the project page does, and waits for its pages. */
    CartoonDetailActivity open(String lcId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CartoonDetailActivity.class)
                .putExtra("piId", "P1").putExtra("lcId", lcId).putExtra("coverImage", "");
        CartoonDetailActivity a = Robolectric.buildActivity(CartoonDetailActivity.class, intent).setup().get();
        idleUntil(() -> pages(a).getChildCount() > 0);
        return a;
    }

    static ViewGroup pages(Activity a) {
        return (ViewGroup) a.findViewById(R.id.cartoon_page_container);
    }

    static ViewGroup comments(Activity a) {
        return (ViewGroup) a.findViewById(R.id.comment_container);
    }

    /** The next activity started (for a result or not), checked against its class. */
    static Intent started(Activity a, Class<?> cls) {
        Intent next = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }
}
