package com.ixtetor.user;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.ServerTestCase;
import com.ixtetor.bean.UserInfo;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Tests of the user area: signed in as 13800000001 against the replacement server. */
abstract class UserCase extends ServerTestCase {
    static final String ME = "13800000001";

    @Before
    public void signIn() {
        login(ME);
    }

    static void login(String account) {
        UserInfo u = new UserInfo();
        u.account = account;
        u.token = "tk-" + account;
        u.usernick = "小明";
        u.setWay("1");
        App.setUserInfo(u);
    }

    JsonObject row(String table, String field, String value) {
        return server.state().find(table, field, value);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest ToastUtil toast (its custom view), or null. */
    static String toast() {
        idle();
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.toast_message)).getText().toString();
    }

    /** Scrolls the list to position and returns that row (null while the list is being refilled). */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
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
