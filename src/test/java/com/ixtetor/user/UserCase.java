package com.ixtetor.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixtetor.ServerTestCase;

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
}
