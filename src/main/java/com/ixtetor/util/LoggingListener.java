/*
 * Glide request listener that logs each failed and each finished load under the tag Glide, through
 * the app's switchable Log.
 */
package com.ixtetor.util;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 只记录 Glide 加载结果，不拦截
 */
public class LoggingListener<T, R> implements RequestListener<T, R> {
    private static final String TAG = "Glide";

    @Override
    public boolean onException(Exception e, T model, Target<R> target, boolean isFirstResource) {
        Log.e(TAG, "load failed: " + model + " " + e);
        // Returning false leaves Glide to do its own handling, such as showing an error drawable
        // or setting the resource on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(R resource, T model, Target<R> target, boolean isFromMemoryCache, boolean isFirstResource) {
        Log.d(TAG, "loaded: " + model);
        return false;
    }
}
