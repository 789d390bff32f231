/*
 * Robolectric tests of the author's existing work F1. page() walks from the hub card to
 * DoujinDetailActivity and waits for its chapter list. lineAction taps a line's pen icon and then
 * a popup action, and pickPicture feeds a generated JPEG back as a gallery result through the
 * channel dialog the screen has just opened. The tests cover editing draft lines, working offline,
 * committing, submitting and withdrawing chapters, the server's content check, renaming, finishing
 * the work, editing its info, adding a role with a cropped avatar, uploading a cover, deleting the
 * last chapter and the retention label. Each result is read back from the server tables.
 */
package com.ixtetor.doujin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.ixtetor.R;
import com.ixtetor.activity.doujin.CommitDoujinActivity;
import com.ixtetor.activity.doujin.DoujinDetailActivity;
import com.ixtetor.activity.doujin.DoujinEditItemActivity;
import com.ixtetor.activity.doujin.EditDoujinActivity;
import com.ixtetor.activity.doujin.EditDoujinDetailActivity;
import com.ixtetor.activity.doujin.SelfCreatedActivity;
import com.ixtetor.activity.picture.PhotoCropActivity;
import com.ixtetor.dialog.LoadingDialog;
import com.ixtetor.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J5–J7, J10–J15: the author's work page, its chapters and the chapter editor. */
public class EditChapterTest extends DoujinCase {

    /** F1, the author's latest work, opened from its card on the 自创作品 hub. */
    private DoujinDetailActivity page() throws InterruptedException {
        // A new hub is built on every call, so page() can be called again after server.reset().
        SelfCreatedActivity hub = Robolectric.buildActivity(SelfCreatedActivity.class).setup().get();
        idleUntil(() -> hub.findViewById(R.id.ll_production).getVisibility() == View.VISIBLE);
        click(root(hub), R.id.ll_production);
        DoujinDetailActivity page = next(hub, DoujinDetailActivity.class);
        // The chapter list loads asynchronously. Callers read row 0 only after it has arrived.
        idleUntil(() -> chapters(page).getAdapter().getCount() > 0);
        return page;
    }

    private static ListView chapters(Activity page) {
        return (ListView) page.findViewById(R.id.my_lv);
    }

    private static View chapter(Activity page, int i) {
        // Each call builds a fresh row through getView with a null convertView. It is not the row
        // on screen, but its clicks reach the adapter's listeners.
        ListView lv = chapters(page);
        return lv.getAdapter().getView(i, null, lv);
    }

    private List<String> lines(String fcId) {
        // Returns the contents of the chapter's fanItems in table order, which is the order the
        // assertions expect.
        List<String> out = new ArrayList<>();
        for (JsonObject it : rows("fanItems", "fcId", fcId)) out.add(it.get("content").getAsString());
        return out;
    }

