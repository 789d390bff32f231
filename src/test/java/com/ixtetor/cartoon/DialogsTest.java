package com.ixtetor.cartoon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ixtetor.R;
import com.ixtetor.activity.DownloadZyActivity;
import com.ixtetor.dialog.TauntDialog;
import com.ixtetor.dialog.ThankDialog;
import com.ixtetor.jnwtv.dialog.WayOfWatchingDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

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
    public void tauntAndThankFlashThenGo() {
        Dialog taunt = TauntDialog.start(host);
        Dialog thank = ThankDialog.start(host);
        assertTrue(taunt.isShowing() && thank.isShowing());
        later(500);
        assertFalse(taunt.isShowing() || thank.isShowing());
    }

}
