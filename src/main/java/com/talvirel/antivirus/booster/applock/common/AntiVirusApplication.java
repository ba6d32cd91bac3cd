package com.talvirel.antivirus.booster.applock.common;

import android.app.Application;
import android.content.Context;

import com.facebook.FacebookSdk;

public class AntiVirusApplication extends Application {
    public static AntiVirusApplication instance;
    public static AntiVirusApplication app;
    public static Context appContext;
    public static boolean adsEnabled;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        app = this;
        appContext = this;
        FacebookSdk.sdkInitialize(this);
    }
}
