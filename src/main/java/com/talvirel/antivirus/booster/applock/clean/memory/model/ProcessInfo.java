package com.talvirel.antivirus.booster.applock.clean.memory.model;

import android.graphics.drawable.Drawable;

/**
 * One running app in the memory boost list: its label, icon, package, the memory its processes
 * use (bytes) and whether it is checked for cleaning (checked at first).
 */
public class ProcessInfo {
    private final String appName;
    private final Drawable appIcon;
    private final String packName;
    private final long memSize;
    private boolean checked = true;

    public ProcessInfo(String appName, Drawable appIcon, String packName, long memSize) {
        this.appName = appName;
        this.appIcon = appIcon;
        this.packName = packName;
        this.memSize = memSize;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public String getPackName() {
        return packName;
    }

    public long getMemSize() {
        return memSize;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
