/*
 * Robolectric tests of the sliding lock screen. start() gives the ActivityManager shadow 4 GB of
 * total memory with 1 GB free, builds the activity and idles the looper. The first test also seeds
 * storage and battery figures and reads the three ring views by drawing each into a Canvas that
 * keeps only the last arc's sweep. The second test checks which screens each tile and the settings
 * icon start, that Back leaves the screen open, and that a swipe to the left finishes it.
 */
package com.talvirel.antivirus.booster.applock.phone.lock.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.talvirel.antivirus.booster.applock.MainActivity;
import com.talvirel.antivirus.booster.applock.R;
import com.talvirel.antivirus.booster.applock.antivirus.activity.MD5Activity;
import com.talvirel.antivirus.booster.applock.batterysaver.activity.BatteryMainActivity;
import com.talvirel.antivirus.booster.applock.batterysaver.activity.BatterySettingActivity;
import com.talvirel.antivirus.booster.applock.clean.memory.activity.CleanMemoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SlidingLockActivityTest {

    private static SlidingLockActivity start() {
        // Robolectric's default total memory is 0
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 1000000000L;
        memory.totalMem = 4000000000L;
        // Set before the build so the figures are in place when the screen reads them: (4e9 - 1e9)
        // / 4e9 is 75 percent used.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        SlidingLockActivity lock = Robolectric.buildActivity(SlidingLockActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return lock;
    }

    /** Degrees of the last arc the ring draws: its filled part. */
    private static float sweepOf(View ring) {
        // A one-element array lets the anonymous Canvas hand the value back. Each arc overwrites
        // it, so only the last remains, or 0 if no arc is drawn.
        final float[] sweep = new float[1];
        ring.draw(new Canvas() {
            @Override
            public void drawArc(RectF oval, float start, float degrees, boolean center, Paint paint) {
                sweep[0] = degrees;
            }
        });
        return sweep[0];
    }

    @Test
    public void showsTimeDateAndTheSystemsFigures() {
        // blocks: total, free, available to apps
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 600, 500);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 3000, 900, 700);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Sticky, so the screen gets this battery state as soon as it registers: 45 of 100 is 45
        // percent.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 45).putExtra("scale", 100));

        SlidingLockActivity lock = start();
        assertTrue(lock.mTvTimeLock.getText().toString().matches("\\d\\d:\\d\\d"));
        assertEquals(new SimpleDateFormat("EEE MM/dd", Locale.US).format(new Date()), lock.mTvDataLock.getText().toString());
        // A full ring is 360 degrees, so 3.6 per percent; 75 percent is 270 degrees.
        assertEquals(75 * 3.6f, sweepOf(lock.mCrpvRamLock), 0.01f);
        // free share: (500 + 700) / (1000 + 3000)
        assertEquals(30 * 3.6f, sweepOf(lock.mCrpvStorageLock), 0.01f);
        assertEquals("45%", lock.mTvBatteryLock.getText().toString());
        assertEquals(45 * 3.6f, sweepOf(lock.mBattery_view), 0.01f);
    }

    @Test
    public void tilesAndIconOpenScreensSwipeClosesBackDoesNot() {
        // Each tile id pairs with the screen at the same index. Every click finishes the lock, so
        // each tile gets a new one.
        int[] tiles = {R.id.fl_activity_screen_ram_lock, R.id.fl_activity_screen_elec_lock, R.id.fl_activity_screen_stor_lock};
        Class<?>[] screens = {MD5Activity.class, BatteryMainActivity.class, CleanMemoryActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            SlidingLockActivity lock = start();
            lock.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
            assertTrue(lock.isFinishing());
        }

        SlidingLockActivity lock = start();
        // The settings icon finishes the lock and starts three screens at once.
        lock.mIvSettingLock.performClick();
        assertTrue(lock.isFinishing());
        // top of the stack first
        for (Class<?> screen : new Class<?>[]{BatterySettingActivity.class, BatteryMainActivity.class, MainActivity.class}) {
            assertEquals(screen.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
        }

        lock = start();
        // A full press and release of Back.
        lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back is swallowed and the screen stays open.
        assertFalse(lock.isFinishing());
        View layout = lock.mSildingFinishLayoutLock;
        // Event times start now and step 20 ms per event.
        long t = SystemClock.uptimeMillis();
        float[] shares = {0.8f, 0.5f, 0.2f, 0.2f}; // a swipe to the left
        for (int i = 0; i < 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // x moves from 80 to 20 percent of the width at half height: down, two moves, then up.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, layout.getWidth() * shares[i], layout.getHeight() / 2f, 0));
        }
        // Lets any delayed finishing work run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(lock.isFinishing());
    }
}
