/*
 * Checks that showToast keeps one Toast and swaps its text instead of making a new one per
 * message.
 */
package com.talvirel.antivirus.booster.applock.util;

import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Test
    public void oneToastIsReusedForEachMessage() {
        ToastUtil.showToast("first");
        Toast toast = ShadowToast.getLatestToast();
        ToastUtil.showToast("second");
        // The same object as the first toast, now showing the second text.
        assertSame(toast, ShadowToast.getLatestToast());
        assertEquals("second", ShadowToast.getTextOfLatestToast());
    }
}
