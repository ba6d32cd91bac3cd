/*
 * Checks that hideKeyboard returns false when the activity has no focused view, and that with a
 * focused input showing the soft keyboard it returns true and the keyboard ends up hidden.
 */
package com.talvirel.antivirus.booster.applock.phone.lock.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KeyboardUtilsTest {

    @Test
    public void hidesTheKeyboardOfTheFocusedViewOnly() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        assertFalse(KeyboardUtils.hideKeyboard(activity));

        EditText input = new EditText(activity);
        activity.setContentView(input);
        // Focus is set through the shadow, so hideKeyboard sees this input as the current focus.
        shadowOf(activity).setCurrentFocus(input);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first so there is something to hide.
        imm.showSoftInput(input, 0);
        assertTrue(KeyboardUtils.hideKeyboard(activity));
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
