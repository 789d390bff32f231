package com.ixtetor.cartoon;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixtetor.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TmpGlideTest extends ServerTestCase {
    String res;
    @Test
    public void glide() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView iv = new ImageView(a);
        a.setContentView(iv);
        for (String url : new String[]{"android.resource://com.ixtetor/drawable/failedtoload", "http://appserver.example:8080/img/u1.png"}) {
        res = null;
        Glide.with(a).load(url).listener(new RequestListener<String, GlideDrawable>() {
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean f) { res = "ex " + e; return false; }
            public boolean onResourceReady(GlideDrawable r, String model, Target<GlideDrawable> target, boolean m, boolean f) { res = "ok " + r.getIntrinsicWidth(); return false; }
        }).into(iv);
        idleUntil(() -> res != null);
        System.out.println("GLIDE " + url + " -> " + res);
        }
    }
}
