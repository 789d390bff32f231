/*
 * Covers the discover page, reached through the home tab's second tab. The tests check that its
 * sections fill from the server and follow the crowdfunding "more" link. They also cover the actor
 * application, which the page reflects once the apply screen finishes, and the latest-dynamics
 * list, whose rows open projects.
 */
package com.ixtetor.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.ixtetor.R;
import com.ixtetor.activity.InviteActorRuleActivity;
import com.ixtetor.activity.LatestDynamicActivity;
import com.ixtetor.activity.detail.ProjectDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** J6: the discover page (the home tab's second page), its sections, a "more" link and the actor application. */
public class FoundTest extends FeedsCase {

    @Test
    public void sectionsFillAndMoreOpensTheCrowdfundingList() throws Exception {
        View root = homePage(1);
        // Waits on the first section's name, since the sections fill from server replies.
        until(() -> "星之海漫画".equals(text(root, R.id.name1)));
        assertEquals("更新至第3话", text(root, R.id.episodeNo1));
        assertEquals("星之海漫画", text(root, R.id.name1_new));
        assertEquals("星之海", text(root, R.id.recommendedname1));
        assertEquals(1, ((LinearLayout) root.findViewById(R.id.layout_sevenday)).getChildCount());
        assertEquals("星海物语", text(root, R.id.fan_name2));
        assertEquals("青春物语", text(root, R.id.deliveryroom_name1));

        root.findViewById(R.id.more_delivery_room).performClick();
        assertEquals(MoreCrowdFundingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void actorApplicationIsHeldAndShown() throws Exception {
        View root = homePage(1);
        until(() -> "申请成为演员".equals(text(root, R.id.tv_invite_actor)));
        root.findViewById(R.id.tv_invite_actor).performClick();
        Intent rule = nextStarted();
        assertEquals(InviteActorRuleActivity.class.getName(), rule.getComponent().getClassName());
        InviteActorRuleActivity apply = Robolectric.buildActivity(InviteActorRuleActivity.class, rule).setup().get();
        // Submitting finishes the screen and sets applyActorState to "2" on the server; the
        // already-open discover page then shows the pending label.
        apply.findViewById(R.id.submit).performClick();
        until(apply::isFinishing);
        assertEquals("2", row("users", "account", ME).get("applyActorState").getAsString());
        assertEquals("审核中", text(root, R.id.tv_invite_actor));
    }

    @Test
    public void latestDynamicsShowTheirProjectsNames() throws Exception {
        View root = homePage(1);
        Intent[] latest = new Intent[1];
        // Tapping inside the wait repeats the tap until the link starts a screen.
        until(() -> {
            root.findViewById(R.id.more_updates).performClick(); // 没有更多了 until querydynamiclist has answered
            return (latest[0] = nextStarted()) != null;
        });
        assertEquals(LatestDynamicActivity.class.getName(), latest[0].getComponent().getClassName());
        RecyclerView list = Robolectric.buildActivity(LatestDynamicActivity.class, latest[0]).setup().get().findViewById(R.id.recyclerView);
        until(() -> texts(list).contains("星之海漫画"));
        // The first dynamic row is expected to open project P1's details.
        row(list, 0).performClick();
        Intent project = nextStarted();
        assertEquals(ProjectDetailsActivity.class.getName(), project.getComponent().getClassName());
        assertEquals("P1", project.getStringExtra("piId"));
    }
}
