/*
 * Builds the SDKOptions used to start the NIM SDK. createOptions first settles the status bar
 * config, merging a stored config with fresh defaults and saving the result, then sets storage,
 * thumbnail, user info, notifier and message-receipt options. AppPrefs must already hold a
 * context, since the user info provider, the status bar colour and the storage fallback read it.
 */
package com.nortetix.online;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;

import com.nortetix.online.prefs.NotificationConfig;
import com.netease.nim.uikit.api.wrapper.MessageRevokeTip;
import com.netease.nim.uikit.api.wrapper.NimUserInfoProvider;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nimlib.sdk.NosTokenSceneConfig;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.IOException;

public class NimOptionsFactory {

    /**
     * Revoke tips come from MessageRevokeTip; notify content and ticker both return null.
     */
    private static MessageNotifierCustomization notifierCustomization = new MessageNotifierCustomization() {
        @Override
        public String makeRevokeMsgTip(String account, IMMessage message) {
            return MessageRevokeTip.getRevokeTipContent(message, account);
        }

        @Override
        public String makeNotifyContent(String s, IMMessage imMessage) {
            return null;
        }

        @Override
        public String makeTicker(String s, IMMessage imMessage) {
            return null;
        }
    };

    public static SDKOptions createOptions(Context context) {
        SDKOptions options = new SDKOptions();

        // Besides setting the options field, this writes the config to NotificationConfig and
        // AppPrefs.
        applyStatusBarConfig(options);

        // Files go under the storage root in a "nim" folder, for example <external cache dir>/nim.
        options.sdkStorageRootPath = getStoragePath(context) + "/" + "nim";
        options.preloadAttach = true;
        options.thumbnailSize = MsgViewHolderThumbBase.getImageMaxEdge();
        // The provider is built from the context held in AppPrefs, not from the context argument.
        options.userInfoProvider = new NimUserInfoProvider(AppPrefs.getContext());
        options.messageNotifierCustomization = notifierCustomization;
        options.sessionReadAck = true;
        options.animatedImageThumbnailEnabled = true;
        options.asyncInitSDK = true;
        options.reducedIM = false;
        options.checkManifestConfig = false;
        options.enableTeamMsgAck = true;
        options.shouldConsiderRevokedMessageUnreadCount = true;

        options.mNosTokenSceneConfig = createNosTokenConfig();

        options.loginCustomTag = "登录自定义字段";

        return options;
    }

    private static NosTokenSceneConfig createNosTokenConfig() {
        NosTokenSceneConfig config = new NosTokenSceneConfig();
        // Sets expiry values for the default IM and profile scenes and registers one custom scene
        // key with the value 4.
        config.updateDefaultIMSceneExpireTime(1);
        config.updateDefaultProfileSceneExpireTime(2);
        config.appendCustomScene("test_nos_scene_key", 4);
        return config;
    }

    static String getStoragePath(Context context) {
        String storagePath = null;
        try {
            // getExternalCacheDir returns null when external storage is unavailable, leaving
            // storagePath null.
            if (context.getExternalCacheDir() != null) {
                storagePath = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(storagePath)) {
            // The fallback is the external storage root plus the package name, as in <external
            // storage>/<package name>.
            storagePath = Environment.getExternalStorageDirectory() + "/" + AppPrefs.getContext().getPackageName();
        }
        return storagePath;
    }

    private static void applyStatusBarConfig(SDKOptions options) {
        StatusBarNotificationConfig config = buildStatusBarConfig();
        StatusBarNotificationConfig storeConfig = NotificationConfig.getConfig();
        // A saved config keeps its other settings, but entrance, folding and colour are
        // overwritten with the freshly built values.
        if (storeConfig != null) {
            storeConfig.notificationEntrance = config.notificationEntrance;
            storeConfig.notificationFolded = config.notificationFolded;
            storeConfig.notificationColor = config.notificationColor;
            config = storeConfig;
        }

        // The merged config is saved back, so the next call starts from it.
        NotificationConfig.setConfig(config);
        options.statusBarNotificationConfig = config;
    }

    private static StatusBarNotificationConfig buildStatusBarConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = P2PMessageActivity.class; // 点击通知栏跳转到该Activity
        config.notificationSmallIconId = R.drawable.icon_avatar;
        config.notificationColor = AppPrefs.getContext().getResources().getColor(R.color.login_tip);
        config.notificationFolded = true; // 通知栏是否可以折叠
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        config.showBadge = true;
        // AppPrefs records this fresh config even when the stored one replaces it afterwards, so
        // AppPrefs and the options can hold different objects.
        AppPrefs.setStatusBarConfig(config);
        return config;
    }

}
