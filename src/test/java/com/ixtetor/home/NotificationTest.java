package com.ixtetor.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixtetor.R;
import com.ixtetor.activity.detail.LogDetailActivity;
import com.ixtetor.activity.detail.ProjectDetailsActivity;
import com.ixtetor.dialog.DeletePromptDialog;
import com.ixtetor.jnwtv.personal.UserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J16: the notification list on the personal page, as the home menu opens it. */
public class NotificationTest extends FeedsCase {

    private RecyclerView open() throws InterruptedException {
        UserActivity page = Robolectric.buildActivity(UserActivity.class).setup().get();
        until(() -> page.findViewById(R.id.massage_recyclerView) != null);
        return page.findViewById(R.id.massage_recyclerView);
    }

    private String read(String mnId) {
        return row("notifications", "mnId", mnId).get("isReaded").getAsString();
    }

    @Test
    public void rowsOpenTheirTargetsAndAreMarkedRead() throws Exception {
        JsonObject tip = row("notifications", "mnId", "N4").deepCopy();
        tip.addProperty("mnId", "N7");
        tip.addProperty("notifyType", "5");
        tip.addProperty("createDate", "2024-05-04 10:00:00");
        server.state().table("notifications").add(tip);
        RecyclerView list = open();
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7 + 1);

        View system = row(list, 2);
        assertEquals("系统消息：欢迎来到剧能玩", text(system, R.id.content));
        system.performClick();
        assertEquals(View.GONE, system.findViewById(R.id.indicator).getVisibility());
        until(() -> "Y".equals(read("N3")));

        row(list, 0).performClick();
        Intent log = awaitStarted();
        assertEquals("Y", read("N1"));
        assertEquals(LogDetailActivity.class.getName(), log.getComponent().getClassName());
        assertEquals("L1", log.getStringExtra("pliId"));

        row(list, 3).performClick();
        Intent cartoon = nextStarted();
        assertEquals(ProjectDetailsActivity.class.getName(), cartoon.getComponent().getClassName());
        assertEquals("cartoon", cartoon.getStringExtra("type"));
        assertEquals("N4", cartoon.getStringExtra("Mnid"));

        row(list, 4).performClick();
        until(() -> ShadowDialog.getLatestDialog() instanceof DeletePromptDialog);
        assertEquals("该贴子已被删除", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.content));
        assertEquals("Y", read("N5"));

        row(list, 6).performClick();
        Intent drama = nextStarted();
        assertEquals("drama", drama.getStringExtra("type"));
        Robolectric.buildActivity(ProjectDetailsActivity.class, drama).setup();
        until(() -> "Y".equals(read("N7")));
    }

    @Test
    public void emptyListSaysSo() throws Exception {
        signIn("13800000003", "1");
        RecyclerView list = open();
        until(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.description) != null);
        assertTrue(texts(list).contains("暂时没有消息哦"));
    }
}
