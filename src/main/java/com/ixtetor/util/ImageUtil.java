/*
 * Image helpers for the app: launching the camera to write into a file shared through a
 * FileProvider, a cheap scale-down blur, downsampling a local photo into a JPEG in the cache
 * directory before upload, aspect-preserving resizing, a GIF check on URLs, and a random
 * placeholder cover. The methods share no state; only the camera request code and size limit are
 * constants.
 */
package com.ixtetor.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import com.ixtetor.App;
import com.ixtetor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class ImageUtil {
    /**
     * Request code the camera result comes back with in the activity's onActivityResult.
     */
    private static final int REQUEST_CAMERA = 1732;
    /**
     * Longest side, in pixels, that processLocalImage reduces photos towards.
     */
    private static final int MAX_SIDE = 1280;
    private static final int[] DOUJIN_IMGS = {R.drawable.doujin_01, R.drawable.doujin_02, R.drawable.doujin_03,
            R.drawable.doujin_04, R.drawable.doujin_05, R.drawable.doujin_06, R.drawable.doujin_07,
            R.drawable.doujin_08, R.drawable.doujin_09, R.drawable.doujin_10};

    /**
     * 拍照，结果回到 onActivityResult(1732)
     */
    public static void cameraCapture(Activity activity, String outputPath) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file is exposed as a content URI under this authority, which must match a
        // FileProvider the app declares; the write grant lets the camera app save into it.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "com.ixtetor.fileprovider", new File(outputPath)));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 模糊：先缩小再放大（radius 越大越糊），不改动原图
     */
    public static Bitmap doBlur(Bitmap src, int radius, boolean canReuseInBitmap) {
        int w = src.getWidth(), h = src.getHeight();
        // Shrinking by radius and scaling back with filtering averages detail away: a 400x300
        // bitmap with radius 10 goes to 40x30 and back. Each side is at least 1, so a radius
        // bigger than the bitmap still works; radius must be at least 1.
        Bitmap small = Bitmap.createScaledBitmap(src, Math.max(1, w / radius), Math.max(1, h / radius), true);
        return Bitmap.createScaledBitmap(small, w, h, true);
    }

    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 上传前压缩：长边缩到 1280 以内，存为 JPEG，返回新路径；读不出时原样返回
     */
    public static String processLocalImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the dimensions, so no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size until the longest side fits: for 4000x3000 the side goes 4000,
        // 2000, 1000, so inSampleSize ends at 4 and the photo decodes at about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A file that cannot be decoded leaves the upload using the original path.
        if (bitmap == null)
            return path;
        // Each call writes a new file named by the current millisecond into the cache directory,
        // as quality-80 JPEG.
        File out = new File(App.context.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return path;
        }
    }

    /**
     * 等比缩放到 maxW x maxH 以内
     */
    public static Bitmap resizeFanBitmap(Bitmap src, int maxW, int maxH) {
        // The smaller ratio bounds both sides: 800x600 into 400x400 gives min(0.5, 0.667) = 0.5,
        // so 400x300. A ratio above 1 enlarges a smaller bitmap; each side is kept at least 1.
        float scale = Math.min((float) maxW / src.getWidth(), (float) maxH / src.getHeight());
        return Bitmap.createScaledBitmap(src, Math.max(1, (int) (src.getWidth() * scale)), Math.max(1, (int) (src.getHeight() * scale)), true);
    }

    public static boolean isGif(String url) {
        // Case-insensitive substring test, so ".gif" anywhere in the URL, including a query,
        // counts; null gives false.
        return url != null && url.toLowerCase().contains(".gif");
    }

    /**
     * 无封面时随机一张默认封面
     */
    public static void setDoujinImg(ImageView iv) {
        // Picks uniformly among the ten bundled drawables.
        iv.setImageResource(DOUJIN_IMGS[new Random().nextInt(DOUJIN_IMGS.length)]);
    }
}
