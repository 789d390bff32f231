package com.ixtetor.doujin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.ServerTestCase;
import com.ixtetor.bean.UserInfo;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Tests of the fan-work area, signed in as 13800000001 (author of F1) against the replacement server. */
abstract class DoujinCase extends ServerTestCase {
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
        u.setImgurl("http://appserver.example:8080/img/u1.png");
        u.setWay(way);
        App.setUserInfo(u);
    }

    List<JsonObject> rows(String table, String field, String value) {
        return server.state().where(table, field, value);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast: ToastUtil's custom view, or a plain toast's text. */
    static String toast() {
        idle();
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        View v = t.getView() == null ? null : t.getView().findViewById(R.id.toast_message);
        return v == null ? ShadowToast.getTextOfLatestToast() : ((TextView) v).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    static void type(View root, int id, String s) {
        ((EditText) root.findViewById(id)).setText(s);
        idle();
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Waits for the activity to start the next screen of type cls, and opens that screen as Android would. */
    <T extends Activity> T next(Activity from, Class<T> cls) throws InterruptedException {
        return nextController(from, cls).get();
    }

    <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> cls) throws InterruptedException {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(cls, started[0]).setup();
    }
}
