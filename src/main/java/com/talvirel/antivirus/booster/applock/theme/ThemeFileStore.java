/*
 * Gives the local_theme.json file under the app files directory plus AppConfig.themeDir, creating
 * that directory first so callers can write the file.
 */
package com.talvirel.antivirus.booster.applock.theme;

import com.talvirel.antivirus.booster.applock.AppConfig;
import com.talvirel.antivirus.booster.applock.common.AntiVirusApplication;

import java.io.File;

/**
 * 皮肤文件存储类
 */
public class ThemeFileStore {
    /**
     * 获取local_theme.json文件
     *
     * @return local_theme.json文件
     */
    public static File getThemeFile() {
        // Paths are joined by plain concatenation, so themeDir needs a leading separator to name a
        // subdirectory.
        File f = new File(AntiVirusApplication.instance.getFilesDir().getAbsolutePath()
                + AppConfig.themeDir);
        if (!f.exists()) {
            f.mkdirs();
        }
        return new File(AntiVirusApplication.instance.getFilesDir().getAbsolutePath()
                + AppConfig.themeDir + "/local_theme.json");
    }

}
