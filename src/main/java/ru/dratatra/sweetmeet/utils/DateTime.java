/*
 * Turns timestamps into localized text: relative "ago" phrases, Today/Yesterday labels and full
 * dates. It also shifts times between the device zone and a fixed server offset. Relative text is
 * built on getDiffDays, a count of calendar days in the device default zone. formatOfflineSeconds
 * and getDiff use that count to pick a week or day bucket, and fall back to time-of-day or hours
 * and minutes for short gaps. Absolute text goes through formatTimeMilliseconds, which the seconds
 * and Date overloads reach and which reads date fields in the server zone. Every text method loads
 * resources from SweetMeet's application context, so that context must already exist.
 */
package ru.dratatra.sweetmeet.utils;

import android.content.res.Resources;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.models.user.UserModel;

public class DateTime {

    /**
     * Fixed offset used only by the arithmetic in getServerTimestamp and getNormalizedSeconds; the
     * formatters use SERVER_TIMEZONE, whose offset comes from time zone data instead.
     */
    public static final int SERVER_TIMEZONE_OFFSET_SECONDS = 3 * 3600;//3 hour
    public static final int DAYS_IN_WEEK = 7;
    private static final TimeZone SERVER_TIMEZONE = TimeZone.getTimeZone("Europe/Moscow");

    /**
     * Format offline time (timestamp in seconds)
     * if more than a week ago then return the 'over a week ago' text
     * if exactly a week ago then return the 'a week ago' text
     * if more than 1 day ago then return '"X" DAYS AGO'
     * otherwise return the date/time as formatTimeSeconds does
     *
     * @param timeOutInSeconds - timeout out (Date.getTime()/1000)
     * @param isFemale         - selects the female or male text
     * @return formatted offline text
     */
    public static String formatOfflineSeconds(long timeOutInSeconds, boolean isFemale) {

        // The long operand makes the product long, so second-based timestamps convert to
        // milliseconds without int overflow.
        Date d1 = new Date(1000 * timeOutInSeconds);
        Date d2 = new Date();

        // Counts calendar days, not 24-hour spans: 23:50 yesterday to 00:10 now gives 1.
        int diffDays = getDiffDays(d1, d2);
        Resources resources = SweetMeet.getAppContext().getResources();

        String strTimeOut;
        // Buckets: 8 or more days gives "over a week", exactly 7 gives "a week", 2 to 6 gives "N
        // days ago", and 0, 1 or a negative count falls to formatTimeSeconds, which yields a Today
        // or Yesterday label with time.
        if (diffDays > DAYS_IN_WEEK)
            strTimeOut = resources.getString(R.string.date_over_week_ago);
        else if (diffDays == DAYS_IN_WEEK)
            strTimeOut = resources.getString(R.string.date_week_ago);
        else if (diffDays > 1)
            strTimeOut = resources.getString(R.string.date_ago, resources.getQuantityString(R.plurals.day_count, diffDays, diffDays));
        else
            strTimeOut = formatTimeSeconds(timeOutInSeconds);

        int res;
        if (isFemale)
            res = R.string.profile_was_online_f;
        else
            res = R.string.profile_was_online_m;

        // The gendered template wraps whichever phrase was chosen above.
        return resources.getString(res, strTimeOut);
    }

    public static String formatOfflineSeconds(UserModel userInfo) {
        return formatOfflineSeconds(userInfo.getTimeOut(), userInfo.isFemale());
    }

    public static String formatSecondsTimeOnly(long timestamp) {
        // The hours and minutes are read in the server zone, not the device zone.
        return getFormatter("HH:mm").format(new Date(timestamp * 1000));
    }

    /**
     * Get diff string between 2 dates.
     *
     * @return String diff between dates.
     */
    public static String getDiff(Date d1, Date d2) {
        String strDiff = "";
        Resources resources = SweetMeet.getAppContext().getResources();
        int diffDays = getDiffDays(d1, d2);
        // Unlike formatOfflineSeconds, a one-day gap already gets a day count here because the
        // test is >= 1.
        if (diffDays > DAYS_IN_WEEK)
            strDiff = resources.getString(R.string.date_over_week);
        else if (diffDays == DAYS_IN_WEEK)
            strDiff = resources.getString(R.string.date_week_diff);
        else if (diffDays >= 1)
            strDiff = resources.getQuantityString(R.plurals.day_count, diffDays, diffDays);
        else {
            int temp;
            // Only minutes and hours matter here. For a gap of 3h25m, temp is 12300, hours is 3,
            // temp drops to 1500 and minutes is 25, but only "3 hours" is shown because hours
            // wins.
            temp = (int) ((d2.getTime() - d1.getTime()) / 1000);
            int hours = temp / 60 / 60;
            temp -= hours * 60 * 60;
            int minutes = temp / 60;
            if (hours > 0)
                strDiff = resources.getQuantityString(R.plurals.hour_count, hours, hours);
            else if (minutes > 0)
                strDiff = resources.getQuantityString(R.plurals.minute_ago_count, minutes, minutes);
            else
                strDiff = resources.getString(R.string.date_less_than_minute);
        }
        return strDiff;
    }

