/*
 * Stand-in for the MoEngage SDK (a push service, not served here and not rebuilt): keeps the
 * observer that push tokens are handed to. No push service runs here, so no token comes from it.
 */
package com.moengage.push;

public class PushManager {
    private static PushManager instance;

    private OnTokenReceivedListener tokenObserver;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void setTokenObserver(OnTokenReceivedListener listener) {
        tokenObserver = listener;
    }

    public interface OnTokenReceivedListener {
        void onTokenReceived(String token);
    }
}
