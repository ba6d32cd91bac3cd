/*
 * Walks the PIN part of the password setup screen: the pattern step's switch leads to the keypad,
 * entries are typed by clicking keys found by label, and the prompt text shows which step the
 * setup is on. The test enters a mismatch, resets, enters a matching pair using delete, and
 * confirms. It then checks the stored PIN, the stored keypad type and the next screen, and finally
 * that the switch on the PIN step goes back to the pattern.
 */
package com.talvirel.antivirus.booster.applock.phone.lock.fragment;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvirel.antivirus.booster.applock.R;
import com.talvirel.antivirus.booster.applock.addsmallfunctioncx.activity.ScanResultActivity;
import com.talvirel.antivirus.booster.applock.phone.lock.activity.SetPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NumberFragmentTest {

    @Test
    public void pinTwiceIsSavedAfterErrorAndReset() {
        SetPasswordActivity activity = showPinStep();
        TextView prompt = (TextView) activity.findViewById(R.id.password_prompt);
        // OK on an empty entry leaves the first-PIN prompt in place.
        type(activity, "OK");
        assertEquals(activity.getString(R.string.applock_first_pin), prompt.getText().toString());
        type(activity, "1111OK");
        assertEquals(activity.getString(R.string.applock_confirm_pin), prompt.getText().toString());
        type(activity, "2222OK");
        // A second entry unlike the first shows the wrong-PIN prompt instead of saving.
        assertEquals(activity.getString(R.string.applock_error_wrong_pin), prompt.getText().toString());
        activity.findViewById(R.id.reset_password).performClick();
        assertEquals(activity.getString(R.string.applock_first_pin), prompt.getText().toString());
        // x is the delete key, so both entries are 1234.
        type(activity, "12349xOK");
        type(activity, "1234OK");
        activity.findViewById(R.id.btn_security_email_confirm).performClick();
        // Confirming records 101 under this key in the default preferences and the PIN in the
        // "lock_password" file, then opens the scan result screen.
        assertEquals(101, PreferenceManager.getDefaultSharedPreferences(activity).getInt("default_keypad_type_cx", 0));
        assertEquals("1234", activity.getSharedPreferences("lock_password", Context.MODE_PRIVATE)
                .getString("pin", null));
        assertEquals(ScanResultActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A new setup on its PIN step checks the way back: the switch swaps the keypad view for
        // the pattern fragment's.
        activity = showPinStep();
        activity.findViewById(R.id.switch_password).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.password_view_pattern_fragment));
        assertNull(activity.findViewById(R.id.password_view));
    }

    /** Opens the setup on its pattern step and takes the pattern step's switch to the keypad. */
    private static SetPasswordActivity showPinStep() {
        SetPasswordActivity activity = Robolectric.setupActivity(SetPasswordActivity.class);
        // The screen opens on the pattern step; its switch brings in the keypad's password_view.
        activity.findViewById(R.id.switch_password).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.password_view));
        return activity;
    }

    /** Presses the keys (digits, x for delete, then "OK"), then lets any shake and clear run. */
    private static void type(SetPasswordActivity activity, String keys) {
        // "OK" becomes the single character "!" so split("") yields one key per character; "12OK"
        // becomes "1", "2", "!" and the "!" is pressed as "OK". The key view is looked up again on
        // each press.
        for (String k : keys.replace("OK", "!").split("")) {
            press(activity.findViewById(R.id.password_view), k.equals("!") ? "OK" : k);
        }
        // A second of main-looper time covers the shake and clear after a wrong entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Depth-first search that clicks the first match and reports whether one was found. An
     * ImageView matches only "x", the delete key, and a TextView matches on its exact text; the
     * ImageView test comes first, so an image is never matched by text.
     */
    private static boolean press(View view, String key) {
        if (view instanceof ImageView ? key.equals("x")
                : view instanceof TextView && key.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (press(((ViewGroup) view).getChildAt(i), key)) {
                return true;
            }
        }
        return false;
    }
}
