/*
 * Stand-in for the MoEngage SDK (a marketing and push service, not served here and not rebuilt):
 * it keeps the configuration that the app hands it and sends nothing.
 */
package com.moengage.core;

import android.content.Context;

public class MoEngage {
    private static MoEngage configuration;

    final Context context;
    final String appId;
    final int smallIcon;
    final int largeIcon;
    final String senderId;

    private MoEngage(Builder builder) {
        context = builder.context;
        appId = builder.appId;
        smallIcon = builder.smallIcon;
        largeIcon = builder.largeIcon;
        senderId = builder.senderId;
    }

    public static void initialise(MoEngage moEngage) {
        configuration = moEngage;
    }

    public static class Builder {
        private final Context context;
        private final String appId;
        private int smallIcon;
        private int largeIcon;
        private String senderId;

        public Builder(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        public Builder setNotificationSmallIcon(int icon) {
            smallIcon = icon;
            return this;
        }

        public Builder setNotificationLargeIcon(int icon) {
            largeIcon = icon;
            return this;
        }

        public Builder setSenderId(String senderId) {
            this.senderId = senderId;
            return this;
        }

        public MoEngage build() {
            return new MoEngage(this);
        }
    }
}
