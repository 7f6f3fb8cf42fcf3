/*
 * Sets up the app process before any screen runs: it starts Firebase, Parse, MoEngage and Flurry,
 * and registers an anonymous Parse user and installation on the server. It then tells MoEngage
 * whether this is a fresh install or an update, based on a flag in the "MoTest" preferences. It
 * also registers itself to be told when a push token arrives.
 */
package com.melrivex.lottery;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.flurry.android.FlurryAgent;
import com.google.firebase.FirebaseApp;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.MoEngage;
import com.moengage.core.model.AppStatus;
import com.moengage.push.PushManager;
import com.melrivex.views.R;
import com.parse.Parse;
import com.parse.ParseInstallation;
import com.parse.ParseUser;

public class ResultsApp extends Application implements PushManager.OnTokenReceivedListener {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        Parse.initialize(this);
        // Initialise the MoEngage SDK with the app ID, notification icons and sender ID
        MoEngage moEngage = new MoEngage.Builder(this, "MOENGAGE_APP_ID")
                .setNotificationSmallIcon(R.mipmap.ic_launcher)
                .setNotificationLargeIcon(R.mipmap.ic_launcher)
                .setSenderId("FCM_SENDER_ID")
                .build();
        // MoEngage is initialised here, before the MoEHelper calls below set the install or update
        // status.
        MoEngage.initialise(moEngage);
        // Automatic users make getCurrentUser return an anonymous user instead of null, so the
        // next line can save it without a null check.
        ParseUser.enableAutomaticUser();
        ParseUser.getCurrentUser().saveInBackground();
        ParseInstallation.getCurrentInstallation().saveInBackground();
        // Create a new Flurry Agent builder object and configure it as required
        FlurryAgent.Builder builder = new FlurryAgent.Builder().withLogEnabled(true);
        // Initialize the Flurry SDK with the API key for the app and Android context
        builder.build(this, "FLURRY_API_KEY");
        SharedPreferences prefsAppRun = this.getApplicationContext().getSharedPreferences("MoTest", MODE_PRIVATE);
        // Only the key's presence matters, not its value. If it is missing, the run is reported as
        // an install.
        if (prefsAppRun.contains("newInstall")) {
            MoEHelper.getInstance(getApplicationContext()).setAppStatus(AppStatus.UPDATE);
        } else {
            MoEHelper.getInstance(getApplicationContext()).setAppStatus(AppStatus.INSTALL);
        }
        PushManager.getInstance().setTokenObserver(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is attached, so the secondary dex files are loaded
        // before onCreate uses any class in them.
        MultiDex.install(this);
    }

    @Override
    public void onTokenReceived(String token) {
        // Only the arrival is logged. The token value is neither stored nor logged.
        Log.d("Token ", "Token received");
    }
}
