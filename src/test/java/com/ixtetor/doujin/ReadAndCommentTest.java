/*
 * Drives the doujin reading flow under Robolectric against the replacement server. A catalogue for
 * works F2 is built from an intent, and its chapter list is found inside a fragment. A chapter
 * opens the reader, which in turn opens the comment screen for chapter FC2. Each step checks the
 * screens' texts and also the server tables that the app's requests change, such as read counts,
 * praises, comments and reading positions. Helpers build activities with the same extras their
 * callers pass, and they wait on the looper until lists fill, because the data arrives
 * asynchronously.
 */
package com.ixtetor.doujin;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ixtetor.R;
import com.ixtetor.activity.doujin.DoujinCommentActivity;
import com.ixtetor.activity.doujin.DoujinNumActivity;
import com.ixtetor.activity.doujin.FanMoreCommentActivity;
import com.ixtetor.activity.doujin.ReadDoujinActivity;
import com.ixtetor.dialog.TouristsDialog;
import com.ixtetor.fragment.DoujinListFragment;
import com.ixtetor.server.ReplacementServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J16–J24 and home J12: a reader (13800000003) opens F2 from its catalogue, reads, likes and comments. */
public class ReadAndCommentTest extends DoujinCase {
    /**
     * Account the two reading and commenting tests sign in with; the liked comment's likers array
     * is expected to hold this same value.
     */
    static final String READER = "13800000003";

