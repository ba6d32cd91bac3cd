package com.talvirel.antivirus.booster.applock.phone.lock.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Utility class that provides additional methods for working with java's {@link java.util.Date}
 */
public class DateUtils {

    /*
     * Convert current date to Integer (yyyyMMdd), or 0 if it cannot be parsed
     */
    public static int currentDateAsInt() {
        // Current date
        Date currentDate = new Date(System.currentTimeMillis());
        // Year first, with zero-padded month and day, gives an eight-digit number that fits in an
        // int and compares in calendar order. It uses the device's default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        String strDate = dateFormat.format(currentDate);

        // Stays 0 if parsing fails, so callers must treat 0 as "no date".
        int intDate = 0;
        try {
            intDate = Integer.parseInt(strDate);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return intDate;
    }
}
