package com.ixtetor.shell;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.ServerTestCase;
import com.ixtetor.bean.UserInfo;
import com.ixtetor.home.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Tests of the start: the main screen against the replacement server. */
abstract class ShellCase extends ServerTestCase {
    static final String ME = "13800000001";

    static void signIn(String account, String way) {
        UserInfo u = new UserInfo();
        u.account = account;
        u.token = "tk-" + account;
        u.usernick = "小明";
        u.setWay(way);
        App.setUserInfo(u);
    }

    /** MainActivity started with the extras LoginActivity passes, shown. */
    ActivityController<MainActivity> main(Intent intent) {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup().visible();
        idle();
        return c;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    Dialog dialog() throws InterruptedException {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String toast() {
        idle();
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.toast_message)).getText().toString();
    }

    /** The badge of tab i of a CommonTabLayout: its text, or null when hidden. */
    static String badge(View tabLayout, int i) {
        TextView badge = (TextView) ((ViewGroup) ((ViewGroup) tabLayout).getChildAt(i)).getChildAt(1);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
    }

    /** Clicks tab i of a CommonTabLayout. */
    static void tab(View tabLayout, int i) {
        ((ViewGroup) tabLayout).getChildAt(i).performClick();
        idle();
    }
}
