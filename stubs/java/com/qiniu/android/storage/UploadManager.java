/**
 * Stand-in for Qiniu's UploadManager: POSTs the file as the raw body to the replacement server
 * (UPLOAD_URL?key=&token=) on a background thread and answers on the main thread.
 */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class UploadManager {

    private static final String UPLOAD_URL = "https://upload.qiniu.example:8080/qiniu/upload";

    public void put(final File file, final String key, final String token,
                    final UpCompletionHandler completionHandler, final UploadOptions options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status;
                JSONObject response = null;
                // Cancellation is checked only once, before sending, and not during the upload as
                // in Qiniu's SDK.
                if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
                    status = -2;
                } else {
                    try {
                        // Sends the raw file as the POST body, with key and token in the query,
                        // while Qiniu's SDK posts a multipart form.
                        HttpURLConnection conn = (HttpURLConnection) new URL(UPLOAD_URL + "?key=" + URLEncoder.encode(key, "UTF-8")
                                + "&token=" + URLEncoder.encode(token, "UTF-8")).openConnection();
                        conn.setRequestMethod("POST");
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/octet-stream");
                        try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
                            copy(in, out);
                        }
                        status = conn.getResponseCode();
                        if (status == 200) {
                            ByteArrayOutputStream body = new ByteArrayOutputStream();
                            try (InputStream in = conn.getInputStream()) {
                                copy(in, body);
                            }
                            response = new JSONObject(body.toString("UTF-8"));
                        }
                    } catch (Exception e) {
                        status = -1;
                    }
                }
                final ResponseInfo info = new ResponseInfo(status);
                final JSONObject json = response;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Progress comes only once, as 1.0 after a 200, while Qiniu's SDK reports
                        // it during the upload.
                        if (info.isOK() && options != null && options.progressHandler != null) {
                            options.progressHandler.progress(key, 1.0);
                        }
                        completionHandler.complete(key, info, json);
                    }
                });
            }
        }).start();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
    }
}
