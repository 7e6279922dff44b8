/*
 * Checks the bottom tab bar. With a stored access token a tab swaps the shown fragment, and
 * without one a tab that needs login opens the login screen instead. Fragments are tagged "tab"
 * plus their index.
 */
package com.nortetix.online.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.nortetix.online.Backend;
import com.nortetix.online.R;
import com.nortetix.online.app.AppContext;
import com.nortetix.online.module.login.LoginQuickActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void tabBarSwitchesFragmentsWhenLoggedIn() {
        // A stored access_token is what makes the activity treat the user as logged in.
        AppContext.getInstance().putPref("access_token", "token");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("tab0");
        assertNotNull(home);
        ((RadioButton) activity.findViewById(R.id.tab_me)).performClick();
        // Fragment commits run later, so pending transactions are run before the tags are looked
        // up.
        activity.getSupportFragmentManager().executePendingTransactions();
        Fragment me = activity.getSupportFragmentManager().findFragmentByTag("tab3");
        assertNotNull(me);
        // Switching hides the old fragment and keeps it added.
        assertTrue(home.isHidden());
        assertFalse(me.isHidden());
    }

    @Test
    public void tabNeedingLoginOpensLogin() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) activity.findViewById(R.id.tab_server)).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals(LoginQuickActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The server tab's fragment is never added, and the checked tab stays on home.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("tab1"));
        assertTrue(((RadioButton) activity.findViewById(R.id.tab_home)).isChecked());
    }
}
