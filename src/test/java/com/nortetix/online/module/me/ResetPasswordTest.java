/*
 * Covers the two-step password reset. ResetOneActivity checks an SMS code of kind "3" and passes
 * the account id to ResetPassWordActivity, which sets the new password and returns to login. The
 * main test then logs in with LoginActivityTest.login to show that the old password is refused and
 * the new one accepted. The other two tests check a wrong code and mismatched entries, and each
 * stays on its screen.
 */
package com.nortetix.online.module.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.nortetix.online.Backend;
import com.nortetix.online.R;
import com.nortetix.online.module.login.LoginActivity;
import com.nortetix.online.module.login.LoginActivityTest;
import com.nortetix.online.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    private static final String MOBILE = "13800000000";

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void resetPasswordWorksForNextLogin() throws Exception {
        ResetOneActivity one = backend.start(ResetOneActivity.class);
        Backend.type(one, R.id.et_reset_one_phone_number, MOBILE);
        Backend.click(one, R.id.tx_reset_one_valid);
        // Waits until the server holds the reset code before reading it back.
        backend.await(() -> backend.server.smsCode(MOBILE, "3") != null);
        Backend.type(one, R.id.et_reset_one_valid, backend.server.smsCode(MOBILE, "3"));
        Backend.click(one, R.id.btn_reset_one_next);
        Intent next = backend.next(one);
        assertEquals(ResetPassWordActivity.class.getName(), next.getComponent().getClassName());
        // The second step receives the account id as a string extra.
        assertEquals("1", next.getStringExtra("id"));

        // Built from the first step's intent, so the id extra reaches the second step.
        ResetPassWordActivity reset = Robolectric.buildActivity(ResetPassWordActivity.class, next).setup().get();
        Backend.type(reset, R.id.et_reset_phone_number, "newpass1");
        // The two fields are the new password and its repeat, so both get the same value.
        Backend.type(reset, R.id.et_reset_valid, "newpass1");
        Backend.click(reset, R.id.btn_reset_next);
        assertEquals(LoginActivity.class.getName(), backend.next(reset).getComponent().getClassName());
        assertEquals(reset.getString(R.string.reset_success), backend.toast());

        // The old password must now fail with the server's error and start nothing.
        LoginActivity oldLogin = LoginActivityTest.login(backend, MOBILE, "123456");
        assertEquals("账号或密码错误", backend.toast());
        assertNull(shadowOf(oldLogin).getNextStartedActivity());
        LoginActivity newLogin = LoginActivityTest.login(backend, MOBILE, "newpass1");
        assertEquals(MainActivity.class.getName(), backend.next(newLogin).getComponent().getClassName());
    }

    @Test
    public void wrongCodeStaysOnFirstStep() throws Exception {
        ResetOneActivity one = backend.start(ResetOneActivity.class);
        Backend.type(one, R.id.et_reset_one_phone_number, MOBILE);
        // No code was requested for this number, so this entry can't match.
        Backend.type(one, R.id.et_reset_one_valid, "000000");
        Backend.click(one, R.id.btn_reset_one_next);
        assertEquals("验证码错误", backend.toast());
        assertNull(shadowOf(one).getNextStartedActivity());
    }

    @Test
    public void differentPasswordsAreRefused() throws Exception {
        // Starts the second step directly, with the id extra that the first step would give.
        ResetPassWordActivity reset = Robolectric.buildActivity(ResetPassWordActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        Backend.type(reset, R.id.et_reset_phone_number, "newpass1");
        // The two entries differ, so the screen must refuse with the mismatch message and stay
        // put.
        Backend.type(reset, R.id.et_reset_valid, "newpass2");
        Backend.click(reset, R.id.btn_reset_next);
        assertEquals(reset.getString(R.string.password_alter_pwd_not_equals), backend.toast());
        assertNull(shadowOf(reset).getNextStartedActivity());
    }
}
