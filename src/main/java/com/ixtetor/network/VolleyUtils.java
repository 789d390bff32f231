package com.ixtetor.network;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.ixtetor.App;

public class VolleyUtils {
    private static RequestQueue sQueue;
    private static Context sContext;

    /**
     * 一个应用一个请求队列（应用重建时换新队列）
     */
    public static synchronized void add(Request<?> request, int timeout, int retry) {
        if (sQueue == null || sContext != App.context) {
            if (sQueue != null)
                sQueue.stop();
            sContext = App.context;
            sQueue = Volley.newRequestQueue(sContext);
        }
        request.setRetryPolicy(new DefaultRetryPolicy(timeout, retry, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        sQueue.add(request);
    }
}
