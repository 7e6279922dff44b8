/*
 * Stand-in for the NetEase IM SDK (a sign-in and chat service; the served nimlib lacks what the
 * app uses): a plain in-process stand-in with the members the app calls.
 */
package com.netease.nimlib.sdk;

import java.util.HashMap;
import java.util.Map;

/** How many days the files of each upload scene are kept. */
public class NosTokenSceneConfig {

    private final Map<String, Integer> expireDays = new HashMap<>();

    public void updateDefaultIMSceneExpireTime(int days) {
        expireDays.put("nim_default_im", days);
    }

    public void updateDefaultProfileSceneExpireTime(int days) {
        expireDays.put("nim_default_profile_icon", days);
    }

    public void appendCustomScene(String scene, int days) {
        expireDays.put(scene, days);
    }
}
