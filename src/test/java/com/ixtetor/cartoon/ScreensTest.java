/*
 * Tests the screens reached from the reader and from the feeds: a cartoon's comment list, one
 * comment with its replies, and a log's detail, including a log that is gone. Each screen is built
 * from an intent, either the one an earlier screen started or one made here, and its rows are
 * polled until the server's replies have filled them. deleteSecondRowAsManager checks that
 * long-pressing a row does nothing for ME, signs in again at the launcher as the manager account,
 * deletes that row through GenderDialog and waits until it leaves the list. The calling tests then
 * check that the server row is gone and that the remaining row's count reads 0.
 */
package com.ixtetor.cartoon;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixtetor.R;
import com.ixtetor.activity.detail.LogDetailActivity;
import com.ixtetor.activity.detail.MoreCommentsActivity;
import com.ixtetor.dialog.GenderDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The screens the reader and the feeds open: all comments and one with its replies, a log's detail; a manager deletes log comments and replies. */
public class ScreensTest extends CartoonCase {

    @Test
    public void allCommentsOfTheCartoonAndOneWithItsReplies() throws Exception {
        CartoonDetailActivity reader = open("LC1");
        click(reader.getWindow().getDecorView(), R.id.view_all);
        // view_all starts the cartoon's comment list, which is built from the started intent.
        Intent intent = started(reader, CartoonCommentActivity.class);
        CartoonCommentActivity a = Robolectric.buildActivity(CartoonCommentActivity.class, intent).setup().get();
        ViewGroup list = (ViewGroup) a.findViewById(R.id.container);
        // The seed has one comment for the cartoon.
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals("太好看了", text(list.getChildAt(0), R.id.content));
        assertEquals("小红", text(list.getChildAt(0), R.id.name));

        list.getChildAt(0).performClick();
        MoreCommentsActivity more = Robolectric.buildActivity(MoreCommentsActivity.class, started(a, MoreCommentsActivity.class)).setup().get();
        ViewGroup rows = (ViewGroup) more.findViewById(R.id.container);
        // Row 0 is the comment itself and row 1 its one reply, which is why comment_num reads "1".
        idleUntil(() -> rows.getChildCount() == 2);
        assertEquals("小红", text(rows.getChildAt(0), R.id.name));
        assertEquals("1", text(rows.getChildAt(0), R.id.comment_num));
        assertEquals("同感", text(rows.getChildAt(1), R.id.content));
    }

    @Test
    public void logDetailAndDeletedLog() throws Exception {
        // Log L1 is opened as a log of project D1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogDetailActivity.class).putExtra("pliId", "L1").putExtra("piId", "D1");
        LogDetailActivity a = Robolectric.buildActivity(LogDetailActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_view);
        // text finds the first matching view in the list, here the log's header row.
        idleUntil(() -> "今天更新了第二集".equals(text(list, R.id.content)));
        assertEquals("小红", text(list, R.id.name));
        assertEquals(2, ((ViewGroup) list.findViewById(R.id.multi_img)).getChildCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.multi_img).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.recommend_container).getVisibility());
        // The header is followed by one comment row once that reply arrives.
        idleUntil(() -> list.getChildCount() == 2);
        assertEquals("沙发", text(list.getChildAt(1), R.id.content));
        assertEquals("小红", text(list.getChildAt(1), R.id.name));

        // The same intent is reused with a log id the server has no row for; the screen shows a
        // toast and finishes.
        intent.putExtra("pliId", "L404");
        LogDetailActivity gone = Robolectric.buildActivity(LogDetailActivity.class, intent).setup().get();
        idleUntil(gone::isFinishing);
        assertEquals("该贴子已被删除", toast());
        assertTrue(gone.isFinishing());
    }

    /** Row 1 of rows: a long press opens no dialog for ME; signed in at the launcher as the seed manager, it opens GenderDialog, whose 删除 removes the row. */
    private static void deleteSecondRowAsManager(ViewGroup rows) throws InterruptedException {
        idleUntil(() -> rows.getChildCount() == 2);
        // ME is not a manager, so a long press opens no dialog.
        rows.getChildAt(1).performLongClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof GenderDialog);

        signInAtStart("13800000003");
        rows.getChildAt(1).performLongClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof GenderDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.sex1).performClick();
        // The deletion goes to the server, so the row count is polled.
        idleUntil(() -> rows.getChildCount() == 1);
    }

    @Test
    public void managerDeletesALogCommentByLongPress() throws Exception {
        // Unlike logDetailAndDeletedLog, no piId extra is given here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogDetailActivity.class).putExtra("pliId", "L1");
        RecyclerView list = (RecyclerView) Robolectric.buildActivity(LogDetailActivity.class, intent).setup().get().findViewById(R.id.recycler_view);
        deleteSecondRowAsManager(list);
        assertNull(row("logComments", "plcId", "PLC1"));
        // With PLC1 deleted, the header's comment count drops to 0.
        assertEquals("0", text(list, R.id.comment_num));
    }

    @Test
    public void managerDeletesAReplyByLongPress() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreCommentsActivity.class).putExtra("pcId", "PC1").putExtra("pid", "P1");
        ViewGroup rows = (ViewGroup) Robolectric.buildActivity(MoreCommentsActivity.class, intent).setup().get().findViewById(R.id.container);
        deleteSecondRowAsManager(rows);
        assertNull(row("commentReplies", "pcrId", "PCR1"));
        assertEquals("太好看了", text(rows.getChildAt(0), R.id.content));
        // The comment stays as row 0, and its reply count drops from 1 to 0.
        assertEquals("0", text(rows.getChildAt(0), R.id.comment_num));
    }
}
