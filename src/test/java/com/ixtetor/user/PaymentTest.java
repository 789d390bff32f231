/*
 * Walks purchases through two screens, recharge on PayActivity and the monthly VIP on
 * OpenVipActivity, and checks the orders the server records and what each screen does with the
 * payment answer. payAt carries the flow: it takes the for-result intent the screen started toward
 * Ping++, checks its request code and feeds back an answer. That answer is either a paid one or
 * the one a created PaymentActivity sets, so each test can run one unpaid attempt and then one
 * paid attempt. orders and lastOrder read the server's orders table directly. vipPage edits the
 * user row before signing in and opens the VIP status page.
 */
package com.ixtetor.user;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixtetor.R;
import com.ixtetor.activity.PayActivity;
import com.ixtetor.activity.user.JnwtvVipActivity;
import com.ixtetor.activity.user.OpenVipActivity;
import com.ixtetor.databinding.ActivityJnwtvVipBinding;
import com.ixtetor.dialog.PayAgainDialog;
import com.ixtetor.jnwtv.AppContext;
import com.ixtetor.jnwtv.bean.Product;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Purchases go to Ping++, whose stand-in answers unpaid; only the test itself hands back a paid answer. */
public class PaymentTest extends UserCase {

    private JsonArray orders() {
        return server.state().table("orders");
    }

    private JsonObject lastOrder() {
        // The newest order is the last element of the table, so after a retry this is the second
        // attempt's order.
        return orders().get(orders().size() - 1).getAsJsonObject();
    }

    /** Waits for the payment screen the activity starts and hands back its answer: the stand-in's (unpaid), or "success" when paid. */
    private void payAt(Activity activity, boolean paid) throws InterruptedException {
        // peek leaves the intent queued; the get below removes it, so a later payAt only sees a
        // newer payment request.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pay = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Pingpp.REQUEST_CODE_PAYMENT, pay.requestCode);
        // Both branches are delivered with RESULT_OK and differ only in the answer intent's
        // extras, so the outcomes asserted after each call follow from what that intent carries.
        Intent answer = paid ? new Intent().putExtra("pay_result", "success")
                : shadowOf(Robolectric.buildActivity(PaymentActivity.class, pay.intent).create().get()).getResultIntent();
        shadowOf(activity).receiveResult(pay.intent, Activity.RESULT_OK, answer);
        idle();
    }

    private OpenVipActivity openVip() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenVipActivity.class).putExtra("uuid", "U1");
        OpenVipActivity activity = Robolectric.buildActivity(OpenVipActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // Picks the first of the 2 plans, then the wx_contain entry in the dialog that opens. That
        // choice is what later appears as channel "wx" on the order.
        row(list, 0).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.wx_contain).performClick();
        return activity;
    }

    @Test
    public void rechargeEndsUnpaidUntilPaymentSaysPaid() throws Exception {
        // Gson needs the TypeToken to build an ArrayList of Product from the products table,
        // because the element type is erased at run time.
        ArrayList<Product> products = new Gson().fromJson(server.state().table("products"), new TypeToken<ArrayList<Product>>() {
        }.getType());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("products", products).putExtra("tips", new ArrayList<>()).putExtra("isTask", true);
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        assertEquals("9.9元", text(row(list, 1), R.id.tv_money));
        row(list, 1).performClick();
        payAt(activity, false);
        // Row 1 shows 9.9 yuan and the order stores 990, one hundred times the shown price. After
        // the unpaid answer, paid stays false.
        assertEquals("990", lastOrder().get("amount").getAsString());
        assertFalse(lastOrder().get("paid").getAsBoolean());
        assertEquals("支付失败", toast());
        // The failed attempt leaves the screen open, so row 1 can be tapped again. That makes a
        // new order, which the paid answer then settles.
        assertFalse(activity.isFinishing());
        row(list, 1).performClick();
        payAt(activity, true);
        assertEquals("充值成功", toast());
        assertEquals(101, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void vipPurchaseEndsUnpaidUntilPaymentSaysPaid() throws Exception {
        OpenVipActivity activity = openVip();
        assertEquals("开通包月", text(activity.getWindow().getDecorView(), R.id.tv_title));
        payAt(activity, false);
        assertEquals("990", lastOrder().get("amount").getAsString());
        assertEquals("wx", lastOrder().get("channel").getAsString());
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayAgainDialog);
        assertFalse(AppContext.validateVipAuth(activity));
        // Retrying from PayAgainDialog creates a second order. Waiting for size 2 makes sure the
        // payAt below handles the new payment request, not a leftover one.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        idleUntil(() -> orders().size() == 2);
        payAt(activity, true);
        assertEquals("VIP特权,开通成功", toast());
        assertTrue(AppContext.validateVipAuth(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void touristIsRefused() throws Exception {
        // With "way" set to "2" on the signed-in user's row, the purchase is refused with a toast,
        // no payment screen starts and no order is written.
        row("users", "account", ME).addProperty("way", "2");
        OpenVipActivity activity = openVip();
        idleUntil(() -> "请先登录".equals(toast()));
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());
        assertEquals(0, orders().size());
    }

    /** Signs in on the launcher as a user whose VIP ends at vipEnd and opens the VIP page. */
    private JnwtvVipActivity vipPage(long vipEnd) throws InterruptedException {
        // The end is written into the user row before signInAtStart, so the sign-in sees the new
        // vipValidateDate in epoch milliseconds.
        row("users", "account", ME).addProperty("vipValidateDate", vipEnd);
        signInAtStart(ME);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JnwtvVipActivity.class).putExtra("headImgUrl", "");
        return Robolectric.buildActivity(JnwtvVipActivity.class, intent).setup().get();
    }

    @Test
    public void vipPageShowsTheVipEndAndLeadsToPurchase() throws Exception {
        // The first page uses an end 60000 ms ahead and must show it as a yyyy-MM-dd date. The
        // second uses an end one day (86400000 ms) in the past and must show that VIP is not open.
        long end = System.currentTimeMillis() + 60000;
        assertEquals("VIP有效期至" + new SimpleDateFormat("yyyy-MM-dd").format(end), text(vipPage(end).getWindow().getDecorView(), R.id.tv_desc));
        JnwtvVipActivity activity = vipPage(System.currentTimeMillis() - 86400000L);
        assertEquals("未开通VIP", text(activity.getWindow().getDecorView(), R.id.tv_desc));
        assertEquals("小明", text(activity.getWindow().getDecorView(), R.id.tv_nick_name));
        // The binding is taken from the first child of the content view; executePendingBindings
        // flushes pending binding work before layoutVote is clicked.
        ActivityJnwtvVipBinding binding = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("开通包月", binding.openBt.getText().toString());
        binding.executePendingBindings();
        binding.layoutVote.performClick();
        assertEquals(OpenVipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
