/*
 * Opens each of the main screen's four tabs for a signed-in user and follows what their toolbars,
 * inner tabs and rows open. open signs in with a way code, starts MainActivity into main, clicks a
 * tab, and returns that tab's fragment; page returns a child fragment's view. row finds the one
 * visible RecyclerView under a view, waits until its adapter holds the wanted position, scrolls
 * there and returns the item view, so rows can be read even when the server answers late. started
 * skips queued intents without a component and returns the next explicit activity's class, or null
 * when none is queued.
 */
package com.ixtetor.shell;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import com.ixtetor.R;
import com.ixtetor.activity.SearchActivity;
import com.ixtetor.activity.SearchBookActivity;
import com.ixtetor.activity.SourceLogSearchActivity;
import com.ixtetor.activity.detail.LogDetailActivity;
import com.ixtetor.activity.detail.ProjectDetailsActivity;
import com.ixtetor.activity.doujin.DoujinNumActivity;
import com.ixtetor.activity.doujin.SelfCreatedActivity;
import com.ixtetor.dialog.TouristsDialog;
import com.ixtetor.fragment.ChasedCartoonsFragment;
import com.ixtetor.fragment.CollectNovelFragment;
import com.ixtetor.fragment.DoujinFragment;
import com.ixtetor.fragment.FanfictionFragment;
import com.ixtetor.fragment.FocusFragment;
import com.ixtetor.fragment.MixLogFragment;
import com.ixtetor.home.CollectFragment;
import com.ixtetor.home.FirstFragment;
import com.ixtetor.home.MainActivity;
import com.ixtetor.home.OriginalFragment;
import com.ixtetor.jnwtv.personal.UserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pages of the four tabs: home (J4), create (J8), collect (J9), mix log (J10). */
public class TabsTest extends ShellCase {
    /**
     * Set by open and read through started in the tests, so open must run first.
     */
    private MainActivity main;

    private Fragment open(String way, int tab, Class<? extends Fragment> page) throws InterruptedException {
        signIn(ME, way);
        main = main(new Intent()).get();
        tab(main.mCommonTabLayout, tab);
        return find(main.getSupportFragmentManager().getFragments(), page);
    }

    /**
     * Returns the first fragment of the given class, or throws an AssertionError naming the class
     * when there is none.
     */
    private static Fragment find(List<Fragment> fragments, Class<? extends Fragment> page) {
        for (Fragment f : fragments)
            if (page.isInstance(f)) return f;
        throw new AssertionError(page);
    }

    /** The view of the page (a child fragment) of parent. */
    private static View page(Fragment parent, Class<? extends Fragment> page) {
        // The pages of a tab are looked up in that tab fragment's child manager, not the
        // activity's.
        return find(parent.getChildFragmentManager().getFragments(), page).getView();
    }

