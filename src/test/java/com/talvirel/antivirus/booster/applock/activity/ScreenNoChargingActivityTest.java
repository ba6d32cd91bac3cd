/*
 * Tests the lock screen shown while not charging. It checks the clock labels and the lock toggle
 * stored in PrefsUtil. It checks the swipes: a short one springs back, a wide one to positive x
 * finishes, and a wide one to negative x opens home. Tiles open tools, and a charging broadcast
 * closes the lock or opens ScreenChargeActivity depending on smart_charge. It also covers the skin
 * shown from a theme file, with a random pick stored per hour. Helpers start a fresh lock,
 * synthesize swipes, read the next started screen and wait for the skin bitmap.
 */
package com.talvirel.antivirus.booster.applock.activity;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.talvirel.antivirus.booster.applock.MainActivity;
import com.talvirel.antivirus.booster.applock.R;
import com.talvirel.antivirus.booster.applock.antivirus.activity.MD5Activity;
import com.talvirel.antivirus.booster.applock.clean.memory.activity.CleanMemoryActivity;
import com.talvirel.antivirus.booster.applock.theme.ThemeFileStore;
import com.talvirel.antivirus.booster.applock.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.imageio.ImageIO;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreenNoChargingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void resetSettings() { // PrefsUtil keeps its preferences from test to test
        // Lock off, random skin off, no stored hour and an empty theme id. With these each test
        // sets only the values it needs.
        PrefsUtil.putBoolean("isHomeScreenLock", false);
        PrefsUtil.putBoolean("sp_random_lock", false);
        PrefsUtil.putInt("sp_random_lock_hour", -1);
        PrefsUtil.putString("SELECTED_THEME_ID", "");
    }

    /**
     * An explicit intent and the full lifecycle, then one idle so work posted during startup runs
     * before the asserts.
     */
    private ScreenNoChargingActivity start() {
        ScreenNoChargingActivity lock = Robolectric.buildActivity(ScreenNoChargingActivity.class,
                new Intent(app, ScreenNoChargingActivity.class)).setup().get();
        idle();
        return lock;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends DOWN, MOVE, MOVE and UP from the centre, 20 ms apart, at x offsets dx * min(i, 2) / 2,
     * that is 0, dx/2, dx, dx. For a 1000 px wide layout and share 0.45 the x values are 500, 725,
     * 950, 950. One second of looper time then lets any scroll-back or finish run. A negative
     * share moves left.
     */
    private static void swipe(View layout, float share) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f, dx = layout.getWidth() * share;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, actions[i], x + dx * Math.min(i, 2) / 2, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Consumes the next recorded start and gives its class name, or null when nothing was started.
     */
    private static String started(ScreenNoChargingActivity lock) {
        Intent next = shadowOf(lock).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * The skin loads asynchronously, so this polls up to 200 times at 25 ms until the background
     * is a GlideBitmapDrawable. The bitmap width tells which skin loaded. If it never loads, the
     * cast or getBitmap throws.
     */
    private static int skinWidth(ScreenNoChargingActivity lock) throws InterruptedException {
        for (int i = 0; i < 200 && !(lock.slideFinshLayout.getBackground() instanceof GlideBitmapDrawable); i++) {
            Thread.sleep(25);
            idle();
        }
        return ((GlideBitmapDrawable) lock.slideFinshLayout.getBackground()).getBitmap().getWidth();
    }

    @Test
    public void showsClockAndTogglesLockSetting() {
        PrefsUtil.putBoolean("isHomeScreenLock", true);
        ScreenNoChargingActivity lock = start();
        // Hour and minute as two digits each, the date as MM/dd and the weekday as the full US
        // English name.
        assertTrue(lock.tvAsncTimeH1.getText().toString().matches("\\d\\d:\\d\\d"));
        assertEquals(new SimpleDateFormat("MM/dd").format(new Date()), lock.tvAsncTimeOther1.getText().toString());
        assertEquals(new SimpleDateFormat("EEEE", Locale.US).format(new Date()), lock.tvAsncTimeOther2.getText().toString());

        // The toggle starts checked from isHomeScreenLock. Each click flips both the view and the
        // stored value, and the default !on keeps the assert from passing on the default alone.
        assertTrue(lock.scSrceenToggle.isChecked());
        for (boolean on : new boolean[]{false, true}) {
            lock.scSrceenToggle.performClick();
            assertEquals(on, lock.scSrceenToggle.isChecked());
            assertEquals(on, PrefsUtil.getBoolean("isHomeScreenLock", !on));
        }
    }

    @Test
    public void swipesTilesAndChargingLeaveTheLock() {
        ScreenNoChargingActivity lock = start();
        // A swipe of 10% of the width does not finish the lock, and the layout scrolls back to 0.
        swipe(lock.slideFinshLayout, 0.1f);
        assertFalse(lock.isFinishing());
        assertEquals(0, lock.slideFinshLayout.getScrollX());
        // A swipe of 45% toward positive x finishes the lock without starting any screen.
        swipe(lock.slideFinshLayout, 0.45f);
        assertTrue(lock.isFinishing());
        assertNull(started(lock));

        lock = start();
        // The same distance toward negative x finishes the lock and opens MainActivity.
        swipe(lock.slideFinshLayout, -0.45f);
        assertTrue(lock.isFinishing());
        assertEquals(MainActivity.class.getName(), started(lock));

        // Tiles pair with screens by index. The settings icon opens the skin screen. Every tile
        // also finishes the lock, so a fresh lock is started for each one.
        int[] tiles = {R.id.ll_asnc_junkclean, R.id.ll_asnc_antivirus, R.id.ll_asnc_boost, R.id.iv_asnc_setting};
        Class<?>[] screens = {JunkCleanActivity.class, MD5Activity.class, CleanMemoryActivity.class, LockScreenSkinActvitiy.class};
        for (int i = 0; i < tiles.length; i++) {
            lock = start();
            lock.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), started(lock));
            assertTrue(lock.isFinishing());
        }
        for (boolean smartCharge : new boolean[]{false, true}) {
            // smart_charge lives in the default SharedPreferences, not in PrefsUtil. commit()
            // writes it before the activity reads it.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("smart_charge", smartCharge).commit();
            lock = start();
            app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                    .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
            // Runs the receiver. A charging status finishes the lock either way, and only with
            // smart_charge on does it open ScreenChargeActivity.
            idle();
            assertTrue(lock.isFinishing());
            assertEquals(smartCharge ? ScreenChargeActivity.class.getName() : null, started(lock));
        }
    }

    @Test
    public void showsSavedSkinAndPicksNewOneEachHour() throws Exception {
        // Skins t0..t5 as image files, t<i> 10 + i pixels wide
        StringBuilder json = new StringBuilder("[");
        // Skin i is a 10 + i px wide PNG, so the loaded bitmap width names the skin. The JSON
        // array lists {themeId, imgUrl} with local absolute paths, with no comma before the first
        // entry.
        for (int i = 0; i < 6; i++) {
            File image = new File(app.getFilesDir(), "skin" + i + ".png");
            ImageIO.write(new BufferedImage(10 + i, 20, BufferedImage.TYPE_INT_ARGB), "png", image);
            json.append(String.format("%s{\"themeId\":\"t%d\",\"imgUrl\":\"%s\"}", i == 0 ? "" : ",", i,
                    image.getAbsolutePath()));
        }
        // The list is written where ThemeFileStore reads the themes from.
        Files.write(ThemeFileStore.getThemeFile().toPath(), json.append("]").toString().getBytes());

        PrefsUtil.putString("SELECTED_THEME_ID", "t3");
        // With random skins off, the saved id t3 is shown, so the width is 13.
        assertEquals(13, skinWidth(start()));

        // With random skins on and no hour stored, starting the lock makes a new pick and stores
        // the current Calendar.HOUR, a 12-hour field from 0 to 11.
        PrefsUtil.putBoolean("sp_random_lock", true);
        PrefsUtil.putString("SELECTED_THEME_ID", "old");
        ScreenNoChargingActivity lock = start();
        assertEquals(Calendar.getInstance().get(Calendar.HOUR), PrefsUtil.getInt("sp_random_lock_hour", -1));
        // not t0 (selectedIndex 0); "" (built-in skin) is stored at once
        String id = PrefsUtil.getString("SELECTED_THEME_ID", "old");
        // When a theme id was stored, the id is read again once its image has loaded, and the
        // width must match its digit. For example, t4 gives 10 + '4' - '0' = 14.
        if (!id.isEmpty()) {
            int width = skinWidth(lock);
            id = PrefsUtil.getString("SELECTED_THEME_ID", "old");
            assertEquals(10 + id.charAt(1) - '0', width);
        }
        // The pattern accepts only the empty id or t1 to t5, so a leftover "old" fails the test.
        assertTrue(id, id.matches("|t[1-5]"));
    }
}
