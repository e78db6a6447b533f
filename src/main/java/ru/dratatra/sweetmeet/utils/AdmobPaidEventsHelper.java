/*
 * Static helpers that turn ad paid-event data into log-friendly values. One scales a revenue
 * amount down by one million, one maps a mediation adapter class name to a short network label,
 * and one maps an integer precision type to a label. Unknown inputs are passed through or tagged
 * rather than rejected.
 */
package ru.dratatra.sweetmeet.utils;

import androidx.annotation.NonNull;

import java.util.Locale;

public class AdmobPaidEventsHelper {

    public static float convertRevenue(long revenue) {
        // Divides by one million, so 2_500_000 becomes 2.5f; a float holds about seven significant
        // digits, so very large amounts lose precision.
        return ((float) revenue) / 1000_000;
    }

    public static String getNetworkNameByAdapter(@NonNull String adapterClass) {
        switch (adapterClass) {
            case "com.google.ads.mediation.admob.AdMobAdapter":
                return "admob_native";

            case "com.google.ads.mediation.facebook.FacebookAdapter":
            case "com.google.ads.mediation.facebook.FacebookMediationAdapter":
                return "fb/admob";

            case "com.google.ads.mediation.ironsource.IronSourceAdapter":
                return "is/admob";

            case "ru.dratatra.sweetmeet.mediation.adapter.custom.AdmobMintegralCustomAdapter":
                // Drops only the leading app package prefix from this custom adapter's name;
                // adapters not listed above are returned unchanged by the default branch.
                return adapterClass.replace("ru.dratatra.sweetmeet.", "");

            default:
                return adapterClass;
        }
    }

    public static String getPrecisionStringByType(int type) {
        switch (type) {
            case 0:
                return "admob/unknown";
            case 1:
                return "admob/estimated";
            case 2:
                return "admob/publisher_defined";
            case 3:
                return "admob/exact";
            default:
                // Types outside 0..3 keep their number, so 7 gives "admob/unmapped[7]";
                // Locale.ENGLISH keeps the digits ASCII whatever the device locale.
                return String.format(Locale.ENGLISH, "admob/unmapped[%d]", type);
        }
    }
}
