/*
 * Turns epoch milliseconds into short display strings with SimpleDateFormat in the default time
 * zone, making a new formatter on each call. getWeekdayName formats the time as a yyyy-MM-dd
 * string and parses it back through getDayOfWeek into a Monday-first number from 1 to 7. It then
 * picks the week_ string resource with that number.
 */
package com.talvirel.antivirus.booster.applock.util;

import android.content.Context;

import com.talvirel.antivirus.booster.applock.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {

    public static String formatDateTime(long time) {

        // For example, 14:05 on 7 March gives "14:05 03/07".
        return new SimpleDateFormat("HH:mm MM/dd").format(time);
    }

    public static String formatTime(long time) {

        return new SimpleDateFormat("HH:mm").format(time);
    }

    /**
     * Today's date in the default zone. shortForm true gives month/day alone (e.g. 03/07); false
     * puts the year in front (e.g. 2024/03/07).
     */
    public static String formatCurrentDay(boolean shortForm) {
        return new SimpleDateFormat(shortForm ? "MM/dd" : "yyyy/MM/dd").format(new Date());
    }

    public static String formatWeekday(Context context, long time, boolean shortName) {
        SimpleDateFormat format = new SimpleDateFormat("MM/dd");

        return getWeekdayName(time, context, shortName) + " " + format.format(time);
    }

    public static String getWeekdayName(long time, Context context, boolean shortName) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String res = format.format(new Date(time));

        // If parsing fails the number stays 1, so the week_1 name is used.
        int dof = 1;
        try {
            dof = getDayOfWeek(res);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String dayStr = null;

        switch (dof) {
            case 1:
                dayStr = context.getString(R.string.week_1);
                break;
            case 2:
                dayStr = context.getString(R.string.week_2);
                break;

            case 3:
                dayStr = context.getString(R.string.week_3);
                break;
            case 4:
                dayStr = context.getString(R.string.week_4);
                break;
            case 5:
                dayStr = context.getString(R.string.week_5);
                break;

            case 6:
                dayStr = context.getString(R.string.week_6);
                break;

            case 7:
                dayStr = context.getString(R.string.week_7);
                break;

        }

        // The short form keeps the first three characters; names shorter than that are returned
        // whole.
        if (shortName) {
            if (dayStr.length() >= 3)
                return dayStr.substring(0, 3);
        }

        return dayStr;
    }

    public static int getDayOfWeek(String date) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        TimeZone tz = TimeZone.getDefault();
        sdf.setTimeZone(tz);
        Calendar c = Calendar.getInstance();

        c.setTime(sdf.parse(date));
        // Calendar counts Sunday as 1 through Saturday as 7; this shifts the count to Monday 1
        // through Sunday 7, so Monday's 2 becomes 1 and Sunday's 1 becomes 7.
        return ((c.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) ? c.get(Calendar.DAY_OF_WEEK) - 1 : 7);
    }
}
