/*
 * Tests sending gifts to the crew from the end of an episode. reward opens LC1 in the reader, taps
 * the reward entry and builds the gratuity screen from the intent that tap started. It then checks
 * the 100 points and the first crew row, taps that row and waits for GiftPickerDialog. send types
 * a greeting into the picker and taps its send button. Each test then compares the screen, the
 * toast and the server's giftRecords and users rows.
 */
package com.ixtetor.cartoon;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixtetor.R;
import com.ixtetor.activity.ChargeActivity;
import com.ixtetor.activity.detail.PlayEndGratuityActivity;
import com.ixtetor.dialog.GiftPickerDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Gifts to the crew from the end of an episode, paid in 剧点 that the server deducts. */
public class GiftTest extends CartoonCase {
    private PlayEndGratuityActivity reward() throws InterruptedException {
        CartoonDetailActivity reader = open("LC1");
        click(reader.getWindow().getDecorView(), R.id.layout_reward);
        Intent intent = started(reader, PlayEndGratuityActivity.class);
        PlayEndGratuityActivity a = Robolectric.buildActivity(PlayEndGratuityActivity.class, intent).setup().get();
        // The 100 is the value CartoonCase.login sets on the signed-in user.
        assertEquals("我的J点：100", text(a.getWindow().getDecorView(), R.id.tv_num));
        RecyclerView crew = (RecyclerView) a.findViewById(R.id.gratuit_recyclerview);
        idle();
        assertEquals("女主角", text(crew.getChildAt(0), R.id.actor));
        crew.getChildAt(0).performClick();
        // Polls rather than idling once, because the picker is not there right after the click.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof GiftPickerDialog);
        return a;
    }

    private void send(Dialog picker, String greeting) {
        ((EditText) picker.findViewById(R.id.greet)).setText(greeting);
        click(picker.getWindow().getDecorView(), R.id.im);
        // Moves the main looper's clock one second ahead so that delayed work after sending can
        // run.
        later(1000);
    }

    @Test
    public void giveGiftToActor() throws Exception {
        PlayEndGratuityActivity a = reward();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals("送你一朵小红花", text(picker.getWindow().getDecorView(), R.id.message));
        send(picker, "加油");
        // The first gift costs 10 points: 100 before, 90 once the reply has updated the label.
        idleUntil(() -> "我的J点：90".equals(text(a.getWindow().getDecorView(), R.id.tv_num)));
        assertEquals("礼物已送出", toast());
        JsonArray gifts = server.state().table("giftRecords");
        // The newest record is the last element of the table.
        JsonObject gift = gifts.get(gifts.size() - 1).getAsJsonObject();
        // The receiver is the account behind the first crew row, the one the picker was opened
        // from.
        assertEquals("13800000002", gift.get("applyAccount").getAsString());
        assertEquals("G1", gift.get("giftId").getAsString());
        assertEquals("加油", gift.get("oprMsg").getAsString());
        assertEquals(90, row("users", "account", ME).get("jpoint").getAsInt());
    }

    @Test
    public void giftDearerThanPointsOpensRecharge() throws Exception {
        PlayEndGratuityActivity a = reward();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((ViewPager) picker.findViewById(R.id.view_pager)).setCurrentItem(1);
        assertEquals("开车带你去兜风", text(picker.getWindow().getDecorView(), R.id.message));
        // The count is taken before sending so the final assertion shows that no record was added.
        int before = server.state().table("giftRecords").size();
        send(picker, "");
        idleUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        started(a, ChargeActivity.class);
        // With the gift refused, the server still holds the full 100 points.
        assertEquals(100, row("users", "account", ME).get("jpoint").getAsInt());
        assertEquals(before, server.state().table("giftRecords").size());
    }
}
