/*
 * IntentService worker that streams an APK from the fileUrl extra into the app cache and
 * broadcasts percentage progress locally. It then opens the system installer through a
 * FileProvider URI. Intents are handled one at a time on the service's worker thread, and any
 * exception sends the failure broadcast.
 */
package com.ixtetor.jnwtv.version;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包并交给系统安装，进度、完成、失败以本地广播通知
 */
public class UpdateService extends IntentService {

    public UpdateService() {
        super("UpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents carrying any other action are ignored.
        if (intent == null || !"com.ixtetor.update_version".equals(intent.getAction())) {
            return;
        }
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(intent.getStringExtra("fileUrl")).openConnection();
            // Content length is -1 when the server omits it, and then no progress broadcasts are
            // sent.
            int total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            // Always the same cache file, so each download overwrites the previous one.
            File apk = new File(getCacheDir(), "ixtetor.apk");
            OutputStream out = new FileOutputStream(apk);
            byte[] buffer = new byte[8192];
            int done = 0;
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
                done += len;
                if (total > 0) {
                    // Integer percent of bytes received so far; 4096 of 8192 bytes gives 50.
                    lbm.sendBroadcast(new Intent("com.ixtetor.update_progress").putExtra("progress", done * 100 / total));
                }
            }
            out.close();
            in.close();
            // NEW_TASK is required because a service has no activity task; the read grant lets the
            // installer open the FileProvider URI.
            startActivity(new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(FileProvider.getUriForFile(this, "com.ixtetor.fileprovider", apk), "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
            // Sent once the installer screen has been started, not after installation.
            lbm.sendBroadcast(new Intent("com.ixtetor.update_complete"));
        } catch (Exception e) {
            lbm.sendBroadcast(new Intent("com.ixtetor.update_exception"));
        }
    }
}
