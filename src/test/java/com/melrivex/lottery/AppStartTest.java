/*
 * Tests what ResultsApp does at start, with Robolectric creating the app from the manifest before
 * each test. The first test checks that a Firebase app is registered and that the MoEHelper status
 * log says INSTALL. It then waits with ParseBackend.idleUntil until the current Parse user and
 * installation have object ids, and reads both back from the local Parse server. The second test
 * sets the newInstall flag in the MoTest preferences, runs onCreate again and expects UPDATE. It
 * then feeds a push token straight to the app.
 */
package com.melrivex.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.parse.ParseInstallation;
import com.parse.ParseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** ResultsApp, which Robolectric creates from the manifest before each test. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startSetsUpSdksAndSavesUserAndInstallationOnTheServer() throws Exception {
        assertFalse(FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty());
        // The MoEHelper stub logs every setAppStatus call under its tag, so the last entry is the
        // status chosen at start.
        assertEquals("App status: INSTALL", lastMessage("MoEHelper"));
        // The user and installation are saved asynchronously, so their object ids stay null until
        // the server's answers are handled on the main looper.
        ParseBackend.idleUntil(() -> ParseUser.getCurrentUser().getObjectId() != null
                && ParseInstallation.getCurrentInstallation().getObjectId() != null);
        // The raw JSON text is searched, so any occurrence of the word passes.
        assertTrue(ParseBackend.call("GET", "users/" + ParseUser.getCurrentUser().getObjectId(), null)
                .contains("\"anonymous\""));
        assertTrue(ParseBackend.call("GET", "classes/_Installation/"
                + ParseInstallation.getCurrentInstallation().getObjectId(), null).contains("\"android\""));
    }

    @Test
    public void newInstallInMoTestReportsUpdateAndTokensAreLogged() {
        ResultsApp app = (ResultsApp) RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the flag is stored before onCreate runs again on the
        // same app instance.
        app.getSharedPreferences("MoTest", Context.MODE_PRIVATE).edit().putBoolean("newInstall", true).commit();
        app.onCreate();
        assertEquals("App status: UPDATE", lastMessage("MoEHelper"));

        // The token callback is called directly because the PushManager stub never delivers a
        // token.
        app.onTokenReceived("push-token");
        // The tag "Token " must match exactly, trailing space included.
        assertEquals("Token received", lastMessage("Token "));
    }

    /**
     * Gives null when nothing was logged under the tag, so the assertEquals above fails with a
     * message rather than an exception.
     */
    private static String lastMessage(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }
}
