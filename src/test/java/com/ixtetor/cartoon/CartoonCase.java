package com.ixtetor.cartoon;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.ixtetor.R;
import com.ixtetor.ServerTestCase;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Tests of the cartoon area, signed in as 13800000001 (100 剧点) against the replacement server. */
abstract class CartoonCase extends ServerTestCase {
    @Before
    public void signIn() {
        login(ME, "1");
    }

    /** Signs in with the 100 剧点 the lock dialog shows. */
    static void login(String account, String way) {
        signIn(account, way).setJpoint(100);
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
