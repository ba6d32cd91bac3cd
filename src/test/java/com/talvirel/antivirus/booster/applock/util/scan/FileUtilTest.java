/*
 * Checks FileUtil's size text, two decimals in the largest unit of 1024 that fits, and
 * toDisplayValue, which gives the same number as a float.
 */
package com.talvirel.antivirus.booster.applock.util.scan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    @Test
    public void formatSizeShowsTwoDecimalsInTheLargestUnitAndToDisplayValueItsNumber() {
        // German uses a decimal comma; the expected dot shows the text does not follow the default
        // locale.
        Locale.setDefault(Locale.GERMANY);
        assertEquals("0.00B", FileUtil.formatSize(0));
        // 1023 is below 1024, so it stays in bytes.
        assertEquals("1023.00B", FileUtil.formatSize(1023));
        assertEquals("1.00KB", FileUtil.formatSize(1024));
        // 1034 B = 1.0098 KB, rounded half up; the display value is the same number.
        assertEquals("1.01KB", FileUtil.formatSize(1034));
        assertEquals(1.01f, FileUtil.toDisplayValue(1034), 0f);
        // 5767168 is 5.5 × 1048576, giving 5.50MB.
        assertEquals("5.50MB", FileUtil.formatSize(5767168));
        assertEquals(5.5f, FileUtil.toDisplayValue(5767168), 0f);
        // 2L << 30 is 2 × 1073741824 bytes, giving 2.00GB.
        assertEquals("2.00GB", FileUtil.formatSize(2L << 30));
    }
}
