/*
 * Launches the app the way the device does and signs in with the seed account, then reports what
 * the next screen shows. The launcher Activity comes from the manifest's launch intent, gets the
 * account and password typed in and its login button clicked, and the test waits until it starts
 * another Activity. That Activity is built visible, left to run until its Volley requests have
 * settled plus one more simulated second, and then its visible texts, and those of any dialog
 * still showing, go to standard output. Its window is drawn into a bitmap and saved as
 * target/screens/main.png.
 */
package com.ixtetor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ixtetor.network.VolleyUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * README's start example: the replacement server runs, the manifest's launcher Activity starts and signs in
 * with the seed account, the main screen comes up; its texts are printed and a screenshot goes to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends ServerTestCase {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.ixtetor");
        // The class is read from the launch intent's component rather than named, so the test
        // follows whichever Activity the manifest marks as launcher.
        Activity login = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // Login is answered on Volley's threads, so the main looper is idled repeatedly until a
        // start is recorded; peek leaves the intent in place for getNextStartedActivity below.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent next = shadowOf(login).getNextStartedActivity();
        // visible() attaches the window, so views are laid out and get a size; the bitmap and the
        // isShown checks in print depend on that.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().visible().get();
        idleUntilQuiet();
        // Advances the main looper's clock one second so that work the screen posted with a delay
        // has run before anything is printed.
        later(1000);

        View decor = main.getWindow().getDecorView();
        System.out.println("== " + main.getClass().getSimpleName());
        print(decor);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
        // The size comes from the layout at the configured qualifiers: 360dp by 640dp at xhdpi (2
        // pixels per dp) gives a 720 by 1280 pixel bitmap.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Uses the basedir system property when set, otherwise the working directory.
        File screens = new File(System.getProperty("basedir", "."), "target/screens");
        screens.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(screens, "main.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + new File(screens, "main.png"));
    }

    /** Idles until no request of the app's Volley queue has been in flight for half a second. */
    private void idleUntilQuiet() throws Exception {
        Field field = VolleyUtils.class.getDeclaredField("sQueue");
        field.setAccessible(true);
        RequestQueue queue = (RequestQueue) field.get(null);
        int[] inFlight = new int[1];
        long[] quietSince = {System.currentTimeMillis()};
        idleUntil(() -> {
            inFlight[0] = 0;
            // The predicate only counts: it raises the counter for each queued request and returns
            // false while the count is positive, so nothing is cancelled.
            queue.cancelAll(request -> ++inFlight[0] < 0);
            if (inFlight[0] > 0) quietSince[0] = System.currentTimeMillis();
            // Any request still queued moves quietSince forward. Example: the last request is seen
            // at t=0, so the check passes on the first poll after t=500 ms.
            return System.currentTimeMillis() - quietSince[0] > 500;
        });
    }

    private static void print(View view) {
        // Skips views that are not shown or lie wholly outside the visible area, together with all
        // their children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