    private String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() == null) next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Clicks every ImageButton child of the toolbar, the navigation button among them.
     */
    private static void nav(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
    }

    /** Row i of the shown list in root, once the server's rows are there. */
    private View row(View root, int i) throws InterruptedException {
        RecyclerView list = shownList(root);
        idleUntil(() -> list.getAdapter().getItemCount() > i);
        // Scrolling and idling lay the row out, since findViewHolderForAdapterPosition returns
        // null for positions not bound to a view.
        list.scrollToPosition(i);
        idle();
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static RecyclerView shownList(View view) {
        // Hidden subtrees are skipped, so with lists on several tabbed pages only the visible
        // page's list is found; the search is depth first, the first shown RecyclerView wins, and
        // null means none is shown.
        if (!view.isShown()) return null;
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView r = shownList(((ViewGroup) view).getChildAt(i));
                if (r != null) return r;
            }
        return null;
    }

    @Test
    public void homeToolbarLeadsToProfileAndSearch() throws Exception {
        View home = open("1", 0, FirstFragment.class).getView();
        nav((Toolbar) home.findViewById(R.id.toolbar));
        assertEquals(UserActivity.class.getName(), started(main));
        home.findViewById(R.id.btn_right).performClick();
        assertEquals(SearchActivity.class.getName(), started(main));

        // The search page is built here rather than from the intent, which started already took
        // off the queue.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().visible().get();
        search.findViewById(R.id.btn_search).performClick();
        assertEquals("请输入搜索内容", toast());
        ((EditText) search.findViewById(R.id.et_search)).setText("星之海漫画");
        search.findViewById(R.id.btn_search).performClick();
        // A search for the full title must list the cartoon first, and its row must open the
        // project page as a cartoon.
        View row = row(search.getWindow().getDecorView(), 0);
        assertEquals("星之海漫画", text(row, R.id.title));
        row.performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(ProjectDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cartoon", next.getStringExtra("type"));
    }

    @Test
    public void aTouristGetsTheLoginDialogFromTheMenu() throws Exception {
        View home = open("2", 0, FirstFragment.class).getView();
        nav((Toolbar) home.findViewById(R.id.toolbar));
        // A tourist's menu tap must show TouristsDialog instead of opening UserActivity, so no
        // activity is queued.
        assertTrue(dialog() instanceof TouristsDialog);
        assertNull(started(main));
    }

    @Test
    public void createTabListsWorksAndOriginals() throws Exception {
        Fragment fanfiction = open("1", 1, FanfictionFragment.class);
        // works is the view of the doujin page inside the create tab; its first row must open
        // DoujinNumActivity with fId F1.
        View create = fanfiction.getView(), works = page(fanfiction, DoujinFragment.class);
        assertEquals("第一部同人", text(row(works, 0), R.id.title));
        row(works, 0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DoujinNumActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("F1", next.getStringExtra("fId"));
        works.findViewById(R.id.btn_create).performClick();
        assertEquals(SelfCreatedActivity.class.getName(), started(main));

        // Inner tab 1 switches to the originals page, whose first row must be 星之海.
        tab(create.findViewById(R.id.tab_layout), 1);
        assertEquals("星之海", text(row(page(fanfiction, OriginalFragment.class), 0), R.id.title));
        create.findViewById(R.id.btn_right).performClick();
        assertEquals(SearchBookActivity.class.getName(), started(main));
    }

    @Test
    public void collectTabListsChasesAndMarksAnUpdateRead() throws Exception {
        Fragment collect = open("1", 2, CollectFragment.class);
        View tabs = collect.getView().findViewById(R.id.tab_layout);
        // While the chased cartoon has an update, the first inner tab's badge must show with empty
        // text.
        idleUntil(() -> "".equals(badge(tabs, 0)));
        View row = row(page(collect, ChasedCartoonsFragment.class), 0);
        assertEquals("星之海漫画", text(row, R.id.title));
        assertTrue(text(row, R.id.description).startsWith("有更新"));
        row.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProjectDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("P1", next.getStringExtra("piId"));
        // Opening the updated chase clears the main collect badge at once, and haveUpdate on the
        // server must then become N.
        assertNull(badge(main.mCommonTabLayout, 2));
        idleUntil(() -> "N".equals(row("chases", "kind", "cartoon").get("haveUpdate").getAsString()));

        tab(tabs, 1);
        assertEquals("星之海", text(row(page(collect, CollectNovelFragment.class), 0), R.id.title));
        tab(tabs, 3);
        assertEquals("第一集的高清资源", text(row(page(collect, FocusFragment.class), 0), R.id.description));
    }

    @Test
    public void mixLogTabShowsChatThenResourcesAndSearchesThem() throws Exception {
        View mix = open("1", 3, MixLogFragment.class).getView();
        assertEquals("小红", text(row(mix, 0), R.id.title));
        assertTrue(text(row(mix, 0), R.id.description).contains("今天更新了第二集"));
        // Inner tab 2 lists resource logs; its first row must be log L2 and open
        // LogDetailActivity.
        tab(mix.findViewById(R.id.tab_layout), 2);
        assertTrue(text(row(mix, 0), R.id.description).contains("第一集高清"));
        row(mix, 0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LogDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("L2", next.getStringExtra("pliId"));
        mix.findViewById(R.id.btn_right).performClick();
        assertEquals(SourceLogSearchActivity.class.getName(), started(main));

        SourceLogSearchActivity search = Robolectric.buildActivity(SourceLogSearchActivity.class).setup().visible().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("高清");
        search.findViewById(R.id.btn_search).performClick();
        assertNotNull(row(search.getWindow().getDecorView(), 0));
        // The search for 高清 must return exactly one match.
        assertEquals(1, shownList(search.getWindow().getDecorView()).getAdapter().getItemCount());
    }
}
