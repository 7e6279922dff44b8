/*
 * Stand-in for JPush's JCommonService (a push service, not served by any registry): the base
 * class of the app's push service.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
