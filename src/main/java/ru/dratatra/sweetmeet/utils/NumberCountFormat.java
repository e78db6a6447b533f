package ru.dratatra.sweetmeet.utils;

import java.util.Locale;

/**
 * Short form of a like or comment counter: 999, 1.2K, 15K, 3.4M. Below ten units one decimal is
 * kept (dropped when it is zero); above that the count is cut down to whole units.
 */
public class NumberCountFormat {

    public static String format(long count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        if (count < 1000000) {
            return shorten(count, 1000, "K");
        }
        return shorten(count, 1000000, "M");
    }

    private static String shorten(long count, long unit, String suffix) {
        long tenths = count * 10 / unit;
        if (tenths < 100 && tenths % 10 != 0) {
            return String.format(Locale.US, "%d.%d%s", tenths / 10, tenths % 10, suffix);
        }
        return (tenths / 10) + suffix;
    }
}