    /**
     * Progressive year aware difference calculator.
     */
    public static int getDiffDays(Date d1, Date d2) {


        // Both calendars use the device default zone, so day boundaries follow local midnight.
        Calendar p = Calendar.getInstance();
        p.setTime(d1);

        Calendar n = Calendar.getInstance();
        n.setTime(d2);

        int offset, temp;
        if (p.get(Calendar.YEAR) == n.get(Calendar.YEAR)) {
            offset = n.get(Calendar.DAY_OF_YEAR) - p.get(Calendar.DAY_OF_YEAR);
        } else {
            // Days left in p's year after p's day, plus n's day of year. For 30 Dec 2019 (day 364
            // of 365) to 2 Jan 2020, temp is 1 and offset is 2 + 1 = 3.
            temp = p.getActualMaximum(Calendar.DAY_OF_YEAR) - p.get(Calendar.DAY_OF_YEAR);
            offset = n.get(Calendar.DAY_OF_YEAR) + temp;
            Calendar cal = Calendar.getInstance();
            // Each full year strictly between the two adds its real length, 365 or 366.
            for (int i = p.get(Calendar.YEAR) + 1; i < n.get(Calendar.YEAR); i++) {
                cal.clear();
                cal.set(i, Calendar.JANUARY, 1);
                temp = cal.getActualMaximum(Calendar.DAY_OF_YEAR);
                offset += temp;
            }
        }

        return offset;
    }

