/*
 * Robolectric tests of the lock-pattern setup screen, driven by synthetic touch events on the
 * pattern grid. A new pattern must be drawn twice and match. The email step then saves the pattern
 * and settings to shared preferences and opens the result screen. When launched from app lock with
 * no email, the screen instead stays open until Up starts StartupServiceReceiver as a service. The
 * third test checks that a confirmed pattern survives two recreations of the activity.
 */
package com.talvirel.antivirus.booster.applock.phone.lock.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.talvirel.antivirus.booster.applock.R;
import com.talvirel.antivirus.booster.applock.addsmallfunctioncx.activity.ScanResultActivity;
import com.talvirel.antivirus.booster.applock.app.lock.receiver.StartupServiceReceiver;
import com.talvirel.antivirus.booster.applock.phone.lock.view.LockPatternView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetPasswordActivityTest {

    @Test
    public void patternTwiceThenEmailSavesAndOpensTheResult() {
        SetPasswordActivity activity = Robolectric.setupActivity(SetPasswordActivity.class);
        // The grid needs its laid-out size before any touch, since draw() computes cell positions
        // from its width and height.
        shadowOf(Looper.getMainLooper()).idle();
        TextView prompt = (TextView) activity.findViewById(R.id.password_prompt);
        // Three cells get the at-least-4 error prompt.
        draw(activity, 0, 1, 2);
        assertEquals(activity.getString(R.string.applock_error_at_least_4), prompt.getText().toString());
        // 1 to 3 passes over 2 and 3 to 9 over 6, so this is the pattern 1-2-3-6-9.
        draw(activity, 0, 2, 8);
        // The first pattern is accepted and the screen asks for it again.
        assertEquals(activity.getString(R.string.applock_confirm_pattern), prompt.getText().toString());
        draw(activity, 0, 3, 6, 7, 8);
        // Cells 0, 3, 6, 7, 8 are 1-4-7-8-9, which differs from 1-2-3-6-9, so the confirmation
        // fails.
        assertEquals(activity.getString(R.string.applock_try_again), prompt.getText().toString());
        // Naming every cell gives the same 1-2-3-6-9, so it matches and the title moves to the
        // email step.
        draw(activity, 0, 1, 2, 5, 8);
        assertEquals(activity.getString(R.string.applock_wizard_step_2), activity.getSupportActionBar().getTitle());

        ((EditText) activity.findViewById(R.id.edit_security_email)).setText("me@example.com");
        activity.findViewById(R.id.btn_security_email_confirm).performClick();
        // Confirming stores the keypad type, email and relock timeout in the default preferences.
        // The pattern is stored as digits 1 to 9 in a separate lock_password file.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals(102, sp.getInt("default_keypad_type_cx", 0));
        assertEquals("me@example.com", sp.getString("security_email", null));
        assertEquals("1", sp.getString("relock_timeout", null));
        assertEquals("12369", activity.getSharedPreferences("lock_password", Context.MODE_PRIVATE)
                .getString("pattern", null));
        assertEquals(ScanResultActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fromAppLockStaysWithoutEmailAndUpStartsTheLockServices() {
        // The from=applock extra changes what happens after the email step.
        Intent intent = new Intent().putExtra("from", "applock");
        SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Cells 6-7-8-5 are 7-8-9-6 in 1-based digits; drawing them twice sets and confirms the
        // pattern.
        draw(activity, 6, 7, 8, 5);
        draw(activity, 6, 7, 8, 5);
        // Confirming with the email left empty still saves the keypad type and timeout, but no
        // email.
        activity.findViewById(R.id.btn_security_email_confirm).performClick();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals(102, sp.getInt("default_keypad_type_cx", 0));
        assertNull(sp.getString("security_email", null));
        assertEquals("1", sp.getString("relock_timeout", null));
        ShadowActivity shadow = shadowOf(activity);
        // Unlike the default path, nothing is started and the screen stays open.
        assertNull(shadow.getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // clickMenuItem delivers android.R.id.home, the action bar's Up button, to the activity's
        // menu handling.
        shadow.clickMenuItem(android.R.id.home);
        Intent started = shadow.getNextStartedService();
        assertEquals(StartupServiceReceiver.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Runs the started service through create and one start command, after which it must have
        // stopped itself.
        StartupServiceReceiver service =
                Robolectric.buildService(StartupServiceReceiver.class, started).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void theEmailStepOutlivesRecreationAndStillSavesThePattern() {
        ActivityController<SetPasswordActivity> controller = Robolectric.buildActivity(SetPasswordActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        draw(controller.get(), 0, 1, 2, 5, 8);
        draw(controller.get(), 0, 1, 2, 5, 8);
        // Turned twice: the second time, the restored pattern step has not been created again.
        SetPasswordActivity activity = controller.recreate().recreate().get();
        // Lets work posted during the rebuild run before the confirm button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_security_email_confirm).performClick();
        assertEquals("12369", activity.getSharedPreferences("lock_password", Context.MODE_PRIVATE)
                .getString("pattern", null));
        assertEquals(ScanResultActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Draws the cells (0 top left to 8 bottom right) on the pattern step, then lets any shake end. */
    private static void draw(SetPasswordActivity activity, int... cells) {
        // The grid is looked up on each call, so this works on whichever activity instance is
        // passed.
        LockPatternView grid = (LockPatternView) activity.findViewById(R.id.password_view_pattern_fragment);
        // Sends one event more than there are cells: down on the first cell, moves through the
        // rest, then up on the last cell again. For cells 0, 1, 2 that is DOWN 0, MOVE 1, MOVE 2,
        // UP 2.
        for (int i = 0; i <= cells.length; i++) {
            int cell = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < cells.length ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            // Aims at the centre of each cell of the 3x3 grid. Cell 5 is column 2, row 1, so x is
            // 2.5/3 of the width and y is 1.5/3 of the height.
            grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (cell % 3 + 0.5f) * grid.getWidth() / 3,
                    (cell / 3 + 0.5f) * grid.getHeight() / 3, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
