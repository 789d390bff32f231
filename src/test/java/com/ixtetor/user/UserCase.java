package com.ixtetor.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.RequestQueue;
import com.ixtetor.ServerTestCase;
import com.ixtetor.network.VolleyUtils;

import org.junit.Before;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

/** Tests of the user area: signed in as 13800000001 against the replacement server. */
abstract class UserCase extends ServerTestCase {
    @Before
    public void signIn() {
        signIn(ME, "1");
    }

    /** Scrolls the list to position and returns that row (null while the list is being refilled). */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Becomes true once the reply to the request whose URL ends with path has been handed to its listener. */
    static AtomicBoolean answered(String path) throws ReflectiveOperationException {
        Field queue = VolleyUtils.class.getDeclaredField("sQueue");
        queue.setAccessible(true);
        AtomicBoolean answered = new AtomicBoolean();
        ((RequestQueue) queue.get(null)).addRequestFinishedListener(r -> {
            if (r.getUrl().endsWith(path)) answered.set(true);
        });
        return answered;
    }
}
