/*
 * Checks that a boolean stored with a lifetime in minutes reads back as stored until that many
 * minutes pass on the clock, and as the caller's default from then on.
 */
package com.talvirel.antivirus.booster.applock.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
// SettingsStore's clock then follows Robolectric's
@Config(instrumentedPackages = "com.talvirel.antivirus.booster.applock.util")
public class SettingsStoreTest {

    @Test
    public void valueReadsAsDefaultOnceItsMinutesHavePassed() {
        SettingsStore store = SettingsStore.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(store.getBoolean("k", true));
        // Ten minutes, so the value expires at 600 s.
        store.putBoolean("k", false, 10);
        assertFalse(store.getBoolean("k", true));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(599));
        // At 599 s the value still holds, also when read through a second getInstance call.
        assertFalse(SettingsStore.getInstance(RuntimeEnvironment.getApplication()).getBoolean("k", true));
        // The 600th second reaches the lifetime and the default true comes back.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertTrue(store.getBoolean("k", true));
    }
}
