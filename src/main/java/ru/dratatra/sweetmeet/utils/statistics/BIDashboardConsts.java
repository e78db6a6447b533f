/*
 * Holds placement id strings, such as has_chats or empty, that callers can pass as placementId to
 * the BIDashboardEvents methods.
 */
package ru.dratatra.sweetmeet.utils.statistics;

public class BIDashboardConsts {
    public static String PLACEMENT_ID_HAS_CHATS = "has_chats";
    public static String PLACEMENT_ID_MUTUAL = "mutual";
    public static String PLACEMENT_ID_HAS_UNREADS = "has_unreads";
    public static String PLACEMENT_ID_EMPTY = "empty";
    public static String PLACEMENT_ID_TECH_ONLY = "tech_only";
}