    /** Taps line i of the editor and then action id in the popup above it. */
    private static void lineAction(EditDoujinDetailActivity editor, int i, int id) {
        RecyclerView ry = (RecyclerView) editor.findViewById(R.id.ry_edit);
        // Requires the holder for line i to be bound. Only lines inside the laid-out list can be
        // tapped.
        ry.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_pen).performClick();
        idle();
        // The popup is read from the application shadow, since it belongs to no dialog.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        click(popup.getContentView(), id);
    }

    /** Picks a new picture from the gallery in the channel dialog that the screen has just opened. */
    private static void pickPicture(Activity screen, int w, int h) throws Exception {
        // The nanoTime name keeps pictures from repeated calls apart. The bitmap is w by h pixels,
        // saved as JPEG at quality 90.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Uses the latest dialog, so this must be called right after the tap that opened the
        // channel dialog.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.gallery);
        Intent picker = shadowOf(screen).getNextStartedActivity();
        // putStringArrayListExtra needs an ArrayList, so the immutable List.of result is copied
        // into one.
        ArrayList<String> picked = new ArrayList<>(List.of(picture.getPath()));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selected_images", picked));
    }

    private static void say(EditDoujinDetailActivity editor, String line) {
        type(root(editor), R.id.edit, line);
        click(root(editor), R.id.btn_send);
    }

    @Test
    public void draftLinesAreAddedMovedEditedAndDeletedOnTheServer() throws Exception {
        DoujinDetailActivity page = page();
        View row = chapter(page, 0);
        // The seeded first chapter starts uncommitted.
        assertEquals("未提交", text(row, R.id.tv_commit));
        click(row, R.id.ll_edit);
        EditDoujinDetailActivity editor = next(page, EditDoujinDetailActivity.class);
        RecyclerView ry = (RecyclerView) editor.findViewById(R.id.ry_edit);
        assertEquals(2, ry.getAdapter().getItemCount());
        assertEquals("你好，这是第一话。", text(ry.findViewHolderForAdapterPosition(0).itemView, R.id.tv_content));

        say(editor, "夜深了");
        // Sending adds a third line. The test waits until both the server and the adapter have it.
        idleUntil(() -> lines("FC1").size() == 3 && ry.getAdapter().getItemCount() == 3);
        lineAction(editor, 0, R.id.tv_under);
        idleUntil(() -> lines("FC1").get(0).equals("天色渐暗。")
                && text(ry.findViewHolderForAdapterPosition(0).itemView, R.id.tv_content).equals("天色渐暗。"));
        lineAction(editor, 0, R.id.tv_up);
        assertEquals("当前条目为第一条，不能上移了", toast());
        lineAction(editor, 2, R.id.tv_del);
        idleUntil(() -> lines("FC1").size() == 2 && ry.getAdapter().getItemCount() == 2);

        lineAction(editor, 1, R.id.tv_edit);
        Intent asked = shadowOf(editor).getNextStartedActivity();
        DoujinEditItemActivity item = Robolectric.buildActivity(DoujinEditItemActivity.class, asked).setup().get();
        type(root(item), R.id.edit, "你好，这是改过的第一话。");
        click(root(item), R.id.tv_save);
        idleUntil(item::isFinishing);
        // DoujinEditItemActivity finishes with result code 40. The test passes that result back
        // itself, because Robolectric does not deliver it between separately built activities.
        assertEquals(40, shadowOf(item).getResultCode());
        shadowOf(editor).receiveResult(asked, 40, shadowOf(item).getResultIntent());
        idle();
        assertEquals("你好，这是改过的第一话。", text(ry.findViewHolderForAdapterPosition(1).itemView, R.id.tv_content));
        // The edited line keeps its position 1, so the server order is the swapped pair with the
        // new text.
        assertEquals(List.of("天色渐暗。", "你好，这是改过的第一话。"), lines("FC1"));

        // The permission is granted first, so the picture tap goes on to the channel dialog that
        // pickPicture uses.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(root(editor), R.id.iv_pic);
        pickPicture(editor, 40, 30);
        idleUntil(() -> rows("fanItems", "fcId", "FC1").size() == 3);
        JsonObject img = rows("fanItems", "fcId", "FC1").get(2);
        assertEquals("2", img.get("contentType").getAsString());
        // A picture becomes the third item, with contentType "2" and exactly one upload under its
        // imgKey.
        assertEquals(1, rows("uploads", "key", img.get("imgKey").getAsString()).size());
    }

    @Test
    public void offlineTheEditorStaysUsable() throws Exception {
        DoujinDetailActivity page = page();
        click(chapter(page, 0), R.id.ll_edit);
        EditDoujinDetailActivity editor = next(page, EditDoujinDetailActivity.class);
        // Without a network, each send shows the network toast and leaves the send button enabled,
        // so the line can be sent again.
        network(null);
        say(editor, "夜深了");
        assertEquals("您的网络未连接", toast());
        assertTrue(editor.findViewById(R.id.btn_send).isEnabled());
        lineAction(editor, 0, R.id.tv_insert);
        say(editor, "天色渐暗。");
        assertEquals("您的网络未连接", toast());
        assertTrue(editor.findViewById(R.id.btn_send).isEnabled());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(root(editor), R.id.iv_pic);
        pickPicture(editor, 40, 30);
        idle();
        // The picture upload opens a LoadingDialog. It must already be closed, and no line is
        // added on the server.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, lines("FC1").size());
    }

    @Test
    public void newChapterIsCommittedThenSubmittedAndWithdrawn() throws Exception {
        DoujinDetailActivity page = page();
        click(root(page), R.id.tv_creat);
        // tv_creat opens the editor for a new chapter.
        EditDoujinDetailActivity editor = next(page, EditDoujinDetailActivity.class);
        say(editor, "第二话开始");
        say(editor, "天亮了");
        click(root(editor), R.id.tv_save);
        // Saving opens a fresh work page and finishes the old one.
        DoujinDetailActivity second = next(editor, DoujinDetailActivity.class);
        assertTrue(page.isFinishing());
        idleUntil(() -> chapters(second).getAdapter().getCount() == 2);
        // The new chapter is listed first and numbered 2, so the list runs newest first.
        assertEquals("第2话", text(chapter(second, 0), R.id.tv_list_num));
        // On the server it is F1's second chapter, holding the two lines in the order sent.
        String fcId = rows("fanChapters", "fId", "F1").get(1).get("fcId").getAsString();
        assertEquals(List.of("第二话开始", "天亮了"), lines(fcId));

        // Tapping on a committed chapter publishes it (addState "2") and starts the WeChat share
        // with fanShare set.
        click(chapter(second, 0), R.id.tv_uporcomit);
        Intent share = null;
        // Polls for up to 1000 rounds of idle plus a 10 ms sleep, about 10 seconds, and stops at
        // the first started intent.
        for (int i = 0; i < 1000 && share == null; i++) {
            idle();
            share = shadowOf(second).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertEquals(WXEntryActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getBooleanExtra("fanShare", false));
        assertEquals("2", rows("fanChapters", "fcId", fcId).get(0).get("addState").getAsString());
        // A second tap on the published chapter withdraws it: addState returns to "1" and a toast
        // follows.
        click(chapter(second, 0), R.id.tv_uporcomit);
        idleUntil(() -> "1".equals(rows("fanChapters", "fcId", fcId).get(0).get("addState").getAsString()));
        idleUntil(() -> "下架成功".equals(toast()));
    }

    @Test
    public void submittingChecksTheChapter() throws Exception {
        // Putting a flagged word into FCI1 makes the server's check hold the chapter for review.
        row("fanItems", "fciId", "FCI1").addProperty("content", "违禁的台词");
        DoujinDetailActivity page = page();
        click(chapter(page, 0), R.id.tv_uporcomit);
        CommitDoujinActivity review = next(page, CommitDoujinActivity.class);
        assertEquals("正在审核", text(root(review), R.id.title));
        assertTrue(text(root(review), R.id.tv_detail).contains("第1条对话含有“违禁”"));
        assertEquals("3", rows("fanChapters", "fcId", "FC1").get(0).get("addState").getAsString());

        // reset restores the seeded tables, undoing the FCI1 edit. Removing FCI2 then leaves one
        // line, so the second submission fails only on the line count.
        server.reset();
        server.state().table("fanItems").remove(row("fanItems", "fciId", "FCI2"));
        DoujinDetailActivity again = page();
        click(chapter(again, 0), R.id.tv_uporcomit);
        CommitDoujinActivity failed = next(again, CommitDoujinActivity.class);
        assertEquals("提交失败", text(root(failed), R.id.title));
        // The detail starts with a line break before the reason.
        assertEquals("\n本话至少需要两条对话", text(root(failed), R.id.tv_detail));
    }

    @Test
    public void chapterIsRenamedWorkFinishedAndItsInfoEdited() throws Exception {
        DoujinDetailActivity page = page();
        click(chapter(page, 0), R.id.iv_pen);
        View name = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // A title of only spaces counts as no title, and the reply names the missing chapterTitle.
        type(name, R.id.et_title, "  ");
        click(name, R.id.btn_ok);
        idleUntil(() -> "缺少参数chapterTitle".equals(toast()));
        type(name, R.id.et_title, "相遇");
        click(name, R.id.btn_ok);
        idleUntil(() -> "提交成功".equals(toast()));
        assertEquals("相遇", rows("fanChapters", "fcId", "FC1").get(0).get("chapterTitle").getAsString());

        // Finishing the work sets updateState "1", shows the finished banner and hides the
        // new-chapter button.
        click(root(page), R.id.tv_end);
        idleUntil(() -> page.findViewById(R.id.rl_end).getVisibility() == View.VISIBLE);
        assertEquals("1", rows("fans", "fId", "F1").get(0).get("updateState").getAsString());
        assertEquals(View.GONE, page.findViewById(R.id.rl_creat).getVisibility());

        click(root(page), R.id.ll_edit);
        Intent asked = shadowOf(page).getNextStartedActivity();
        // The page started the form without it running, so it is built from that intent. It shows
        // the current name.
        EditDoujinActivity form = Robolectric.buildActivity(EditDoujinActivity.class, asked).setup().get();
        assertEquals("第一部同人", text(root(form), R.id.et_name));
        type(root(form), R.id.et_name, "第一部同人（修订）");
        click(root(form), R.id.tv_save);
        idleUntil(form::isFinishing);
        // The form finishes with result code 20. The result is handed back to the page, which then
        // shows the new name.
        assertEquals(20, shadowOf(form).getResultCode());
        shadowOf(page).receiveResult(asked, 20, shadowOf(form).getResultIntent());
        idle();
        assertEquals("第一部同人（修订）", text(root(page), R.id.tv_title));
        assertEquals("第一部同人（修订）", rows("fans", "fId", "F1").get(0).get("fanName").getAsString());
    }

    @Test
    public void newRoleGetsACroppedAvatarAndSpeaksInTheNextChapter() throws Exception {
        DoujinDetailActivity page = page();
        click(root(page), R.id.tv_creat);
        EditDoujinDetailActivity editor = next(page, EditDoujinDetailActivity.class);
        RecyclerView roles = (RecyclerView) editor.findViewById(R.id.hori_listview);
        // The new chapter's editor offers three items in the role row. Tapping position 0 opens
        // the role dialog.
        assertEquals(3, roles.getAdapter().getItemCount());
        roles.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        View role = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(role, R.id.btn_ok);
        // A role without an avatar is refused.
        assertEquals("头像不能为空", toast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(role, R.id.iv_head);
        pickPicture(editor, 80, 50);
        // After the gallery pick, the editor starts PhotoCropActivity. Its result is returned by
        // hand as RESULT_OK.
        Intent asked = shadowOf(editor).getNextStartedActivity();
        PhotoCropActivity crop = Robolectric.buildActivity(PhotoCropActivity.class, asked).setup().get();
        click(root(crop), R.id.tv_save);
        shadowOf(editor).receiveResult(asked, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        // The placeholder text hides once the cropped avatar is shown.
        idleUntil(() -> role.findViewById(R.id.tv_head).getVisibility() == View.GONE);
        type(role, R.id.et_name, "小白");
        click(role, R.id.btn_ok);
        // Confirming adds the role to the row, making four items.
        assertEquals(4, roles.getAdapter().getItemCount());
        say(editor, "我是小白");
        say(editor, "请多关照");
        click(root(editor), R.id.tv_save);
        next(editor, DoujinDetailActivity.class);
        // The role is F1's third role, index 2, and its head image has exactly one upload.
        JsonObject added = rows("fanRoles", "fId", "F1").get(2);
        assertEquals("小白", added.get("roleName").getAsString());
        assertEquals(1, rows("uploads", "key", added.get("roleHeadImg").getAsString()).size());
        String fcId = rows("fanChapters", "fId", "F1").get(1).get("fcId").getAsString();
        // The first line of the new chapter is stored with roleId 3.
        assertEquals(3, rows("fanItems", "fcId", fcId).get(0).get("roleId").getAsInt());
    }

    @Test
    public void coverIsUploadedWithTheServersToken() throws Exception {
        DoujinDetailActivity page = page();
        click(root(page), R.id.ll_edit);
        EditDoujinActivity form = Robolectric.buildActivity(EditDoujinActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // Both camera and storage permissions are granted, so the cover tap reaches the channel
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(root(form), R.id.rl_cover);
        pickPicture(form, 60, 80);
        // cv appears once the upload has finished, so the upload row exists by then.
        idleUntil(() -> form.findViewById(R.id.cv).getVisibility() == View.VISIBLE);
        JsonObject upload = server.state().table("uploads").get(0).getAsJsonObject();
        assertTrue(upload.get("key").getAsString().startsWith("FI" + ME));
        click(root(form), R.id.tv_save);
        idleUntil(form::isFinishing);
        // The saved coverUrl is the image base address from login followed by the upload key.
        assertEquals("https://appserver.example:8080/img/" + upload.get("key").getAsString(),
                rows("fans", "fId", "F1").get(0).get("coverUrl").getAsString());
    }

    @Test
    public void deletingTheLastChapterDeletesTheWork() throws Exception {
        DoujinDetailActivity page = page();
        // Deleting F1's only chapter warns that it is the last one.
        click(chapter(page, 0), R.id.tv_delete);
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(text(confirm, R.id.content).contains("最后一话"));
        click(confirm, R.id.btn_ok);
        // Confirming deletes the whole work with its lines and finishes the page.
        idleUntil(page::isFinishing);
        assertTrue(rows("fans", "fId", "F1").isEmpty());
        assertTrue(rows("fanItems", "fcId", "FC1").isEmpty());
    }

    @Test
    public void retentionOfAPublishedChapterKeepsItsFraction() throws Exception {
        // The row is edited before page() loads, so the page reads a published chapter with
        // readingAmt "5". The rate is shown with two decimals.
        JsonObject first = row("fanChapters", "fcId", "FC1");
        first.addProperty("addState", "2");
        first.addProperty("readingAmt", "5");
        assertEquals("留存率50.00%", text(chapter(page(), 0), R.id.tv_save));
    }
}
