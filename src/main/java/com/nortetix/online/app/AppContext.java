/*
 * Keeps the app-wide session and starts the messaging and push services. On create, the
 * application stores itself as a static instance, reads any saved IM account and token from
 * AccountStore, and starts NIMClient, NimUIKit and JPush. Session values are stored as strings,
 * except the int "sex", in a private SharedPreferences file named by PreferenceUtil.prefsName.
 * saveLogin writes them in one commit and logout removes them, together with city and grade. The
 * four boolean flags live only in memory, so they return to false when the process restarts.
 */
package com.nortetix.online.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.nortetix.online.AppPrefs;
import com.nortetix.online.NimOptionsFactory;
import com.nortetix.online.bean.LoginUserBean;
import com.nortetix.online.prefs.AccountStore;
import com.nortetix.online.util.PreferenceUtil;

import cn.jpush.android.api.JPushInterface;

/**
 * The application: holds the session, kept in PreferenceUtil's "app_setting" file, and the
 * in-memory flags that screens hand to each other.
 */
public class AppContext extends Application {

    /**
     * Assigned in onCreate, so getInstance returns null until the Application has been created.
     */
    private static AppContext instance;

    /** A newer version is on the server (set by the splash, read by the Home tab). */
    private boolean updateAvailable;
    /** The unpaid orders are to be reloaded after a payment. */
    private boolean reloadUnpaidOrders;
    /** The paid orders are to be reloaded after a payment. */
    private boolean reloadPaidOrders;
    /** The city changed: the Me tab refreshes it. */
    private boolean cityChanged;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppPrefs.setContext(this);
        // The IM signs in again with the account stored at the last login.
        String account = AccountStore.getAccount();
        String token = AccountStore.getToken();
        LoginInfo loginInfo = null;
        // A LoginInfo is built only when both account and token are stored, and only then does
        // AppPrefs get the account; otherwise NIMClient.init receives null.
        if (account != null && token != null) {
            AppPrefs.setAccount(account);
            loginInfo = new LoginInfo(account, token);
        }
        NIMClient.init(this, loginInfo, NimOptionsFactory.createOptions(this));
        NimUIKit.init(this);
        JPushInterface.init(this);
    }

    private SharedPreferences prefs() {
        return getSharedPreferences(PreferenceUtil.prefsName, Context.MODE_PRIVATE);
    }

    private String getPref(String key) {
        return prefs().getString(key, null);
    }

    public void putPref(String key, String value) {
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        prefs().edit().putString(key, value).commit();
    }

    /**
     * The ids go in through String.valueOf, so getAccountId and getStudentId return them as text.
     * A null from a bean getter makes putString drop that key, and its getter then returns null.
     */
    public void saveLogin(LoginUserBean user) {
        prefs().edit()
                .putString("access_token", user.getAccess_token())
                .putString("account_id", String.valueOf(user.getAccount_id()))
                .putString("student_id", String.valueOf(user.getStudent_id()))
                .putString("student_name", user.getStudent_name())
                .putString("account_name", user.getAccount_name())
                .putString("mobile", user.getMobile())
                .putString("avatar", user.getAvatar())
                .putInt("sex", user.getSex())
                .commit();
    }

    /**
     * A missing token (null) and an empty one ("") both count as logged out.
     */
    public boolean isLoggedIn() {
        String token = getAccessToken();
        return token != null && !token.isEmpty();
    }

    /**
     * Also clears city and grade, which saveLogin never writes; the in-memory flags are left as
     * they are.
     */
    public void logout() {
        prefs().edit()
                .remove("access_token").remove("account_id").remove("student_id")
                .remove("student_name").remove("account_name").remove("mobile")
                .remove("avatar").remove("sex").remove("city").remove("grade")
                .commit();
    }

    public String getAccessToken() {
        return getPref("access_token");
    }

    public String getAccountId() {
        return getPref("account_id");
    }

    public String getStudentId() {
        return getPref("student_id");
    }

    public String getStudentName() {
        return getPref("student_name");
    }

    public String getAccountName() {
        return getPref("account_name");
    }

    public String getMobile() {
        return getPref("mobile");
    }

    public String getAvatar() {
        return getPref("avatar");
    }

    /**
     * Returns 0 when no sex entry is stored.
     */
    public int getSex() {
        return prefs().getInt("sex", 0);
    }

    public String getCity() {
        return getPref("city");
    }

    public void setCity(String city) {
        putPref("city", city);
    }

    /**
     * Grade is stored as text. A missing value makes parseInt(null) throw NumberFormatException,
     * so nothing stored gives 0, and "3" gives 3.
     */
    public int getGrade() {
        try {
            return Integer.parseInt(getPref("grade"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setGrade(int grade) {
        putPref("grade", String.valueOf(grade));
    }

    public boolean isUpdateAvailable() {
        return updateAvailable;
    }

    public void setUpdateAvailable(boolean updateAvailable) {
        this.updateAvailable = updateAvailable;
    }

    /**
     * Nothing here clears these flags; each stays true until a caller sets it back to false.
     */
    public boolean shouldReloadUnpaidOrders() {
        return reloadUnpaidOrders;
    }

    public void setReloadUnpaidOrders(boolean reloadUnpaidOrders) {
        this.reloadUnpaidOrders = reloadUnpaidOrders;
    }

    public boolean shouldReloadPaidOrders() {
        return reloadPaidOrders;
    }

    public void setReloadPaidOrders(boolean reloadPaidOrders) {
        this.reloadPaidOrders = reloadPaidOrders;
    }

    public boolean isCityChanged() {
        return cityChanged;
    }

    public void setCityChanged(boolean cityChanged) {
        this.cityChanged = cityChanged;
    }
}
