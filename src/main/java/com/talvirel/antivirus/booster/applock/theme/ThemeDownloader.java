/*
 * Downloads the theme list once. A stored "json_down_ok" flag gates the request to
 * AppConfig.themeListUrl, and the response callback writes the returned text to the ThemeFileStore
 * theme file before setting the flag.
 */
package com.talvirel.antivirus.booster.applock.theme;

import android.util.Log;

import com.c.a.f;
import com.c.a.v;
import com.c.a.x;
import com.c.a.z;
import com.talvirel.antivirus.booster.applock.AppConfig;
import com.talvirel.antivirus.booster.applock.util.PrefsUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ThemeDownloader {

    public static void downloadThemeList() {
        // The empty onFailure leaves the flag false, so a later call tries again.
        if (!PrefsUtil.getBoolean("json_down_ok", false)) {
            v okHttpClient = new v();
            x request = new x.a_2().a(AppConfig.themeListUrl).b();

            okHttpClient.a(request).a(new f() {
                private FileOutputStream outputStream;

                @Override
                public void onFailure(x failedRequest, IOException e) {
                }

                @Override
                public void onResponse(z response) throws IOException {
                    String json = response.f().f();
                    Log.e("OkHttpUtils1", "json:" + json);
                    File file = ThemeFileStore.getThemeFile();
                    outputStream = new FileOutputStream(file);
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    try {
                        // getBytes uses the platform default charset.
                        outputStream.write(json.getBytes());
                        outputStream.flush();
                    } finally {
                        // Closed even if the write fails; that exception then leaves onResponse
                        // before the flag is set, so the download repeats next time.
                        outputStream.close();
                    }
                    PrefsUtil.putBoolean("json_down_ok", true);
                }
            });
        }
    }
}
