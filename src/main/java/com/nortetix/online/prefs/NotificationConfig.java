package com.nortetix.online.prefs;

import com.alibaba.fastjson.JSON;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The IM's notification settings, kept beside the IM account in AccountStore's preferences: the
 * on/off toggle and the status-bar config (as JSON).
 */
public class NotificationConfig {

    private static final String KEY_ENABLED = "notification_enabled";
    private static final String KEY_CONFIG = "status_bar_config";

    public static boolean isNotificationEnabled() {
        // Notifications count as on until the toggle is saved.
        return AccountStore.getPreferences().getBoolean(KEY_ENABLED, true);
    }

    /** The saved config, or null when none was saved. */
    public static StatusBarNotificationConfig getConfig() {
        String json = AccountStore.getPreferences().getString(KEY_CONFIG, null);
        return json == null ? null : JSON.parseObject(json, StatusBarNotificationConfig.class);
    }

    public static void setConfig(StatusBarNotificationConfig config) {
        // commit writes synchronously, so the next getConfig sees the new value.
        AccountStore.getPreferences().edit().putString(KEY_CONFIG, JSON.toJSONString(config)).commit();
    }
}
