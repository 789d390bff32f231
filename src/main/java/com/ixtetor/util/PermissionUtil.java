/*
 * Two permission helpers: one checks a runtime permission and asks for it when it is missing, the
 * other opens the system settings screen from the application context.
 */
package com.ixtetor.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.ixtetor.App;

public class PermissionUtil {

    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";

    public static boolean checkAndRequestPermission(Activity activity, String permission, int requestCode) {
        // Below Android M, permissions are granted at install time, so the method returns true
        // without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionState = ContextCompat.checkSelfPermission(activity, permission);
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                // Returns false right after asking; the user's answer arrives later in the
                // Activity's onRequestPermissionsResult with requestCode.
                ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
                return false;
            }
        }
        return true;
    }

    public static void requestPermission(int requestcode) {
        // BASE is API level 1, so this branch is taken on every device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE) {
            Intent localIntent = new Intent("android.settings.SETTINGS");
            // NEW_TASK is needed because App.context is not an Activity.
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.context.startActivity(localIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent localIntent = new Intent("android.settings.SETTINGS");
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.context.startActivity(localIntent);
        }
    }
}
