/*
 * Shows the image decoded from the image_path extra and, on save, cuts out its centred square,
 * writes it as JPEG to the cache directory, and returns the file path in the target_image extra
 * with RESULT_OK. startSelf launches it for a result with request code 1736. The full decoded
 * bitmap is kept in mBitmap between onCreate and crop().
 */
package com.ixtetor.activity.picture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixtetor.R;
import com.ixtetor.jnwtv.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪图片：取中间的正方形存成新文件，结果（requestCode 1736，target_image）回给调用方
 */
public class PhotoCropActivity extends BaseActivity {
    private Bitmap mBitmap;

    public static void startSelf(Activity activity, String imagePath) {
        Intent intent = new Intent(activity, PhotoCropActivity.class);
        intent.putExtra("image_path", imagePath);
        activity.startActivityForResult(intent, 1736);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_crop);
        initToolbar("裁剪图片");
        // decodeFile returns null for a missing or undecodable file, so the activity closes with a
        // toast instead of showing an empty view.
        mBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("image_path"));
        if (mBitmap == null) {
            toast("图片读取失败");
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.iv_crop)).setImageBitmap(mBitmap);
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
    }

    private void crop() {
        // The shorter side sets the square size and the longer side is trimmed equally from both
        // ends: 1200x800 gives side 800 and offsets (200, 0).
        int side = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(mBitmap, (mBitmap.getWidth() - side) / 2, (mBitmap.getHeight() - side) / 2, side, side);
        // A millisecond timestamp in the name keeps repeated saves from reusing one file.
        File out = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // JPEG quality 90 on the 0–100 scale.
            square.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (IOException e) {
            toast("图片保存失败");
            return;
        }
        // The caller reads the saved file's absolute path from target_image; on a write error the
        // activity stays open instead.
        setResult(RESULT_OK, new Intent().putExtra("target_image", out.getAbsolutePath()));
        finish();
    }
}
