/*
 * Formats dates as text in three ways: a caller-given pattern in the device locale, a UTC server
 * timestamp, and a month label in the calendar's own time zone. Each call builds a new
 * SimpleDateFormat.
 */
package com.renrato.gosell.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateHelper {

    public static String formatDateFromDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** ISO-8601 in UTC, e.g. "2026-05-31T17:00:00Z". */
    public static String formatDateToServerFormatEx(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        // Without this, the literal 'Z' would mark local time as UTC.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /** e.g. "12/2026". */
    public static String getMonthString(Calendar calendar) {
        SimpleDateFormat format = new SimpleDateFormat("MM/yyyy", Locale.US);
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }
}
