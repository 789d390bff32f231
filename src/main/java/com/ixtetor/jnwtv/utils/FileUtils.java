/*
 * Builds file paths for camera captures inside app-owned storage.
 */
package com.ixtetor.jnwtv.utils;

import android.os.Environment;

import com.ixtetor.App;

import java.io.File;

public class FileUtils {

    /**
     * 拍照输出文件的新路径（应用的图片目录）
     */
    public static String generateCameraImageFilename() {
        File dir = App.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Falls back to internal files when external storage is unavailable; the name embeds the
        // current milliseconds, such as IMG_1000.jpg.
        if (dir == null)
            dir = App.context.getFilesDir();
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }
}
