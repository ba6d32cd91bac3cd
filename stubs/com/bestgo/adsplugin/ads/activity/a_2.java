/*
 * Stand-in for the ad plugin's screen callback (com.bestgo.adsplugin, obfuscated names kept).
 */
package com.bestgo.adsplugin.ads.activity;

public interface a_2 {
    boolean a();
}
