package com.ixtetor.doujin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ixtetor.ServerTestCase;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Tests of the fan-work area, signed in as 13800000001 (author of F1) against the replacement server. */
abstract class DoujinCase extends ServerTestCase {
    @Before
    public void signIn() {
        login(ME, "1");
    }

    /** Signs in with the avatar the fan-work editor shows. */
    static void login(String account, String way) {
        signIn(account, way).setImgurl("https://appserver.example:8080/img/u1.png");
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
