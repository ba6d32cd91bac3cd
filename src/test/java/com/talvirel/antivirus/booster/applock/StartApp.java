/*
 * Launches WelcomeActivity with a launcher intent and steps the main looper in 10 ms slices until
 * the splash starts another screen or 10 s of Robolectric time pass. It prints that screen's name
 * and the delay, then builds the screen from the same intent and prints the text of every Button
 * in its view tree. Nothing is asserted; the output is the result.
 */
package com.talvirel.antivirus.booster.applock;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.talvirel.antivirus.booster.applock.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystem;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does, in Robolectric: the splash runs out, then the screen it
 * opened is started and printed with its buttons. Run: see README.md.
 */
@RunWith(RobolectricTestRunner.class)
// Instrumented, so that the splash's System.currentTimeMillis() follows Robolectric's clock.
@Config(instrumentedPackages = "com.talvirel.antivirus.booster.applock.activity")
public class StartApp {
    @Test
    public void start() throws ClassNotFoundException {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Taken from ShadowSystem, the same paused clock that idleFor advances, so the printed
        // delay is in Robolectric time and not wall time.
        long start = ShadowSystem.currentTimeMillis();
        Activity splash = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        Intent next = null;
        // The loop stops at the first recorded start, so the delay is exact to one 10 ms step. If
        // nothing starts within 10000 ms, next stays null and the print below throws a
        // NullPointerException.
        while (next == null && ShadowSystem.currentTimeMillis() - start < 10000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            next = shadowOf(splash).getNextStartedActivity();
        }
        System.out.println("WelcomeActivity opened " + next.getComponent().getShortClassName()
                + " after " + (ShadowSystem.currentTimeMillis() - start) + " ms");
        // The class is resolved by name from the intent's component, so whatever screen the splash
        // picked gets built. asSubclass throws if that class is not an Activity.
        Class<? extends Activity> screen =
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing next as the launch intent gives the screen the extras the splash put on it.
        Activity home = Robolectric.buildActivity(screen, next).setup().get();
        printButtons(home.getWindow().getDecorView());
    }

    /**
     * Walks the tree depth-first in child-index order. A Button is printed and not descended into,
     * and views that are neither a Button nor a ViewGroup are skipped.
     */
    private static void printButtons(View view) {
        if (view instanceof Button) {
            System.out.println("  [" + ((Button) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printButtons(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
