package com.ixtetor.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixtetor.ServerTestCase;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;

import org.junit.Before;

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

    /** Posts params (name, value, ...) as the app does and returns the reply body. */
    String post(String url, String... params) throws InterruptedException {
        final String[] reply = new String[1];
        NetworkTask.Builder b = new NetworkTask.Builder().direct(url);
        for (int i = 0; i < params.length; i += 2) b.addParam(params[i], params[i + 1]);
        b.listen(new INetworkListener() {
            @Override
            public void onSuccess(String response) {
                reply[0] = response;
            }

            @Override
            public void onFailure(Exception e) {
                reply[0] = e.toString();
            }
        }).build().execute();
        idleUntil(() -> reply[0] != null);
        return reply[0];
    }
}
