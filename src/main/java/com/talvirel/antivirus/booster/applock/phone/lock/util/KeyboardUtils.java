package com.talvirel.antivirus.booster.applock.phone.lock.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Utility class for hiding the keyboard
 */
@TargetApi(3)
public class KeyboardUtils {

    /**
     * Hides the soft keyboard from the current active activity
     *
     * @param current_activity the current active activity
     * @return whether the keyboard was hidden
     */
    public static boolean hideKeyboard(Activity current_activity) {
        // Hide the soft keyboard for the current active window
        if (current_activity.getCurrentFocus() != null) {
            // Uses the focused view's window token, and flags 0, so the result reflects whether
            // the keyboard was actually hidden.
            return ((InputMethodManager) current_activity.getSystemService(Context
                    .INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(current_activity.getCurrentFocus()
                            .getWindowToken(), 0);
        }
        // With no focused view there is no window token to pass, so nothing is hidden.
        return false;
    }

}
