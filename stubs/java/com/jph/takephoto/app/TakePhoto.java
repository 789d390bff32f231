/** Stand-in for takephoto's TakePhoto: the crop step and its result listener. */
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

public interface TakePhoto {

    void onCrop(Uri imageUri, Uri outPutUri, CropOptions options);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
