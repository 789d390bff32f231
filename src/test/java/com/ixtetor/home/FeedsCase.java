package com.ixtetor.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtetor.R;
import com.ixtetor.ServerTestCase;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Tests of the home feeds, discover, project, rank, album and notification screens, signed in as ME. */
abstract class FeedsCase extends ServerTestCase {
    @Before
    public void signIn() {
        signIn(ME, "1");
    }

    /** Runs the main looper, frames included, until done holds; fails after 10 s. */
    static void until(BooleanSupplier done) throws InterruptedException {
        await(done, () -> later(20));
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

    /** Opens the main screen as sign-in does, taps tab of its home tab's bar (0 最新, 1 发现) and returns that page. */
    static View homePage(int tab) {
        return homeFragment(tab).getView();
    }

    /** As homePage, but returns the page's fragment. */
    static Fragment homeFragment(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        for (Fragment first : main.getSupportFragmentManager().getFragments()) {
            if (!(first instanceof FirstFragment)) continue;
            ((ViewGroup) first.getView().findViewById(R.id.commontablayout)).getChildAt(tab).performClick();
            idle();
            while (nextStarted() != null) continue; // the storage permissions that the main screen asks for
            ViewPager pages = first.getView().findViewById(R.id.viewpager_money);
            return ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
        }
        throw new AssertionError("no home tab");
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
