/*
 * Static text helpers that strip non-digits and parse the rest as an int, print a double with
 * three decimals, turn a date into a relative phrase built from string and plural resources, and
 * produce a zero-padded hex MD5 digest. The relative-date path builds its three date formats from
 * resources on the first call and keeps them in static fields for every later call, so the first
 * context's resources and default locale fix the patterns.
 */
package ru.belnorex.util;

import android.content.Context;
import android.text.TextUtils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.NavigableMap;
import java.util.TreeMap;

import ru.belnorex.R;

public class FormatUtils {

    /**
     * All three are null until the first formatRelativeDate call creates them together.
     */
    private static SimpleDateFormat dateShortTimeFormat;
    private static SimpleDateFormat dateTimeFormat;
    private static SimpleDateFormat dateTimeWithYearsFormat;

    private final static NavigableMap<Long, String> abbreviations = new TreeMap<>();

    static {
        abbreviations.put(1000L, "К");
        abbreviations.put(1000000L, "М");
    }

    /**
     * Deletes every character outside 0 to 9, so "+7 (900) 12-34" gives "79001234".
     */
    public static String digitsOnly(String string) {
        return string.replaceAll("[^0-9]", "");
    }

    public static int parseIntOrZero(String string) {
        // Null or empty input, or input without digits, gives 0. Otherwise the digits are joined
        // and parsed, so "1 234" gives 1234.
        String digits = TextUtils.isEmpty(string) ? "" : digitsOnly(string);
        return !digits.isEmpty() ? Integer.valueOf(digits) : 0;
    }

    /**
     * Zero maps to null; other values get three decimals and a dot separator whatever the device
     * locale, so 1.5 gives "1.500".
     */
    public static String formatDecimal(double value) {
        return value == 0 ? null : String.format(Locale.US, "%.3f", value);
    }

    public static String formatRelativeDate(Context context, Date date) {
        if (dateShortTimeFormat == null) {
            dateShortTimeFormat = new SimpleDateFormat(
                    context.getResources().getString(R.string.date_short_time),
                    Locale.getDefault());
            dateTimeFormat = new SimpleDateFormat(
                    context.getResources().getString(R.string.date_time),
                    Locale.getDefault());
            dateTimeWithYearsFormat = new SimpleDateFormat(
                    context.getResources().getString(R.string.date_time_with_years),
                    Locale.getDefault());
        }

        // Compares calendar fields, not elapsed time: year first, then month, then the
        // day-of-month difference.
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(date);
        Calendar nowCalendar = Calendar.getInstance();
        if (nowCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)) {
            if (nowCalendar.get(Calendar.MONTH) == dateCalendar.get(Calendar.MONTH)) {
                int diffDays = nowCalendar.get(Calendar.DAY_OF_MONTH) - dateCalendar.get(Calendar.DAY_OF_MONTH);
                if (diffDays == 0) {
                    // Whole minutes elapsed, truncated, so 119 seconds ago gives 1 and reads as
                    // now, while 25 minutes picks the minutes-ago string with the plural form for
                    // 25.
                    long minutesFrom = (nowCalendar.getTimeInMillis() - date.getTime()) / (1000 * 60);
                    if (minutesFrom <= 1) {
                        return context.getResources().getString(R.string.date_sting_now);
                    } else if (minutesFrom < 60) {
                        return String.format(context.getResources().getString(R.string.date_sting_min_ago),
                                minutesFrom, context.getResources().getQuantityString(R.plurals.minute_plural, (int) minutesFrom));
                    } else {
                        // From 60 minutes on, the same day shows the time of day instead, as for a
                        // 09:00 date seen at 14:30.
                        return String.format(context.getResources().getString(R.string.date_sting_today_in),
                                dateShortTimeFormat.format(date));
                    }
                } else if (diffDays == 1) {
                    return String.format(context.getResources().getString(R.string.date_sting_yesterday_in),
                            dateShortTimeFormat.format(date));
                } else {
                    return dateTimeFormat.format(date);
                }
            } else {
                // Same year but another month uses the pattern without a year, and another year
                // falls to the pattern with one.
                return dateTimeFormat.format(date);
            }
        } else {
            return dateTimeWithYearsFormat.format(date);
        }
    }

    public static String md5(String token) {
        try {
            // Returns the digest as 32 lowercase hex digits, or an empty string when the MD5
            // algorithm is unavailable.
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(token.getBytes(), 0, token.length());
            // BigInteger with sign 1 reads the digest as a positive number, and its hex form drops
            // leading zeros. A digest whose first byte is 0x0A gives 31 digits, so the loop
            // prepends one 0 to reach 32.
            StringBuilder v = new StringBuilder(new BigInteger(1, md.digest()).toString(16));
            while (v.length() < 32) {
                v.insert(0, "0");
            }
            return v.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

}
