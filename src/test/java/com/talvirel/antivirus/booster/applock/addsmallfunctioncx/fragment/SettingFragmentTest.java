/*
 * Exercises SettingFragment inside BatterySettingActivity. Each switch shows and writes its own
 * store: sp_random_lock in PrefsUtil, smart_charge in the default SharedPreferences and the notice
 * state in EventTracker. The notice switch starts DisplayNoticeService, the values are read again
 * on resume, and the lock screen entry opens the skin screen and closes settings. Taps go through
 * the preference list, so the fragment's own click handling runs.
 */
package com.talvirel.antivirus.booster.applock.addsmallfunctioncx.fragment;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.talvirel.antivirus.booster.applock.activity.LockScreenSkinActvitiy;
import com.talvirel.antivirus.booster.applock.addsmallfunctioncx.service.DisplayNoticeService;
import com.talvirel.antivirus.booster.applock.addsmallfunctioncx.utils.EventTracker;
import com.talvirel.antivirus.booster.applock.batterysaver.activity.BatterySettingActivity;
import com.talvirel.antivirus.booster.applock.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * setup() plus an idle lets the fragment transaction commit. The fragment is looked up in
     * android.R.id.content, and the cast fails if a different fragment is there.
     */
    private SettingFragment open(ActivityController<BatterySettingActivity> controller) {
        controller.setup();
        shadowOf(Looper.getMainLooper()).idle();
        return (SettingFragment) controller.get().getFragmentManager().findFragmentById(android.R.id.content);
    }

    // Taps the row of the preference, as the user does.
    private static SwitchPreference click(SettingFragment fragment, String key) {
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        // Clicks each row whose item is that very Preference object. When the key has no row,
        // nothing is clicked.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == fragment.findPreference(key)) {
                list.performItemClick(null, i, adapter.getItemId(i));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        Object pref = fragment.findPreference(key);
        // Returns null for entries that are not switches, such as the lock screen entry.
        return pref instanceof SwitchPreference ? (SwitchPreference) pref : null;
    }

    @Test
    public void switchesShowAndStoreTheirState() {
        PrefsUtil.putBoolean("sp_random_lock", true);
        defaults.edit().putBoolean("smart_charge", false).commit();
        ActivityController<BatterySettingActivity> controller = Robolectric.buildActivity(BatterySettingActivity.class);
        SettingFragment fragment = open(controller);
        SwitchPreference random = (SwitchPreference) fragment.findPreference("SETTING_ONE_HOUR_CHANGE");
        SwitchPreference smart = (SwitchPreference) fragment.findPreference("MY_SETTING_ACTIVITY_SMART");
        SwitchPreference notice = (SwitchPreference) fragment.findPreference("MY_SETTING_ACTIVITY_TOGGLE");
        // The random and smart switches show the stored values set above. This test does not set
        // the notice state.
        assertTrue(random.isChecked());
        assertFalse(smart.isChecked());
        assertTrue(notice.isChecked());

        // Each tap flips both the switch and the value in its store.
        click(fragment, "SETTING_ONE_HOUR_CHANGE");
        assertFalse(PrefsUtil.getBoolean("sp_random_lock", true));
        assertFalse(random.isChecked());
        click(fragment, "MY_SETTING_ACTIVITY_SMART");
        assertTrue(defaults.getBoolean("smart_charge", false));
        assertTrue(smart.isChecked());

        // Turning the notice off stores false and a count of 1 and starts DisplayNoticeService.
        // Once started with the state off, that service removes its notification.
        click(fragment, "MY_SETTING_ACTIVITY_TOGGLE");
        assertFalse(notice.isChecked());
        assertFalse(EventTracker.getNoticeState(app));
        assertEquals(1, EventTracker.getNoticeCount(app));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DisplayNoticeService.class.getName(), started.getComponent().getClassName());
        // Turning the notice on resets the count to 0 and starts the service again.
        click(fragment, "MY_SETTING_ACTIVITY_TOGGLE");
        assertTrue(notice.isChecked());
        assertTrue(EventTracker.getNoticeState(app));
        assertEquals(0, EventTracker.getNoticeCount(app));
        assertEquals(DisplayNoticeService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Values changed elsewhere show when the screen comes back.
        PrefsUtil.putBoolean("sp_random_lock", true);
        // Changed behind the fragment; pause and resume make it read the values again.
        defaults.edit().putBoolean("smart_charge", false).commit();
        controller.pause().resume();
        assertTrue(random.isChecked());
        assertFalse(smart.isChecked());
    }

    @Test
    public void smartChargeFlipsWhateverTheScreenCounterSaysAndResetsIt() {
        PrefsUtil.putBoolean("sp_random_lock", false);
        defaults.edit().putBoolean("smart_charge", true).commit();
        // A screen counter of 3 is set up front. Its value must not block the smart switch from
        // flipping.
        EventTracker.putInt("CONTROL_SCREEN_ACTIVITY", app, 3);
        SettingFragment fragment = open(Robolectric.buildActivity(BatterySettingActivity.class));

        assertFalse(click(fragment, "MY_SETTING_ACTIVITY_SMART").isChecked());
        assertFalse(defaults.getBoolean("smart_charge", true));
        // Switching smart charge off also resets the counter to 0.
        assertEquals(0, EventTracker.getInt("CONTROL_SCREEN_ACTIVITY", app));
        assertTrue(click(fragment, "MY_SETTING_ACTIVITY_SMART").isChecked());
        assertTrue(defaults.getBoolean("smart_charge", false));

        // The random skin switch goes from false to true.
        assertTrue(click(fragment, "SETTING_ONE_HOUR_CHANGE").isChecked());
        assertTrue(PrefsUtil.getBoolean("sp_random_lock", false));
    }

    @Test
    public void lockScreenEntryOpensSkinsAndClosesSettings() {
        SettingFragment fragment = open(Robolectric.buildActivity(BatterySettingActivity.class));
        // This entry is not a switch, so click returns null and only its side effects are checked.
        click(fragment, "MY_SETTING_ACTIVITY_LOCK_SREEN");
        Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(LockScreenSkinActvitiy.class.getName(), next.getComponent().getClassName());
        assertTrue(fragment.getActivity().isFinishing());
    }
}
