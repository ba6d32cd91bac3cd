/*
 * Keeps the running Application in a static field once created, and starts the Facebook SDK with
 * it.
 */
package com.talvirel.antivirus.booster.applock.common;

import android.app.Application;

import com.facebook.FacebookSdk;

public class AntiVirusApplication extends Application {
    public static AntiVirusApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FacebookSdk.sdkInitialize(this);
    }
}
