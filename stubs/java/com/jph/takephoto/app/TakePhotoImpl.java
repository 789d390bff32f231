/** Stand-in for takephoto's TakePhotoImpl: the crop screen keeps the whole picture, writing it to the output file, and hands that file back. */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {

    private final TakeResultListener listener;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCrop(Uri imageUri, Uri outPutUri, CropOptions options) {
        File out = new File(outPutUri.getPath());
        out.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(imageUri.getPath()); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                os.write(buf, 0, n);
            }
        } catch (IOException e) {
            listener.takeFail(new TResult(new TImage(imageUri.getPath())), e.getMessage());
            return;
        }
        listener.takeSuccess(new TResult(new TImage(out.getPath())));
    }

    /**
     * Empty here, while takephoto's own implementation reads the camera, gallery and crop results
     * handed back through the activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
