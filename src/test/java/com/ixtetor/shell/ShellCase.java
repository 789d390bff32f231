package com.ixtetor.shell;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtetor.ServerTestCase;
import com.ixtetor.home.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Tests of the start: the main screen against the replacement server. */
abstract class ShellCase extends ServerTestCase {
    /** MainActivity started with the extras LoginActivity passes, shown. */
    ActivityController<MainActivity> main(Intent intent) {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup().visible();
        idle();
        return c;
    }

    Dialog dialog() throws InterruptedException {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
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