    public static int getDiffYears(Date first, Date last) {
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        // Comparing month and day of month makes the year count on the anniversary itself: 10 Mar 2000 to
        // 10 Mar 2020 gives 20, to 9 Mar 2020 gives 19.
        Calendar b = Calendar.getInstance();
        b.setTime(last);
        int diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);
        if (b.get(Calendar.MONTH) < a.get(Calendar.MONTH)
                || (b.get(Calendar.MONTH) == a.get(Calendar.MONTH)
                && b.get(Calendar.DAY_OF_MONTH) < a.get(Calendar.DAY_OF_MONTH))) {
            diff--;
        }
        return diff;
    }

    /**
     * Convert seconds to whole days.
     */
    public static int getDaysFromSeconds(int seconds) {
        // Integer division truncates: 86399 gives 0 and 172800 gives 2.
        return seconds / (60 * 60 * 24);
    }

    public static String getFormattedDate(Date date) {
        // The format follows the device locale and the user's Android date format setting.
        java.text.DateFormat dateFormat = DateFormat.getDateFormat(SweetMeet.getAppContext());
        return dateFormat.format(date);
    }

    /**
     * A fresh formatter on each call means no SimpleDateFormat instance, which is not thread-safe,
     * is shared between callers.
     */
    private static SimpleDateFormat getFormatter(String mask) {
        SimpleDateFormat sdf = new SimpleDateFormat(mask, Locale.getDefault());
        sdf.setTimeZone(SERVER_TIMEZONE);
        return sdf;
    }

    /**
     * Return a date with time (23 June 2017 / 23 June)
     * if it's today or yesterday - return 'Today' or 'Yesterday' with time
     */
    public static String formatTime(Date d) {
        return formatTime(d, true);
    }

    /**
     * @param withTime - add time, or not
     */
    public static String formatTime(Date d, boolean withTime) {
        return formatTimeMilliseconds(d.getTime(), withTime);
    }

    public static String formatTimeSeconds(long timestamp) {
        return formatTimeSeconds(timestamp, true);
    }

    public static String formatTimeSeconds(long timestamp, boolean withTime) {
        return formatTimeMilliseconds(timestamp * 1000, withTime);
    }

    public static String formatFullDateByMilliseconds(long dateTimestamp) {

        Calendar date = Calendar.getInstance(SERVER_TIMEZONE);
        date.setTimeInMillis(dateTimestamp);

        int year = date.get(Calendar.YEAR);
        int dayOfMonth = date.get(Calendar.DAY_OF_MONTH);
        int month = date.get(Calendar.MONTH);

        // Calendar.MONTH is zero-based, so month_full must hold twelve names starting with
        // January.
        String monthName = SweetMeet.getAppContext().getResources().getStringArray(R.array.month_full)[month];

        return Integer.toString(dayOfMonth) + " " + monthName + " " + Integer.toString(year);
    }

    public static String formatTimeMilliseconds(long dateTimestamp) {
        return formatTimeMilliseconds(dateTimestamp, true);
    }

    /**
     * Order of checks: a different year gives the full date, the same day of year gives Today, a
     * day of year one less gives Yesterday, and anything else gives day and month. 31 December
     * seen on 1 January takes the year branch and shows the full date.
     */
    public static String formatTimeMilliseconds(long dateTimestamp, boolean withTime) {

        // "now" and the date's fields are both read in SERVER_TIMEZONE.
        Calendar now = Calendar.getInstance(SERVER_TIMEZONE);
        Calendar date = Calendar.getInstance(SERVER_TIMEZONE);
        date.setTimeInMillis(dateTimestamp);

        int year = date.get(Calendar.YEAR);
        int dayOfMonth = date.get(Calendar.DAY_OF_MONTH);
        int month = date.get(Calendar.MONTH);

        Resources resources = SweetMeet.getAppContext().getResources();

        String monthName = resources.getStringArray(R.array.month_full)[month];

        if (now.get(Calendar.YEAR) != year)
            // 23 June 2015
            return Integer.toString(dayOfMonth) + " " + monthName + " " + Integer.toString(year);
        else if (now.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR)) {
            // Today, 15:00
            if (withTime)
                return resources.getString(R.string.date_today_time, getFormatter("HH:mm").format(date.getTime()));
            else
                return resources.getString(R.string.date_today);
        } else if (now.get(Calendar.DAY_OF_YEAR) - date.get(Calendar.DAY_OF_YEAR) == 1) {
            // Yesterday, 15:00
            if (withTime)
                return resources.getString(R.string.date_yesterday_time, getFormatter("HH:mm").format(date.getTime()));
            else
                return resources.getString(R.string.date_yesterday);
        } else {
            // 23 June
            return Integer.toString(dayOfMonth) + " " + monthName;
        }

    }

    public static long getServerTimestamp() {
        // Device epoch seconds, minus the device offset, plus three hours. With the device at
        // UTC+5 (18000), the result is now − 18000 + 10800 = now − 7200.
        return ((System.currentTimeMillis() / 1000) - getTimeZoneOffset()) + SERVER_TIMEZONE_OFFSET_SECONDS;
    }

    public static Date getNormalizedDate(Date date) {
        return new Date(getNormalizedMilliseconds(date.getTime()));
    }


    public static long getNormalizedMilliseconds(long milliseconds) {
        // Milliseconds are cut to whole seconds before the shift, so the sub-second part is lost.
        return getNormalizedSeconds(milliseconds / 1000) * 1000;
    }

    /**
     * Makes calculation between dates with the same timezone
     */
    public static long getNormalizedSeconds(long seconds) {
        // The opposite shift to getServerTimestamp: with the device at UTC+5 this adds 18000 −
        // 10800 = 7200 seconds.
        return seconds - SERVER_TIMEZONE_OFFSET_SECONDS + DateTime.getTimeZoneOffset();
    }

    public static int getTimeZoneOffset() {
        TimeZone defaultTimeZone = TimeZone.getDefault();
        // The offset is taken at the current instant, so it includes daylight saving as it is now,
        // not at the time being converted.
        return defaultTimeZone.getOffset(Calendar.getInstance(defaultTimeZone).getTimeInMillis()) / 1000;
    }

    public static String getPastDiff(Date past, Date current) {
        return SweetMeet.getAppContext().getResources().getString(R.string.date_ago, DateTime.getDiff(past, current));
    }

    public static String getPastDiff(long past) {
        return SweetMeet.getAppContext().getResources().getString(R.string.date_ago, DateTime.getDiff(past));
    }

    public static String getDiff(long past) {
        Date currentDate = new Date();
        // past is a number of seconds before now, not a timestamp. For example, 90 gives a date 90
        // s ago, which getDiff reports as one minute.
        Date pastDate = new Date(currentDate.getTime() - (past * 1000));
        return getDiff(pastDate, currentDate);
    }
}
