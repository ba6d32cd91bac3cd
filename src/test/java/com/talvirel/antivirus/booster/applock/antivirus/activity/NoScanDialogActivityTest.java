/*
 * Robolectric test of the no-scan dialog. It creates the activity twice: once to check the message
 * and that the close button finishes it without starting anything, and once to check that OK
 * finishes it and starts the main screen with the MD5 scan above it.
 */
package com.talvirel.antivirus.booster.applock.antivirus.activity;

import android.content.Intent;

import com.talvirel.antivirus.booster.applock.MainActivity;
import com.talvirel.antivirus.booster.applock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoScanDialogActivityTest {

    @Test
    public void showsMessageClosesAndOpensTheScanOverHome() {
        // Each click finishes the dialog, so the second case builds its own instance below.
        NoScanDialogActivity dialog = Robolectric.setupActivity(NoScanDialogActivity.class);
        assertEquals(dialog.getString(R.string.no_scan_message), dialog.mTvMessage.getText().toString());
        dialog.mIvClose.performClick();
        assertTrue(dialog.isFinishing());
        // Null here means the close button started no activity at all.
        assertNull(shadowOf(dialog).getNextStartedActivity());

        dialog = Robolectric.setupActivity(NoScanDialogActivity.class);
        dialog.mTvOk.performClick();
        ShadowActivity shadow = shadowOf(dialog);
        // last started first: the top of the stack
        Intent top = shadow.getNextStartedActivity();
        assertEquals(MD5Activity.class.getName(), top.getComponent().getClassName());
        // With false as the default, a missing extra fails this check.
        assertTrue(top.getBooleanExtra("from_dialog", false));
        // The next intent popped is the main screen, started earlier and sitting under the scan.
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(dialog.isFinishing());
    }
}
