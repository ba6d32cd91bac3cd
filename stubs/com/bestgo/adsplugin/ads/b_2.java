/*
 * Stand-in for the ad plugin's settings (com.bestgo.adsplugin, obfuscated names kept): m.m is the
 * longest the splash waits for an ad, in milliseconds.
 */
package com.bestgo.adsplugin.ads;

public class b_2 {
    public final a m = new a();

    public static class a {
        public int m = 3000;
    }
}
