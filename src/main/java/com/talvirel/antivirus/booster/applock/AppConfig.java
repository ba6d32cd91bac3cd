package com.talvirel.antivirus.booster.applock;

/**
 * App-wide settings.
 */
public class AppConfig {
    /** Length of the junk-clean finish animations, in ms. */
    public static final int animDuration = 500;
    /** Default of "sp_random_lock": a new lock-screen skin each hour. */
    public static final boolean DEFAULT_RANDOM_LOCK = false;
    /** Folder under the app's files dir that holds the theme list. */
    public static final String themeDir = "/theme";
    /** Address of the theme list; a run can point it at another server. */
    public static String themeListUrl = "https://cdn.example/theme_lock/theme_list.json";
}
