/*
 * Robolectric tests that open a paid episode of CartoonDetailActivity and check each way past the
 * CartoonLockDialog it shows. They cover spending points, a recharge that ends unpaid, a tourist
 * who gets a TouristsDialog, a coupon earned by sharing, and a VIP purchase. Each test drives the
 * real screens with clicks. It waits with idleUntil for the asynchronous replies, then compares
 * the dialog, the toast, the rows in server.state() and the cached App.getUserInfo().
 */
package com.ixtetor.cartoon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.activity.ChargeActivity;
import com.ixtetor.activity.user.OpenVipActivity;
import com.ixtetor.dialog.CartoonLockDialog;
import com.ixtetor.dialog.TouristsDialog;
import com.ixtetor.wxapi.WXEntryActivity;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lock of paid episodes: points (deducted by the server), coupons from sharing, VIP; money stays unpaid. */
public class UnlockTest extends CartoonCase {

    /**
     * Reads the most recent dialog on every call, so after a refresh it returns whatever lock is
     * showing now. It fails the test if that dialog is of any other type.
     */
    private Dialog lock() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof CartoonLockDialog);
        return d;
    }

    @Test
    public void unlockWithPoints() throws Exception {
        // The dialog shows a price of 10 and a balance of 100, so the purchase must leave 90.
        CartoonDetailActivity a = open("LC2");
        Dialog lock = lock();
        assertEquals("观看本集需要10剧点", text(lock.getWindow().getDecorView(), R.id.tv_consume));
        assertEquals("100", text(lock.getWindow().getDecorView(), R.id.tv_judian));
        click(lock.getWindow().getDecorView(), R.id.btn_buy);
        // The purchase reply is asynchronous, so the toast and the balances are read only after
        // the dialog has closed.
        idleUntil(() -> !lock.isShowing());
        assertEquals("解锁啦！磕头咚咚", toast());
        // 100 - 10 = 90 on the server row.
        assertEquals(90, row("users", "account", ME).get("jpoint").getAsInt());
        // The client's cached balance must drop to 90 as well, not only the server's.
        assertEquals(90, App.getUserInfo().getJpoint());
        // Opening the same episode again proves the purchase was recorded: no new lock dialog
        // appears.
        open("LC2");
        assertFalse(ShadowDialog.getLatestDialog() instanceof CartoonLockDialog);
    }

    @Test
    public void tooFewPointsOpenRechargeThatEndsUnpaid() throws Exception {
        // Here the buy button starts ChargeActivity for a result instead of deducting points. The
        // balance stays at 100 and the lock stays open behind it.
        CartoonDetailActivity a = open("LC3");
        click(lock().getWindow().getDecorView(), R.id.btn_buy);
        // peekNextStartedActivityForResult leaves the queued start in place, so it can still be
        // taken on the next line.
        idleUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent charge = started(a, ChargeActivity.class);
        assertEquals(100, row("users", "account", ME).get("jpoint").getAsInt());
        assertTrue(lock().isShowing());

        ChargeActivity c = Robolectric.buildActivity(ChargeActivity.class, charge).setup().get();
        assertEquals("剧点不足，当前剩余100剧点，请先充值", toast());
        // The product panel lives in the dialog ChargeActivity shows. It becomes visible only once
        // the product list has loaded.
        View panel = ShadowDialog.getLatestDialog().findViewById(R.id.second);
        idleUntil(() -> panel.getVisibility() == View.VISIBLE);
        // The price label must be the first product's productMoney followed by the currency
        // suffix.
        String money = server.state().table("products").get(0).getAsJsonObject().get("productMoney").getAsString();
        assertEquals(money + "元", text(panel, R.id.tv_left_money));
        panel.findViewById(R.id.layout_left).performClick();
        idleUntil(() -> shadowOf(c).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pay = shadowOf(c).getNextStartedActivityForResult();
        assertEquals(Pingpp.REQUEST_CODE_PAYMENT, pay.requestCode);
        // The intent ChargeActivity sent is replayed into a PaymentActivity. Its result code and
        // result intent are then handed back through receiveResult, because Robolectric does not
        // deliver results between separately built activities.
        ShadowActivity ping = shadowOf(Robolectric.buildActivity(PaymentActivity.class, pay.intent).create().get());
        shadowOf(c).receiveResult(pay.intent, ping.getResultCode(), ping.getResultIntent());
        assertEquals("支付未完成", toast());
        assertTrue(c.isFinishing());
        // The order amount is stored in hundredths. For example, "6" becomes 600, and "0.29"
        // becomes 29 because Math.round absorbs the float error in 28.999….
        assertEquals(Math.round(Float.parseFloat(money) * 100), server.state().table("orders").get(0).getAsJsonObject().get("amount").getAsInt());
        assertFalse(server.state().table("orders").get(0).getAsJsonObject().get("paid").getAsBoolean());
        assertEquals(100, row("users", "account", ME).get("jpoint").getAsInt());
    }

    @Test
    public void touristCannotBuy() throws Exception {
        login("13800000003", "2");
        CartoonDetailActivity a = open("LC2");
        click(lock().getWindow().getDecorView(), R.id.btn_buy);
        assertTrue(ShadowDialog.getLatestDialog() instanceof TouristsDialog);
        assertNull(row("purchases", "lcId", "LC2"));
    }

    @Test
    public void shareGivesCouponThatUnlocks() throws Exception {
        // The controller is kept, unlike with open(), so the screen can be paused and resumed
        // after the share.
        ActivityController<CartoonDetailActivity> ctl = Robolectric.buildActivity(CartoonDetailActivity.class,
                new Intent().putExtra("piId", "P1").putExtra("lcId", "LC2")).setup();
        CartoonDetailActivity a = ctl.get();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CartoonLockDialog);
        click(lock().getWindow().getDecorView(), R.id.btn_share);
        // Only create() is run on the WeChat entry screen, which is enough for the share to be
        // counted.
        Robolectric.buildActivity(WXEntryActivity.class, started(a, WXEntryActivity.class)).create();
        // The pause/resume round trip makes the screen reload. The coupon count then reads "1".
        ctl.pause().resume();
        idleUntil(() -> "1".equals(text(lock().getWindow().getDecorView(), R.id.tv_daijing)));
        View share = lock().findViewById(R.id.btn_share);
        // After a share the button is disabled and shows a countdown text until the next share is
        // allowed.
        assertFalse(share.isEnabled());
        assertTrue(text(share, R.id.btn_share).endsWith("后再次分享"));
        // Buying now spends the coupon: coupon returns to 0 and the 100 points stay untouched.
        click(lock().getWindow().getDecorView(), R.id.btn_buy);
        idleUntil(() -> row("purchases", "lcId", "LC2") != null);
        assertEquals(0, row("users", "account", ME).get("coupon").getAsInt());
        assertEquals(100, row("users", "account", ME).get("jpoint").getAsInt());
    }

    @Test
    public void vipPaidOnTheVipPageLiftsTheLock() throws Exception {
        CartoonDetailActivity a = open("LC2");
        Dialog lock = lock();
        click(lock.getWindow().getDecorView(), R.id.btn_vip);
        OpenVipActivity vip = Robolectric.buildActivity(OpenVipActivity.class, started(a, OpenVipActivity.class)).setup().get();
        RecyclerView list = (RecyclerView) vip.findViewById(R.id.recyclerView);
        // The plan list is filled asynchronously, so the click waits until both plans are bound.
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        list.getChildAt(0).performClick();
        // Lets the payment-channel dialog appear before it is read as the latest dialog.
        idle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.wx_contain);
        idleUntil(() -> shadowOf(vip).peekNextStartedActivityForResult() != null);
        // the payment made paid by the test alone: the Ping++ stand-in answers unpaid
        shadowOf(vip).receiveResult(shadowOf(vip).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        idle();
        // A successful result must both finish the VIP screen and close the lock dialog on the
        // episode screen.
        assertTrue(vip.isFinishing());
        assertFalse(lock.isShowing());
    }
}
