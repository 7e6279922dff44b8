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
import com.nortetix.online.app.AppContext;
import com.nortetix.online.net.UrlConfig;
import com.nortetix.online.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.AppLauncher;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        UrlConfig.apiUrlFormat = server.baseUrl() + "%s";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Intent runSplash() throws Exception {
        Activity splash = AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        return AppLauncher.nextStarted(splash, 10000);
    }

    @Test
    public void configReplyOpensMainScreen() throws Exception {
        Intent next = runSplash();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AppContext.getInstance().isPushEnabled());
    }

    @Test
    public void serverDownStillOpensMainScreen() throws Exception {
        server.stop();
        Intent next = runSplash();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void newerVersionSetsUpdateFlag() throws Exception {
        JSONObject config = server.data().getJSONObject("config");
        config.put("status", 1);
        config.put("version_name", "9.9.9");
        assertNotNull(runSplash());
        assertTrue(AppContext.getInstance().isPushEnabled());
    }

    @Test
    public void sameVersionLeavesUpdateFlag() throws Exception {
        server.data().getJSONObject("config").put("status", 1);
        assertNotNull(runSplash());
        assertFalse(AppContext.getInstance().isPushEnabled());
    }

    @Test
    public void configsWaitForPermissions() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity splash = AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertNotNull(request);
        shadowOf(splash).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0, 0});
        Intent next = AppLauncher.nextStarted(splash, 10000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
