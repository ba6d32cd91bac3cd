/*
 * Stand-in for the Facebook SDK's entry point: it only keeps the application context. The real
 * SDK calls its servers when it starts.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
