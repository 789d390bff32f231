/*
 * Walks the user's own album through both ways of adding a photo. The gallery result and the
 * camera capture each lead to the upload screen, whose result goes back to the user page, and the
 * page then shows one more photo. The helpers play the other side of each handoff: they tap the
 * add row and the dialog, answer the page's started intents with results, and submit the upload
 * screen.
 */
package com.ixtetor.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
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
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J13: the own album on the user's page adds photos through the gallery or the camera and the upload screen. */
public class AlbumTest extends FeedsCase {

    @Test
    public void ownAlbumAddsPhotosFromTheGalleryAndTheCamera() throws Exception {
        // Granted up front; the camera choice below is expected to start the capture intent at
        // once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("account", ME);
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class, open).setup().get();
        RecyclerView album = null;
        // Takes the album list from the page's album fragment; the loop keeps the last match.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof AlbumListFragment) album = f.getView().findViewById(R.id.recyclerview);
        }
        RecyclerView list = album;
        // The add row at position 0, eight stored photos and one more row: 1 + 8 + 1 = 10 items.
        until(() -> list.getAdapter().getItemCount() == 1 + 8 + 1);

        Intent picker = choose(list, R.id.gallery);
        // A three-byte temp file is enough here, since the gallery result carries only a list of
        // paths in selected_images.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        upload(page, picker, new Intent().putStringArrayListExtra("selected_images", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // The server then holds 9 photos for ME and the list 1 + 9 + 1 items.
        assertEquals(9, rows("photos", "account", ME).size());
        until(() -> list.getAdapter().getItemCount() == 1 + 9 + 1);

        // the camera app's part: it writes the picture to EXTRA_OUTPUT and answers RESULT_OK
        Intent camera = choose(list, R.id.camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.ixtetor.fileprovider", output.getAuthority());
        // The file goes into the external Pictures directory under the URI's last segment, where
        // the test expects the provider's output to land; a 4×4 JPEG makes it a real image.
        try (OutputStream out = new FileOutputStream(new File(page.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // No result intent: the capture is read from the output file.
        upload(page, camera, null);
        until(() -> list.getAdapter().getItemCount() == 1 + 10 + 1);
    }

    /** Taps the album's add row and, in the picture dialog, source; returns the intent it starts. */
    private static Intent choose(RecyclerView list, int source) throws InterruptedException {
        // Row 0 is the add row; tapping it opens the picture dialog holding the gallery and camera
        // buttons.
        row(list, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(source).performClick();
        return nextStarted();
    }

    /** Answers source with RESULT_OK, sends the upload screen it opens, and hands its result back to the page. */
    private static void upload(UserInfoActivity page, Intent source, Intent result) throws InterruptedException {
        // Hands the source's result to the page, which must then start the upload screen;
        // submitting there finishes it with RESULT_OK, and passing that back lets the page reload
        // the album.
        shadowOf(page).receiveResult(source, Activity.RESULT_OK, result);
        Intent upload = nextStarted();
        assertEquals(UploadAlbumsActivity.class.getName(), upload.getComponent().getClassName());
        UploadAlbumsActivity uploader = Robolectric.buildActivity(UploadAlbumsActivity.class, upload).setup().get();
        uploader.findViewById(R.id.submit).performClick();
        until(uploader::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(uploader).getResultCode());
        shadowOf(page).receiveResult(upload, Activity.RESULT_OK, null);
    }
}
