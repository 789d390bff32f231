/*
 * Wraps Glide loads of a URL or path into image views. Each setAvatar uses the default avatar as
 * both placeholder and error image, while setImage takes caller resources. The overloads differ in
 * the Glide request scope (application context, Fragment, Activity or any Context), which ties the
 * load's lifetime to that object. Most loads attach a LoggingListener; the Context overload and
 * the GIF branch decode with asBitmap and attach none.
 */
package com.ixtetor.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.view.CircleImageView;

public class GlideUtil {


    private static final int MESSAGE_SUCCESS = 5;

    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Uses App.context, so the load is not paused or cleared along with any Activity or Fragment
     * lifecycle.
     */
    public static void setAvatar(String path, CircleImageView target) {
        Glide.with(App.context)
                .load(path)
                .placeholder(R.drawable.ic_default_avatar)
                .crossFade()
                .listener(new LoggingListener<String, GlideDrawable>())
                .error(R.drawable.ic_default_avatar)
                .dontAnimate()
                .into(target);
    }

    public static void setAvatar(Fragment fragment, String path, CircleImageView target) {
        Glide.with(fragment)
                .load(path)
                .placeholder(R.drawable.ic_default_avatar)
                .crossFade()
                .listener(new LoggingListener<String, GlideDrawable>())
                .error(R.drawable.ic_default_avatar)
                .dontAnimate()
                .into(target);
    }

    public static void setAvatar(Activity activity, String path, CircleImageView target) {
        Glide.with(activity)
                .load(path)
                .placeholder(R.drawable.ic_default_avatar)
                .crossFade()
                .listener(new LoggingListener<String, GlideDrawable>())
                .error(R.drawable.ic_default_avatar)
                .dontAnimate()
                .into(target);
    }

    /**
     * The same placeholder resource doubles as the error image.
     */
    public static void setImage(Activity activity, String path, ImageView target, int placeholder) {
        Glide.with(activity).load(path).placeholder(placeholder).crossFade().listener(new LoggingListener<String, GlideDrawable>()).error(placeholder).dontAnimate().into(target);
    }

    public static void setImage(String path, ImageView target, int error, int placeholder) {
        // Set directly first so the view shows the placeholder at once, before Glide starts the
        // request.
        target.setImageResource(placeholder);
        if (ImageUtil.isGif(path)) {
            // asBitmap decodes a single still frame, so paths that ImageUtil.isGif accepts are
            // shown without animation.
            Glide.with(App.context).load(path).asBitmap().placeholder(placeholder).error(error).dontAnimate().into(target);
        } else {
            Glide.with(App.context).load(path).placeholder(placeholder).listener(new LoggingListener<String, GlideDrawable>()).error(error).dontAnimate().into(target);
        }
    }

    public static void setImage(Fragment fragment, String path, ImageView target, int error, int placeholder) {
        Glide.with(fragment).load(path).placeholder(placeholder).listener(new LoggingListener<String, GlideDrawable>()).error(error).dontAnimate().into(target);
    }

    /**
     * Always decoded as a still bitmap, so GIFs shown here do not animate, and no LoggingListener
     * is attached.
     */
    public static void setImage(Context context, String path, ImageView target, int error, int placeholder) {
        Glide.with(context).load(path).asBitmap().placeholder(placeholder).error(error).dontAnimate().into(target);
    }

}
