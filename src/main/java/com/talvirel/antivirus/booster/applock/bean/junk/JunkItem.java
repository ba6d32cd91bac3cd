/*
 * Holds one junk entry's name, path, size and icon for display; note the constructor takes icon
 * before size.
 */
package com.talvirel.antivirus.booster.applock.bean.junk;

import android.graphics.drawable.Drawable;

public class JunkItem {
    public String name;
    public String path;
    public long size;
    public Drawable icon;

    public JunkItem(String name, String path, Drawable icon, long size) {
        this.size = size;
        this.name = name;
        this.path = path;
        this.icon = icon;
    }
}
