/*
 * Shows short toasts through one Toast object built from the application instance; later calls
 * change its text and show it again rather than creating new toasts.
 */
package com.talvirel.antivirus.booster.applock.util;

import android.widget.Toast;

import com.talvirel.antivirus.booster.applock.common.AntiVirusApplication;

public class ToastUtil {

    private static Toast toast;

    public static boolean enabled = true;

    public static void showToast(String text) {

        if (toast == null) {
            toast = Toast.makeText(AntiVirusApplication.instance, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }

        toast.show();
    }

}
