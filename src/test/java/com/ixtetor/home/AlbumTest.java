package com.ixtetor.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.ixtetor.R;
import com.ixtetor.activity.user.UploadAlbumsActivity;
import com.ixtetor.fragment.AlbumListFragment;
import com.ixtetor.jnwtv.personal.UserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J13: the own album on the user's page adds a photo through the gallery and the upload screen. */
public class AlbumTest extends FeedsCase {

    @Test
    public void ownAlbumAddsAPhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("account", ME);
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class, open).setup().get();
        RecyclerView album = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof AlbumListFragment) album = f.getView().findViewById(R.id.recyclerview);
        }
        RecyclerView list = album;
        until(() -> list.getAdapter().getItemCount() == 1 + 8 + 1);

        row(list, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
        Intent picker = nextStarted();
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selected_images", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        Intent upload = nextStarted();
        assertEquals(UploadAlbumsActivity.class.getName(), upload.getComponent().getClassName());

        UploadAlbumsActivity uploader = Robolectric.buildActivity(UploadAlbumsActivity.class, upload).setup().get();
        uploader.findViewById(R.id.submit).performClick();
        until(uploader::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(uploader).getResultCode());
        assertEquals(9, server.state().where("photos", "account", ME).size());

        shadowOf(page).receiveResult(upload, Activity.RESULT_OK, null);
        until(() -> list.getAdapter().getItemCount() == 1 + 9 + 1);
    }
}