    /**
     * Unlike a waiting lookup, this runs the looper once and then reads the holder, so the row
     * must be laid out after that single idle or the call fails on a null holder.
     */
    private static View row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        idle();
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** F2's catalogue, opened with the extra its card passes. */
    private static DoujinNumActivity catalogue() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoujinNumActivity.class).putExtra("fId", "F2");
        return Robolectric.buildActivity(DoujinNumActivity.class, intent).setup().get();
    }

    /** The catalogue's chapter list, once its page is made. */
    private static RecyclerView chapters(DoujinNumActivity num) {
        // Searches every fragment for the list page, whose root view is the chapter list itself; a
        // null view means the page is not built yet, and returning null keeps callers polling.
        for (Fragment f : num.getSupportFragmentManager().getFragments())
            if (f instanceof DoujinListFragment && f.getView() != null) return (RecyclerView) f.getView();
        return null;
    }

    /**
     * Opens the comment screen for chapter FC2 and returns only once its list holds four items,
     * the count that chapter's stored comments produce.
     */
    private DoujinCommentActivity comments() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoujinCommentActivity.class).putExtra("fcId", "FC2");
        DoujinCommentActivity a = Robolectric.buildActivity(DoujinCommentActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter().getItemCount() == 4);
        return a;
    }

    @Test
    public void chapterIsReadFromTheCatalogueLineByLine() throws Exception {
        login(READER, "1");
        DoujinNumActivity num = catalogue();
        idleUntil(() -> chapters(num) != null && chapters(num).getAdapter().getItemCount() == 3);
        RecyclerView list = chapters(num);
        assertEquals("星海物语", text(root(num), R.id.cartoon_title));
        assertEquals("1人喜欢", text(root(num), R.id.tv_praise_num));
        ((Toolbar) num.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_settings, 0);
        // With the works info loaded, the toolbar's settings item starts a share screen whose page
        // URL carries fId F2 and the client type.
        assertTrue(shadowOf(num).getNextStartedActivity().getStringExtra("webpageUrl").startsWith("https://appserver.example:8080/share/fan?fId=F2&clientType=A&"));
        assertEquals("第1话", text(row(list, 0), R.id.tv_num));
        assertEquals("未阅读", text(row(list, 0), R.id.tv_completion));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_clock).getVisibility());
        // The clock-marked second chapter is tapped first; the controller taken next is expected
        // to be the reader for the first chapter.
        row(list, 1).performClick();
        row(list, 0).performClick();
        ActivityController<ReadDoujinActivity> opened = nextController(num, ReadDoujinActivity.class);
        ReadDoujinActivity reader = opened.get();
        // Opening the chapter is expected to raise its server-side read count to 13.
        assertEquals(13, row("fanChapters", "fcId", "FC2").get("readingAmt").getAsInt());

        RecyclerView lines = (RecyclerView) reader.findViewById(R.id.ry);
        assertEquals("星海物语", text(root(reader), R.id.title));
        // The reader starts with one line and each tap on the click area adds one, so two taps
        // give 3; the end marker shows once the last line is out.
        assertEquals(1, lines.getAdapter().getItemCount());
        click(root(reader), R.id.rl_click);
        click(root(reader), R.id.rl_click);
        assertEquals(3, lines.getAdapter().getItemCount());
        assertEquals("星", text(row(lines, 1), R.id.tv_name));
        assertEquals(View.VISIBLE, reader.findViewById(R.id.rl_over).getVisibility());
        // A further tap at the end of the final chapter gives only the latest-chapter toast.
        click(root(reader), R.id.rl_click);
        assertEquals("已经是最新一话了", toast());

        // The thumb starts selected, matching the one like the catalogue showed; tapping it
        // unlikes, so FC2's praise rows end empty.
        assertTrue(reader.findViewById(R.id.iv_thumb).isSelected());
        click(root(reader), R.id.ll_thumb);
        idleUntil(() -> !reader.findViewById(R.id.iv_thumb).isSelected());
        assertTrue(rows("fanPraises", "fcId", "FC2").isEmpty());

        assertEquals("评论 2", text(root(reader), R.id.tv_comment));
        click(root(reader), R.id.tv_comment);
        Intent toComments = shadowOf(reader).getNextStartedActivity();
        assertEquals("FC2", toComments.getStringExtra("fcId"));
        // The comment screen is built from the exact intent the reader started, while the reader
        // stays alive so its label can be checked after the post.
        DoujinCommentActivity comments = Robolectric.buildActivity(DoujinCommentActivity.class, toComments).setup().get();
        click(root(comments), R.id.input_comment);
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(input, R.id.comment_edit, "太好看了");
        click(input, R.id.btn_send);
        idleUntil(() -> "评论成功".equals(toast()));
        // The still-open reader is expected to update its count from 2 to 3 after the post.
        idleUntil(() -> "评论 3".equals(text(root(reader), R.id.tv_comment)));
        // Pausing the reader is what the test relies on to store the position: after all 3 lines
        // were shown the stored itemPosition is 3, and the catalogue row reads 100% (3 of 3).
        opened.pause();
        idleUntil(() -> rows("fanReads", "fcId", "FC2").get(0).get("itemPosition").getAsInt() == 3);
        assertEquals("已阅100%", text(row(list, 0), R.id.tv_completion));
    }

    @Test
    public void commentIsPostedAndLiked() throws Exception {
        login(READER, "1");
        DoujinCommentActivity a = comments();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_hot).getVisibility());
        assertEquals("好看！", text(row(list, 0), R.id.content));
        click(root(a), R.id.input_comment);
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // A single space counts as empty and is refused with a toast, so only the later valid post
        // adds a row, giving 3 in total.
        type(input, R.id.comment_edit, " ");
        click(input, R.id.btn_send);
        assertEquals("亲，请填写评论内容！", toast());
        // 301 copies of one character, one over the 300-character limit, refused the same way.
        type(input, R.id.comment_edit, new String(new char[301]).replace('\0', '好'));
        click(input, R.id.btn_send);
        assertEquals("亲，请少于300个字！", toast());
        type(input, R.id.comment_edit, "太好看了");
        click(input, R.id.btn_send);
        idleUntil(() -> "评论成功".equals(toast()));
        assertEquals(3, rows("fanComments", "fcId", "FC2").size());
        // The list grows from 4 to 5 items and the new comment is shown first.
        idleUntil(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("太好看了", text(row(list, 0), R.id.content));

        View second = row(list, 2);
        assertEquals("期待下一话", text(second, R.id.content));
        // Liking the comment FCC2 sets its count to 1 and stores the reader's account as its first
        // liker.
        click(second, R.id.amount_icon);
        idleUntil(() -> "1".equals(text(row(list, 2), R.id.amount_num)));
        assertEquals(READER, rows("fanComments", "fccId", "FCC2").get(0).getAsJsonArray("likers").get(0).getAsString());
    }

    @Test
    public void touristIsAskedToSignInBeforeCommentingOrLiking() throws Exception {
        // Signs in with type "2", the tourist sign-in the home feed's tourist test also uses.
        login("T1", "2");
        DoujinCommentActivity a = comments();
        click(root(a), R.id.input_comment);
        // Both the comment input and a comment's like icon must open the tourist dialog instead of
        // acting; dismissing the first dialog shows that the second is a fresh one.
        assertTrue(ShadowDialog.getLatestDialog() instanceof TouristsDialog);
        ShadowDialog.getLatestDialog().dismiss();
        click(row((RecyclerView) a.findViewById(R.id.recyclerView), 1), R.id.amount_icon);
        assertTrue(ShadowDialog.getLatestDialog() instanceof TouristsDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void notificationsOpenTheCommentsOrSayTheyAreGone() throws Exception {
        // Opens the comment-notification screen with no sign-in; for a known comment id it
        // forwards to the comment list of the chapter that holds it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FanMoreCommentActivity.class).putExtra("fccId", "FCC2");
        FanMoreCommentActivity more = Robolectric.buildActivity(FanMoreCommentActivity.class, intent).setup().get();
        DoujinCommentActivity list = next(more, DoujinCommentActivity.class);
        assertEquals("FC2", list.getIntent().getStringExtra("fcId"));
        // Reusing the intent with an unknown comment id makes the screen finish itself and toast
        // that the comment was deleted.
        intent.putExtra("fccId", "FCC9");
        FanMoreCommentActivity gone = Robolectric.buildActivity(FanMoreCommentActivity.class, intent).setup().get();
        idleUntil(gone::isFinishing);
        assertEquals("该评论已被删除", toast());
    }

    @Test
    public void shareWaitsForTheWorksInfo() throws Exception {
        // With the server stopped the works info never arrives, so the share item must start
        // nothing.
        ReplacementServer.stop();
        DoujinNumActivity num = catalogue();
        ((Toolbar) num.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_settings, 0);
        assertNull(shadowOf(num).getNextStartedActivity());
    }

    @Test
    public void refusedChapterListStopsLoading() throws Exception {
        // Giving the signed-in user an expired token makes the chapter request be refused with a
        // sign-in toast.
        row("users", "account", ME).addProperty("token", "tk-expired");
        DoujinNumActivity num = catalogue();
        idleUntil(() -> chapters(num) != null && "请先登录".equals(toast()));
        // After 100 ms more, the list's first child must hold a description view, as the empty
        // notification list's row also does.
        later(100);
        assertNotNull(chapters(num).getChildAt(0).findViewById(R.id.description));
    }
}
