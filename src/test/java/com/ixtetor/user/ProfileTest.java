/*
 * Opens the profile-editing screen before each test and checks that picking the second gender
 * option updates the tv_sex label.
 */
package com.ixtetor.user;

import com.ixtetor.R;
import com.ixtetor.activity.user.AmendUserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ProfileTest extends UserCase {
    private AmendUserInfoActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(AmendUserInfoActivity.class).setup().get();
    }

    @Test
    public void pickGender() {
        activity.findViewById(R.id.tv_sex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sex2).performClick();
        assertEquals("性别：女", text(activity.getWindow().getDecorView(), R.id.tv_sex));
        // Picking an option also closes the gender dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
