/*
 * Covers the first-run consent screen. The splash sends a user who has not agreed there, and
 * agreeing, or confirming in the dialog that a refusal opens, leads to MainActivity and is
 * remembered, so a later splash goes straight there. The privacy link in the text opens the
 * privacy page.
 */
package com.nortetix.online.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.nortetix.online.Backend;
import com.nortetix.online.R;
import com.nortetix.online.module.me.PrivacyActivity;
import com.nortetix.online.module.splash.SplashActivity;
import com.nortetix.online.util.AppConstants;
import com.nortetix.online.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppProtocolActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Before
    public void firstRun() {
        // Stores the agreement as false before each test, so the splash treats every run as a
        // first launch.
        PreferenceUtil.putValue(RuntimeEnvironment.getApplication(), AppConstants.KEY_AGREE_PROTOCOL, false);
    }

    private String splashNext() throws Exception {
        return backend.next(backend.start(SplashActivity.class)).getComponent().getClassName();
    }

    @Test
    public void agreeingOpensMainScreenAndIsRemembered() throws Exception {
        assertEquals(AppProtocolActivity.class.getName(), splashNext());
        AppProtocolActivity protocol = backend.start(AppProtocolActivity.class);
        Backend.click(protocol, R.id.btn_agree);
        assertEquals(MainActivity.class.getName(), backend.next(protocol).getComponent().getClassName());
        assertTrue(protocol.isFinishing());
        // A second splash that skips the consent screen shows the agreement was saved.
        assertEquals(MainActivity.class.getName(), splashNext());
    }

    @Test
    public void disagreeingAsksAgain() throws Exception {
        AppProtocolActivity protocol = backend.start(AppProtocolActivity.class);
        Backend.click(protocol, R.id.btn_disagree);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(protocol.getString(R.string.app_pro_tips), shadowOf(dialog).getMessage().toString());
        // The negative button only closes the dialog and starts nothing, which leaves the user on
        // the consent screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(null, shadowOf(protocol).getNextStartedActivity());
        Backend.click(protocol, R.id.btn_disagree);
        // The positive button counts as agreement: it opens MainActivity and, as the next splash
        // shows, is stored like a press of agree.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(MainActivity.class.getName(), backend.next(protocol).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), splashNext());
    }

    @Test
    public void linkOpensPrivacyPolicy() throws Exception {
        AppProtocolActivity protocol = backend.start(AppProtocolActivity.class);
        TextView content = protocol.findViewById(R.id.app_pro_content6);
        Spanned text = (Spanned) content.getText();
        // The sixth content paragraph carries its links as ClickableSpans, and the first span
        // covers the privacy policy title inside its book-title marks.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《晨星用户隐私政策》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(content);
        assertEquals(PrivacyActivity.class.getName(), backend.next(protocol).getComponent().getClassName());
    }
}
