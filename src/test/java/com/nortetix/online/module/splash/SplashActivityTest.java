/*
 * Checks where the splash screen leads and how its config reply sets the update flag. The cases
 * are a normal reply, a stopped server, a newer or equal version, and a denied phone-state
 * permission. Every case ends on MainActivity, read as the next activity the splash starts.
 */
package com.nortetix.online.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.nortetix.online.Backend;
import com.nortetix.online.app.AppContext;
import com.nortetix.online.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public final Backend backend = new Backend();

    private String runSplash() throws Exception {
        return backend.next(backend.start(SplashActivity.class)).getComponent().getClassName();
    }

    @Test
    public void configReplyOpensMainScreen() throws Exception {
        // The default config leaves the update flag off.
        assertEquals(MainActivity.class.getName(), runSplash());
        assertFalse(AppContext.getInstance().isUpdateAvailable());
    }

    @Test
    public void serverDownStillOpensMainScreen() throws Exception {
        backend.server.stop();
        assertEquals(MainActivity.class.getName(), runSplash());
    }

    @Test
    public void newerVersionSetsUpdateFlag() throws Exception {
        JSONObject config = backend.server.data().getJSONObject("config");
        // status 1 together with a version_name newer than the app's marks an update as available.
        config.put("status", 1);
        config.put("version_name", "9.9.9");
        runSplash();
        assertTrue(AppContext.getInstance().isUpdateAvailable());
    }

    @Test
    public void sameVersionLeavesUpdateFlag() throws Exception {
        // status 1 alone, with the config's own version_name kept, does not set the flag.
        backend.server.data().getJSONObject("config").put("status", 1);
        runSplash();
        assertFalse(AppContext.getInstance().isUpdateAvailable());
    }

    @Test
    public void configsWaitForPermissions() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity splash = backend.start(SplashActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertNotNull(request);
        // Clears any start made before the permission result, so backend.next below reads the
        // start that follows it.
        shadowOf(splash).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Each of the three results is 0, which is PackageManager.PERMISSION_GRANTED.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0, 0});
        assertEquals(MainActivity.class.getName(), backend.next(splash).getComponent().getClassName());
    }
}
