package com.ixtetor.user;

import com.ixtetor.R;
import com.ixtetor.activity.user.AmendUserInfoActivity;
import com.ixtetor.dialog.GenderDialog;
import com.ixtetor.events.DeleteCommentEvent;
import com.ixtetor.videoModel.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class ProfileTest extends UserCase {
    private AmendUserInfoActivity activity;
    private final List<DeleteCommentEvent> deleted = new ArrayList<>();

    @Before
    public void open() {
        activity = Robolectric.buildActivity(AmendUserInfoActivity.class).setup().get();
    }

    public void onEventMainThread(DeleteCommentEvent event) {
        deleted.add(event);
    }

    @Test
    public void pickGender() {
        activity.findViewById(R.id.tv_sex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sex2).performClick();
        assertEquals("性别：女", text(activity.getWindow().getDecorView(), R.id.tv_sex));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void commentIsDeletedByItsAuthor() throws Exception {
        EventBus.getDefault().register(this);
        try {
            signIn("13800000002", "1");
            new GenderDialog(activity, true, "PLC1", "L1").showGenderDialog(activity);
            ShadowDialog.getLatestDialog().findViewById(R.id.sex1).performClick();
            idleUntil(() -> deleted.size() == 1);
            assertEquals("删除成功", toast());
            assertNull(row("logComments", "plcId", "PLC1"));
            new GenderDialog(activity, "PCR1", 3, "L1").showGenderDialog(activity);
            ShadowDialog.getLatestDialog().findViewById(R.id.sex1).performClick();
            idleUntil(() -> deleted.size() == 2);
            assertEquals("PCR1", deleted.get(1).id);
            assertEquals(3, deleted.get(1).deleteIndex);
            assertNull(row("commentReplies", "pcrId", "PCR1"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
