/*
 * Covers the SMS-code login and the profile form that follows it for a number with no account. A
 * code is requested, and the test waits until the backend's server has recorded it under the
 * number and kind "1", then types it back. The server's accounts records and AccountStore are read
 * to confirm registration and device binding. The profile screen is then filled through its region
 * popup and its date dialog, using two helpers that find a DatePicker and a labelled view in the
 * dialog's view tree. Other cases check region validation, a ten-digit number refused on the
 * device, and a wrong code that leaves the sent code usable.
 */
package com.nortetix.online.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.nortetix.online.Backend;
import com.nortetix.online.R;
import com.nortetix.online.app.AppContext;
import com.nortetix.online.prefs.AccountStore;
import com.nortetix.online.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LoginQuickActivityTest {

    /**
     * Used as a number with no prior account; the register flag of "1" after login confirms that a
     * new record was made.
     */
    private static final String NEW_MOBILE = "13912345678";

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void smsLoginOfNewNumberThenProfile() throws Exception {
        LoginQuickActivity login = backend.start(LoginQuickActivity.class);
        Backend.type(login, R.id.et_phone_number, NEW_MOBILE);
        Backend.click(login, R.id.tx_valid);
        // The code arrives in the background, so the test waits until the server has stored one
        // before reading it.
        backend.await(() -> backend.server.smsCode(NEW_MOBILE, "1") != null);
        Backend.type(login, R.id.et_valid, backend.server.smsCode(NEW_MOBILE, "1"));
        Backend.click(login, R.id.btn_login);
        Intent next = backend.next(login);
        assertEquals(ToDoInforActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(AppContext.getInstance().getAccessToken());
        JSONObject account = backend.server.find("accounts", "mobile", NEW_MOBILE);
        assertEquals("1", account.getString("register"));
        // The stored account key is the server's account_id with "acc" in front; for example, id 5
        // gives acc5.
        assertEquals("acc" + account.getLongValue("account_id"), AccountStore.getAccount());
        // Exactly one device is bound to the new account after its first login.
        assertEquals(1, account.getJSONArray("devices").size());

        // The profile screen is built from the intent that the login produced, so any extras it
        // carries reach the screen.
        ToDoInforActivity profile = Robolectric.buildActivity(ToDoInforActivity.class, next).setup().get();
        Backend.click(profile, R.id.city_container);
        backend.await(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // Confirming the popup without turning any wheel keeps its starting region, which the
        // later asserts expect as province 110000 and area 110101.
        PopupWindow picker = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((Button) picker.getContentView().findViewById(R.id.btn_confirm)).performClick();
        Backend.type(profile, R.id.name_et, "李小华");
        Backend.click(profile, R.id.rb_female);
        Backend.click(profile, R.id.birthday_container);
        DatePicker date = findDatePicker(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // DatePicker months count from zero, so 2 is the third month, which matches the 03 in the
        // stored birthday.
        date.updateDate(2020, 2, 15);
        // The dialog's confirm button is found by its label rather than by id.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Backend.click(profile, R.id.btn_commit);
        assertEquals(MainActivity.class.getName(), backend.next(profile).getComponent().getClassName());
        // The same JSONObject is read again, so the server updates the record in place, and
        // register changes to "0" once the profile is saved.
        assertEquals("0", account.getString("register"));
        assertEquals("李小华", account.getString("customer_name"));
        assertEquals("2020-03-15", account.getString("birthday"));
        assertEquals(110000L, account.getLongValue("province_id"));
        assertEquals(110101L, account.getLongValue("area_id"));
        // Choosing rb_female is expected to be stored as sex 2.
        assertEquals(2, account.getIntValue("sex"));
    }

    @Test
    public void profileNeedsRegionFirst() throws Exception {
        ToDoInforActivity profile = backend.start(ToDoInforActivity.class);
        Backend.type(profile, R.id.name_et, "李小华");
        Backend.click(profile, R.id.btn_commit);
        // A name alone is not enough: without a region the commit stops at a toast and starts
        // nothing.
        assertEquals(profile.getString(R.string.tip_please_input_city), backend.toast());
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void tenDigitPhoneIsRefusedBeforeAnyRequest() throws Exception {
        LoginQuickActivity login = backend.start(LoginQuickActivity.class);
        // Ten digits, one short of the eleven in NEW_MOBILE.
        Backend.type(login, R.id.et_phone_number, "1391234567");
        Backend.click(login, R.id.tx_valid);
        assertEquals(login.getString(R.string.wrong_phone), backend.toast());
        ShadowLooper.idleMainLooper();
        // Gives any request that might have gone out time to arrive, so the null below shows that
        // none was sent.
        Thread.sleep(300);
        assertNull(backend.server.smsCode("1391234567", "1"));
    }

    @Test
    public void wrongCodeShowsServerMessageAndTheSentCodeStillWorks() throws Exception {
        LoginQuickActivity login = backend.start(LoginQuickActivity.class);
        Backend.type(login, R.id.et_phone_number, NEW_MOBILE);
        Backend.click(login, R.id.tx_valid);
        backend.await(() -> backend.server.smsCode(NEW_MOBILE, "1") != null);
        String code = backend.server.smsCode(NEW_MOBILE, "1");
        // Picks a code that is sure to differ from the real one: if the real code is 000000 it
        // types 111111, otherwise it types 000000.
        Backend.type(login, R.id.et_valid, code.equals("000000") ? "111111" : "000000");
        Backend.click(login, R.id.btn_login);
        assertEquals("验证码错误", backend.toast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // No token may be stored after a rejected code.
        assertNull(AppContext.getInstance().getAccessToken());
        // Retrying with the real code must still succeed, so a failed attempt does not use up the
        // sent code.
        Backend.type(login, R.id.et_valid, code);
        Backend.click(login, R.id.btn_login);
        assertEquals(ToDoInforActivity.class.getName(), backend.next(login).getComponent().getClassName());
    }

    /**
     * Searches the view tree depth first and returns the first DatePicker it finds, or null if the
     * tree has none.
     */
    private static DatePicker findDatePicker(android.view.View view) {
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                DatePicker found = findDatePicker(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void clickText(android.view.View root, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects every view whose text contains the given string.
        root.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first match; with no match, get(0) throws IndexOutOfBoundsException and the
        // test fails.
        found.get(0).performClick();
    }
}
