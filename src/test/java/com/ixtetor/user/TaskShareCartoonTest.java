/*
 * Drives the cartoon-sharing task screen end to end: once the signed-in user's list has loaded
 * three items, clicking the first starts WXEntryActivity for a result with the page's share URL.
 * Returning RESULT_OK to the screen makes it finish with result code 101 and leaves a
 * cartoonShares entry with piId P1 for the account.
 */
package com.ixtetor.user;

import android.app.Activity;
import android.widget.ListView;

import com.ixtetor.R;
import com.ixtetor.activity.task.TaskShareCartoonActivity;
import com.ixtetor.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TaskShareCartoonTest extends UserCase {

    @Test
    public void sharingACartoonCompletesTheTask() throws Exception {
        TaskShareCartoonActivity activity = Robolectric.buildActivity(TaskShareCartoonActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list);
        // The list fills asynchronously, so the adapter count is polled rather than read once; the
        // count of three and the first title come from the server's test data.
        idleUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals("星之海 第1话", list.getAdapter().getItem(0));
        shadowOf(list).performItemClick(0);
        idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WXEntryActivity.class.getName(), share.intent.getComponent().getClassName());
        assertEquals("https://appserver.example:8080/share/P1", share.intent.getStringExtra("webpageUrl"));
        shadowOf(activity).receiveResult(share.intent, Activity.RESULT_OK, null);
        idleUntil(activity::isFinishing);
        assertEquals(101, shadowOf(activity).getResultCode());
        assertEquals("P1", row("cartoonShares", "account", ME).get("piId").getAsString());
    }
}
