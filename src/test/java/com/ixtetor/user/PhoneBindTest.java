/*
 * Binds a phone number on PhoneBindActivity through the user's steps: type the number, request a
 * code, type the code, submit. click idles right after each click, so requests and their replies
 * are handled before the next step. codeOf reads the code the server stored for the number in its
 * mobileCodes table. Tests cover a successful bind, the input checks, a number another user
 * already holds, and a countdown or reply that outlives the screen.
 */
package com.ixtetor.user;

import android.widget.EditText;

import com.ixtetor.R;
import com.ixtetor.activity.task.PhoneBindActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PhoneBindTest extends UserCase {
    /**
     * Eleven digits; the check test drops the last digit ("1391234567", ten digits) so that it is
     * rejected.
     */
    private static final String PHONE = "13912345678";
    private ActivityController<PhoneBindActivity> controller;
    private PhoneBindActivity activity;

    @Before
    public void open() {
        controller = Robolectric.buildActivity(PhoneBindActivity.class).setup();
        activity = controller.get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private String codeOf(String phone) throws InterruptedException {
        // Waits for the row first, because it exists only once the code request has been handled.
        idleUntil(() -> row("mobileCodes", "userMobile", phone) != null);
        return row("mobileCodes", "userMobile", phone).get("code").getAsString();
    }

    @Test
    public void bindPhoneWithIssuedCode() throws Exception {
        type(R.id.et_phone, PHONE);
        click(R.id.tv_identify);
        String code = codeOf(PHONE);
        // During the countdown the code button's text ends in 秒 and the phone field is disabled.
        idleUntil(() -> text(activity.getWindow().getDecorView(), R.id.tv_identify).endsWith("秒"));
        assertFalse(activity.findViewById(R.id.et_phone).isEnabled());
        type(R.id.et_identify, code);
        click(R.id.btn);
        idleUntil(activity::isFinishing);
        assertEquals("绑定成功", toast());
        assertEquals(101, shadowOf(activity).getResultCode());
        assertEquals(PHONE, shadowOf(activity).getResultIntent().getStringExtra("phone"));
        assertEquals(PHONE, row("users", "account", ME).get("mobile").getAsString());
        // Binding also sets receiveState of task T1 to "3" and returns the number in the result
        // intent with code 101.
        assertEquals("3", row("userTasks", "tiId", "T1").get("receiveState").getAsString());
    }

    @Test
    public void phoneAndCodeAreChecked() throws Exception {
        type(R.id.et_phone, "1391234567");
        click(R.id.tv_identify);
        assertEquals("亲，请输入正确的手机号 !!!", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message));
        ShadowDialog.getLatestDialog().dismiss();
        click(R.id.btn);
        assertEquals("请输入正确手机号", toast());
        type(R.id.et_phone, PHONE);
        type(R.id.et_identify, "123");
        click(R.id.btn);
        assertEquals("请输入正确验证码", toast());
        click(R.id.tv_identify);
        String code = codeOf(PHONE);
        // Picks a code sure to be wrong: "1001" if the real code is "1000", otherwise "1000". The
        // user row must then still have no mobile.
        type(R.id.et_identify, code.equals("1000") ? "1001" : "1000");
        click(R.id.btn);
        idleUntil(() -> "验证码错误".equals(toast()));
        assertFalse(activity.isFinishing());
        assertNull(row("users", "account", ME).get("mobile"));
    }

    @Test
    public void numberBoundToAnotherUserGetsNoCode() throws Exception {
        // A second account is given the number first, so the code request is refused: no code row
        // is made and the code button stays enabled.
        row("users", "account", "13800000002").addProperty("mobile", PHONE);
        type(R.id.et_phone, PHONE);
        click(R.id.tv_identify);
        idleUntil(() -> "该手机号已被绑定".equals(toast()));
        assertNull(row("mobileCodes", "userMobile", PHONE));
        assertTrue(activity.findViewById(R.id.tv_identify).isEnabled());
    }

    @Test
    public void countdownStopsWhenTheScreenGoes() throws Exception {
        type(R.id.et_phone, PHONE);
        click(R.id.tv_identify);
        idleUntil(() -> text(activity.getWindow().getDecorView(), R.id.tv_identify).endsWith("秒"));
        controller.pause().stop().destroy();
        // Advances time 61 seconds after the screen is destroyed. There is no assertion, so the
        // test passes if the remaining countdown ticks throw nothing.
        later(61000);
    }

    @Test
    public void bindReplyAfterLeavingIsDropped() throws Exception {
        type(R.id.et_phone, PHONE);
        type(R.id.et_identify, "1234");
        // performClick is called directly instead of click, so no idling runs before the flag is
        // taken and the screen is destroyed.
        activity.findViewById(R.id.btn).performClick();
        AtomicBoolean answered = answered("/tk/bindmobile");
        controller.pause().stop().destroy();
        idleUntil(answered::get);
    }
}
