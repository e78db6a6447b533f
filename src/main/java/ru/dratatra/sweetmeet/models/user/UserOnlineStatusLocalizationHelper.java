/*
 * Builds the "was online … ago" text for a chat toolbar from a last-online time in seconds. It
 * picks a gendered prefix and one of the days, hours or minutes patterns, all read from
 * UserOnlineStatusLocalizationProvider, and then joins the two strings through calculateString. It
 * reads the server time stored under "key_server_ts" in SharedPrefs and compares calendar days in
 * the device's default time zone.
 */
package ru.dratatra.sweetmeet.models.user;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import ru.dratatra.sweetmeet.utils.SharedPrefs;

public class UserOnlineStatusLocalizationHelper {

    public static String getOnlineStatusStringForChatToolbar(boolean isGenderMale, long userLastOnlineTimestamp) {

        String localizableString;
        if (isGenderMale) {
            localizableString = UserOnlineStatusLocalizationProvider.getInstance().getLocalization("ONLINE_WAS_ONLINE_M");
        }
        else {
            localizableString = UserOnlineStatusLocalizationProvider.getInstance().getLocalization("ONLINE_WAS_ONLINE_F");
        }

        long localTimestamp = System.currentTimeMillis();
        // The stored server time and the user's timestamp are both in seconds, so each is
        // multiplied by 1000 to match System.currentTimeMillis().
        long serverTimestamp = SharedPrefs.getInstance().getLong("key_server_ts") * 1000L;
        long userLastOnlineTimestampFormatted = userLastOnlineTimestamp * 1000L;

        // A last-online value of 0 gives the same seven-day text as any gap of more than seven
        // days.
        if (userLastOnlineTimestampFormatted == 0L) {
            return UserOnlineStatusLocalizationHelper.calculateString(
                    UserOnlineStatusLocalizationProvider.getInstance().getLocalization("ONLINE_N_DAYS_AGO"), localizableString, 7);
        }

        long suggestedLocalTimestamp = localTimestamp - serverTimestamp + serverTimestamp;

        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(new Date(suggestedLocalTimestamp));

        Calendar targetUserCalendar = Calendar.getInstance();

        long targetOnlineTimeGap = localTimestamp - userLastOnlineTimestampFormatted;
        // The gap between now and the last-online moment is subtracted from the current time to
        // place that moment on a calendar.
        long suggestedOnlineTimestamp = suggestedLocalTimestamp - targetOnlineTimeGap;

        targetUserCalendar.setTime(new Date(suggestedOnlineTimestamp));

        int days = 0;
        Calendar dayCursor = (Calendar) targetUserCalendar.clone();
        // Counts day-of-year boundaries by stepping the cursor forward one day while it is still
        // before now and on a different date, stopping once days reaches 8. For last online at
        // 23:00 yesterday and now at 01:00, one step moves the cursor to 23:00 today, which is no
        // longer before now, so days is 1.
        while (days <= 7 && dayCursor.before(currentCalendar)
                && (dayCursor.get(Calendar.YEAR) != currentCalendar.get(Calendar.YEAR)
                || dayCursor.get(Calendar.DAY_OF_YEAR) != currentCalendar.get(Calendar.DAY_OF_YEAR))) {
            dayCursor.add(Calendar.DAY_OF_MONTH, 1);
            days++;
        }
        if (days > 0) {
            if (days > 7) {
                return UserOnlineStatusLocalizationHelper.calculateString(
                        UserOnlineStatusLocalizationProvider.getInstance().getLocalization("ONLINE_N_DAYS_AGO"), localizableString, 7);
            }
            return UserOnlineStatusLocalizationHelper.calculateString(
                    UserOnlineStatusLocalizationProvider.getInstance().getLocalization("ONLINE_N_DAYS_AGO"), localizableString, days);
        }

        // Reached only when the calendar-day difference is zero.
        int hours = currentCalendar.get(Calendar.HOUR_OF_DAY) - targetUserCalendar.get(Calendar.HOUR_OF_DAY);
        // Compares only the hour fields, so 12:40 against 15:10 gives 3 hours.
        if (hours > 0) {
            return UserOnlineStatusLocalizationHelper.calculateString(
                    UserOnlineStatusLocalizationProvider.getInstance().getLocalization("ONLINE_N_HOURS_AGO"), localizableString, hours);
        }

        // Within the same hour, the absolute minute difference is used, and a zero difference is
        // shown as 1 minute.
        int minutes = Math.abs(currentCalendar.get(Calendar.MINUTE) - targetUserCalendar.get(Calendar.MINUTE));
        minutes = (minutes == 0) ? 1 : minutes;
        return UserOnlineStatusLocalizationHelper.calculateString(
                UserOnlineStatusLocalizationProvider.getInstance().getLocalization("ONLINE_N_MINUTES_AGO"), localizableString, minutes);

    }

    // Formats injectedString with the number and prefixes it with mainString
    private static String calculateString(String injectedString, String mainString, int intToInject) {
        // If either string is missing from the provider, for example before create has run, the
        // result is an empty string and not a partial text.
        if (injectedString != null && mainString != null) {
            String temp = String.format(Locale.getDefault(), injectedString, intToInject);
            return mainString + " " + temp;
        }
        else {
            return "";
        }
    }
}
