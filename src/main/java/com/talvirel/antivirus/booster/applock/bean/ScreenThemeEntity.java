package com.talvirel.antivirus.booster.applock.bean;

/**
 * One lock-screen skin of the theme list (local_theme.json), as Gson reads it: the skin's id and
 * the address of its image.
 */
public class ScreenThemeEntity {
    private String themeId;
    private String imgUrl;

    public String getThemeId() {
        return themeId;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
