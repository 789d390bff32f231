/*
 * Sends Volley requests through one request queue for the whole app, applying a timeout and retry
 * count to each request before it is queued.
 */
package com.ixtetor.network;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.ixtetor.App;

public class VolleyUtils {
    private static RequestQueue sQueue;

    /**
     * 一个应用一个请求队列
     */
    public static synchronized void add(Request<?> request, int timeout, int retry) {
        // The queue is created lazily from the application context; the method is synchronized on
        // the class, so two first calls cannot build two queues.
        if (sQueue == null)
            sQueue = Volley.newRequestQueue(App.context);
        // Timeout is in milliseconds and retry is the maximum retry count, as DefaultRetryPolicy
        // takes them; backoff uses Volley's default multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(timeout, retry, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        sQueue.add(request);
    }
}
