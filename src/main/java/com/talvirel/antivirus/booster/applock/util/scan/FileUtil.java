package com.talvirel.antivirus.booster.applock.util.scan;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * File sizes for the junk screen and file deletion. A size is shown with two decimals in the
 * largest unit that keeps the number at 1 or more (below 1024), e.g. "12.50MB" or "0.00B".
 */
public class FileUtil {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /** Digits then the unit, with no space between them. */
    public static String formatSize(long size) {
        int unit = unitIndex(size);
        return displayValue(size, unit).toPlainString() + UNITS[unit];
    }

    /** The number that formatSize shows, e.g. 12.5 for "12.50MB". */
    public static float toDisplayValue(long size) {
        return displayValue(size, unitIndex(size)).floatValue();
    }

    public static String formatFileSize(File file) {
        return formatSize(file.length());
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }

    private static int unitIndex(long size) {
        int unit = 0;
        double value = size;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit;
    }

    private static BigDecimal displayValue(long size, int unit) {
        double value = size / Math.pow(1024, unit);
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP);
    }
}
