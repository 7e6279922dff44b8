/*
 * Saves and reads the account and token as strings in the private SharedPreferences file "Demo".
 * The file is reached through the context in AppPrefs, which must be set before any call.
 */
package com.nortetix.online.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.nortetix.online.AppPrefs;

public class AccountStore {

    public static void setAccount(String account) {
        saveValue("account", account);
    }

    public static String getAccount() {
        return readValue("account");
    }

    public static void setToken(String token) {
        saveValue("token",token);
    }

    public static String getToken() {
        return readValue("token");
    }

    private static void saveValue(String key, String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        // commit writes before returning, on the calling thread.
        editor.commit();
    }

    private static String readValue(String key) {
        // Gives null for a key that was never saved.
        return getPreferences().getString(key, null);
    }

    static SharedPreferences getPreferences() {
        return AppPrefs.getContext().getSharedPreferences("Demo", Context.MODE_PRIVATE);
    }
}
