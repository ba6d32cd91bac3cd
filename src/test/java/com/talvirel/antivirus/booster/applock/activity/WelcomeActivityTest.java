/*
 * Checks that the splash, opened as from the launcher, starts MainActivity once 3 s of Robolectric
 * time have passed and then finishes itself. Time is advanced in 10 ms steps and measured from the
 * splash's own startTime.
 */
package com.talvirel.antivirus.booster.applock.activity;

import android.content.Intent;
import android.os.Looper;

import com.talvirel.antivirus.booster.applock.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystem;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
// Instrumented, so that the splash's System.currentTimeMillis() follows Robolectric's clock.
@Config(instrumentedPackages = "com.talvirel.antivirus.booster.applock.activity")
public class WelcomeActivityTest {

    @Test
    public void splashOpensHomeWhenTheAdWaitRunsOut() {
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        ShadowActivity shadow = shadowOf(splash);

        // Small steps: the splash reads the clock when each check runs.
        Intent next = null;
        // Stops at the first recorded start or after 10 s. If nothing starts, next stays null and
        // the assert below throws.
        while (next == null && ShadowSystem.currentTimeMillis() - splash.startTime < 10000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            next = shadow.getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        long waited = ShadowSystem.currentTimeMillis() - splash.startTime;
        // Checks only land on 10 ms boundaries, so the start is expected in the first step at or
        // after 3000 ms, which makes 3000 to 3009 the window.
        assertTrue("waited " + waited, waited >= 3000 && waited < 3010);
        assertTrue(splash.isFinishing());
    }
}
