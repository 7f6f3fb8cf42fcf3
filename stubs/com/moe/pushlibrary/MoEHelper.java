/*
 * Stand-in for the MoEngage SDK (a marketing and push service, not served here and not rebuilt):
 * records the app status and logs it, where the SDK would report it to its service.
 */
package com.moe.pushlibrary;

import android.content.Context;
import android.util.Log;

import com.moengage.core.model.AppStatus;

public class MoEHelper {
    private static MoEHelper instance;

    private AppStatus appStatus;

    public static synchronized MoEHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MoEHelper();
        }
        return instance;
    }

    public void setAppStatus(AppStatus status) {
        appStatus = status;
        Log.i("MoEHelper", "App status: " + status);
    }
}
