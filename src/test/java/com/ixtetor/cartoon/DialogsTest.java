package com.ixtetor.cartoon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.ixtetor.R;
import com.ixtetor.activity.DownloadZyActivity;
import com.ixtetor.bean.NotificationMsg;
import com.ixtetor.dialog.TauntDialog;
import com.ixtetor.dialog.ThankDialog;
import com.ixtetor.jnwtv.common.multimg.PhotoPickerActivity;
import com.ixtetor.jnwtv.dialog.GiftFeedbackAudioDialog;
import com.ixtetor.jnwtv.dialog.GiftFeedbackOpenedDialog;
import com.ixtetor.jnwtv.dialog.PictureChannelDialog;
import com.ixtetor.jnwtv.dialog.WayOfWatchingDialog;
import com.ixtetor.jnwtv.utils.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DialogsTest extends CartoonCase {
    private Activity host;

    @Before
    public void host() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void pictureSourceGalleryAndCamera() throws Exception {
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "a.jpg");
        photo.getParentFile().mkdirs();
        assertTrue(photo.createNewFile());
        Dialog d = PictureChannelDialog.startSelf(host, false, "/sdcard/out.jpg", null, 1, true);
        assertEquals(View.VISIBLE, d.findViewById(R.id.camera_container).getVisibility());
        click(d.getWindow().getDecorView(), R.id.gallery);
        assertFalse(d.isShowing());
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(1731, pick.requestCode);
        assertEquals(0, pick.intent.getIntExtra("mode", -1));
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick.intent).setup().get();
        ViewGroup images = (ViewGroup) picker.findViewById(R.id.container);
        assertEquals(1, images.getChildCount());
        images.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(photo.getPath(), shadowOf(picker).getResultIntent().getStringArrayListExtra("selected_images").get(0));

        click(PictureChannelDialog.startSelf(host, false, FileUtils.generateCameraImageFilename(), null, 9).getWindow().getDecorView(), R.id.camera);
        ShadowActivity.IntentForResult camera = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(1732, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
    }

    @Test
    public void wayOfWatchingRefusesCartoonInTheMakingAndOffersTheOriginal() {
        Dialog d = WayOfWatchingDialog.startSelf(host, true, new Intent(), "星之海", "http://dl.example/a.apk", "简介", "海风", "原著简介", "", "P1", "N");
        idle();
        assertEquals(View.VISIBLE, d.findViewById(R.id.making).getVisibility());
        click(d.getWindow().getDecorView(), R.id.beauty_container);
        assertEquals("漫画正在产出中", toast());
        assertTrue(d.isShowing());
        click(d.getWindow().getDecorView(), R.id.zy_container);
        assertFalse(d.isShowing());
        Intent zy = started(host, DownloadZyActivity.class);
        assertEquals("P1", zy.getStringExtra("pild"));
        DownloadZyActivity page = Robolectric.buildActivity(DownloadZyActivity.class, zy).setup().get();
        assertEquals("原著简介", text(page.getWindow().getDecorView(), R.id.tv_desc));
        click(page.getWindow().getDecorView(), R.id.btn_download);
        assertEquals("http://dl.example/a.apk", shadowOf(page).getNextStartedActivityForResult().intent.getDataString());
    }

    @Test
    public void giftFeedbackShowsTheMessages() {
        NotificationMsg msg = new NotificationMsg();
        msg.notifyMsg = "小红打开了你的礼物";
        msg.likingVolMsg = "好感度+10";
        Dialog audio = new GiftFeedbackAudioDialog(host, false, msg);
        audio.show();
        click(audio.getWindow().getDecorView(), R.id.iv_switcher);
        assertEquals("小红打开了你的礼物", text(audio.getWindow().getDecorView(), R.id.tv_prompt));
        assertEquals(View.GONE, audio.findViewById(R.id.progress).getVisibility());
        click(audio.getWindow().getDecorView(), R.id.iv_close);
        assertFalse(audio.isShowing());
        Dialog opened = new GiftFeedbackOpenedDialog(host, false, msg, true);
        opened.show();
        assertEquals("好感度+10", text(opened.getWindow().getDecorView(), R.id.tv_liking));
    }

    @Test
    public void tauntAndThankFlashThenGo() {
        Dialog taunt = TauntDialog.start(host);
        Dialog thank = ThankDialog.start(host);
        assertTrue(taunt.isShowing() && thank.isShowing());
        later(500);
        assertFalse(taunt.isShowing() || thank.isShowing());
    }

}
