/*
 * Drives the password login screen against the Backend rule and checks where each outcome leads. A
 * good login starts the main screen and leaves the student in AppContext. A wrong password gives
 * the server's message with no navigation, and an unreachable server gives an error with the
 * loading dialog dismissed. The static login helper types both fields and presses the button, and
 * ResetPasswordTest reuses it to try the old and new passwords.
 */
package com.nortetix.online.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.nortetix.online.Backend;
import com.nortetix.online.R;
import com.nortetix.online.app.AppContext;
import com.nortetix.online.module.me.PrivacyActivity;
import com.nortetix.online.module.me.ResetOneActivity;
import com.nortetix.online.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final Backend backend = new Backend();


    /** Logs in on the password screen; gives the screen. */
    public static LoginActivity login(Backend backend, String mobile, String password) throws Exception {
        LoginActivity login = backend.start(LoginActivity.class);
        Backend.type(login, R.id.et_account_number, mobile);
        Backend.type(login, R.id.et_password, password);
        Backend.click(login, R.id.btn_account_login);
        return login;
    }

    @Test
    public void passwordLoginOpensMainScreen() throws Exception {
        LoginActivity login = login(backend, "13800000000", "123456");
        assertEquals(MainActivity.class.getName(), backend.next(login).getComponent().getClassName());
        // AppContext must hold the logged-in student once the main screen has been started.
        assertEquals("1", AppContext.getInstance().getStudentId());
        assertEquals("王小明", AppContext.getInstance().getStudentName());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() throws Exception {
        LoginActivity login = login(backend, "13800000000", "654321");
        assertEquals("账号或密码错误", backend.toast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // Not finishing means the user is left on the form and can try again.
        assertFalse(login.isFinishing());
        assertFalse(AppContext.getInstance().isLoggedIn());
    }

    @Test
    public void unreachableServerShowsTheErrorAndEndsLoading() throws Exception {
        Backend.outOfReach();
        login(backend, "13800000000", "123456");
        // The toast carries the connection error text, which names the host that could not be
        // reached.
        assertTrue(backend.toast().contains("127.0.0.1"));
        // The loading dialog must be dismissed on failure rather than left showing.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void agreementLineOfBothLoginScreensOpensPrivacy() throws Exception {
        for (Class<? extends android.app.Activity> type : Arrays.asList(LoginActivity.class, LoginQuickActivity.class)) {
            android.app.Activity login = backend.start(type);
            TextView tips = login.findViewById(R.id.login_bottom_tips);
            // Without LinkMovementMethod the clickable span would not respond to touches, so the
            // link setup is checked before the span is used.
            assertTrue(tips.getMovementMethod() instanceof LinkMovementMethod);
            ((Spanned) tips.getText()).getSpans(0, tips.length(), ClickableSpan.class)[0].onClick(tips);
            // Calling onClick on the first ClickableSpan acts as a tap on the link, and both
            // screens must route it to the privacy page.
            assertEquals(PrivacyActivity.class.getName(), backend.next(login).getComponent().getClassName());
        }
    }

    @Test
    public void forgotPasswordOpensReset() throws Exception {
        LoginActivity login = backend.start(LoginActivity.class);
        Backend.click(login, R.id.login_forget);
        assertEquals(ResetOneActivity.class.getName(), backend.next(login).getComponent().getClassName());
    }
}
