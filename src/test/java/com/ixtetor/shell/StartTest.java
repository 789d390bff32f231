/*
 * Walks the launch flow from LoginActivity to MainActivity against the server: password sign in,
 * empty fields and a wrong password, a stored account, and tourist entry. open builds the login
 * screen, signIn fills both fields and taps login, and next waits for the started MainActivity
 * intent and checks that login is finishing. Tests pass that intent on to main so the extras set
 * by login reach the main screen, and check server rows and App.getUserInfo() for what sign in
 * wrote.
 */
package com.ixtetor.shell;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.activity.login.LoginActivity;
import com.ixtetor.dialog.HomeShareDialog;
import com.ixtetor.dialog.TouristsDialog;
import com.ixtetor.home.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 from the launcher: sign in or enter as a tourist, then the main screen with its four tabs. */
public class StartTest extends ShellCase {

    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void signIn(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /**
     * peek leaves the intent queued until one is there, then get removes it, so a later read sees
     * the following intent.
     */
    private Intent next(LoginActivity login) throws InterruptedException {
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        return next;
    }

    @Test
    public void signInOpensTheFourTabsWithTheLoginReward() throws Exception {
        LoginActivity login = open();
        signIn(login, ME, "123456");
        Intent next = next(login);
        // Way "1" marks a password sign in; the 5 point login reward takes the stored 100 to 105.
        assertEquals(ME, App.getUserInfo().getAccount());
        assertEquals("1", App.getUserInfo().getWay());
        assertEquals(105, row("users", "account", ME).get("jpoint").getAsInt());
        assertTrue(next.getBooleanExtra("showRewardMsg", false));

        MainActivity main = main(next).get();
        assertTrue(dialog() instanceof HomeShareDialog);
        assertEquals("登录奖励 +5剧点", text(dialog().getWindow().getDecorView(), R.id.tv_jpoint));
        ViewGroup tabs = main.mCommonTabLayout;
        String[] titles = {"首页", "创作", "收藏", "混圈"};
        // Tabs are clicked from last to first so every click changes the page, including tab 0,
        // which is shown at start.
        for (int i = 3; i >= 0; i--) {
            // The title is the second child of the first child view of each tab.
            assertEquals(titles[i], ((TextView) ((ViewGroup) ((ViewGroup) tabs.getChildAt(i)).getChildAt(0)).getChildAt(1)).getText());
            tab(tabs, i);
            assertEquals(i, main.mViewPager.getCurrentItem());
        }
    }

    @Test
    public void emptyFieldsAndAWrongPasswordStayOnTheLoginScreen() throws Exception {
        LoginActivity login = open();
        login.findViewById(R.id.btn_login).performClick();
        // The toast is asserted without waiting, so the empty check must happen before any server
        // call.
        assertEquals("请输入账号和密码", toast());
        signIn(login, ME, "654321");
        idleUntil(() -> "账号或密码错误".equals(toast()));
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertNull(App.getUserInfo().getAccount());
    }

    @Test
    public void aStoredAccountGoesStraightToTheMainScreen() throws Exception {
        signIn(ME, "1");
        // A stored account must make the login screen forward to MainActivity on its own, without
        // a click.
        next(open());
    }

    @Test
    public void aTouristIsKeptOutOfTheCollectTab() throws Exception {
        LoginActivity login = open();
        login.findViewById(R.id.btn_tourist).performClick();
        Intent next = next(login);
        assertEquals("2", App.getUserInfo().getWay());
        // Tourist entry is recorded with way "2" both in App and in the server's user row for the
        // account it made.
        assertEquals("2", row("users", "account", App.getUserInfo().getAccount()).get("way").getAsString());

        MainActivity main = main(next).get();
        tab(main.mCommonTabLayout, 2);
        assertTrue(dialog() instanceof TouristsDialog);
        // Tourists are kept off the collect tab: the pager stays on page 0, and login from the
        // dialog returns to LoginActivity with the stored account cleared.
        assertEquals(0, main.mViewPager.getCurrentItem());
        dialog().findViewById(R.id.login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(App.getUserInfo().getAccount());
    }
}
