/*
 * Checks under Robolectric that each home-screen button of MainActivity starts its tool screen.
 * The two arrays pair by index, so clicking buttons[i] must record a start of screens[i]. The
 * shadow's queue of started activities is read once per click, so each intent is checked against
 * the click that made it.
 */
package com.talvirel.antivirus.booster.applock;

import com.talvirel.antivirus.booster.applock.activity.JunkCleanActivity;
import com.talvirel.antivirus.booster.applock.batterysaver.activity.BatterySettingActivity;
import com.talvirel.antivirus.booster.applock.clean.memory.activity.CleanMemoryActivity;
import com.talvirel.antivirus.booster.applock.phone.lock.activity.SetPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeButtonsOpenTheTools() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadow = shadowOf(home);
        // Both arrays must keep the same length and order, because the loop runs over
        // buttons.length and uses i for both. The settings button is expected to open
        // BatterySettingActivity.
        int[] buttons = {R.id.btn_main_junk_clean, R.id.btn_main_memory_boost, R.id.btn_main_app_lock,
                R.id.btn_main_settings};
        Class<?>[] screens = {JunkCleanActivity.class, CleanMemoryActivity.class, SetPasswordActivity.class,
                BatterySettingActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // getNextStartedActivity takes the oldest recorded start off the queue. If a click
            // started nothing, it returns null and getComponent throws instead of the assert
            // failing.
            assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
    }
}
