/*
 * Stand-in for the ad plugin's entry point (com.bestgo.adsplugin, obfuscated names kept). It is a
 * plain stand-in: it never has an ad ready, gives no ad views and shows nothing.
 */
package com.bestgo.adsplugin.ads;

import android.content.Context;
import android.view.View;

public class a_2 {
    private static a_2 instance;
    private final b_2 config = new b_2();

    /** The one instance. */
    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** Screen resumed. */
    public void b() {
    }

    /** Screen paused. */
    public void c() {
    }

    /** Preloads the full-screen ads. */
    public void u() {
    }

    /** Preloads the splash ad. */
    public void v() {
    }

    /** Whether a native ad is ready in the given slot: never. */
    public boolean b(int slot) {
        return false;
    }

    /** Whether a full-screen ad is ready in the given slot: never. */
    public boolean c(int slot) {
        return false;
    }

    /** Shows the full-screen ad of the slot when one is ready: there is none. */
    public void d(int slot) {
    }

    /** Loads the ads of the slot. */
    public void e(int slot) {
    }

    /** The native ad view of the slot: none. */
    public View a(int slot) {
        return null;
    }

    /** The banner view: none. */
    public View x() {
        return null;
    }

    /** The plugin's settings. */
    public b_2 d() {
        return config;
    }
}
