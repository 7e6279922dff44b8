package com.nortetix.online.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.nortetix.online.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabBarSwitchesFragments() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("tab0");
        assertNotNull(home);
        ((RadioButton) activity.findViewById(R.id.tab_me)).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        Fragment me = activity.getSupportFragmentManager().findFragmentByTag("tab3");
        assertNotNull(me);
        assertTrue(home.isHidden());
        assertFalse(me.isHidden());
    }
}
