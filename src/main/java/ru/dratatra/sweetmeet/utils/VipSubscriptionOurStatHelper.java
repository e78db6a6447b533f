/*
 * Counts one "vip_btn_click" event in the Statistic singleton, with the int source code turned
 * into its text label by VipSourcesHelper.
 */
package ru.dratatra.sweetmeet.utils;

import java.util.HashMap;

public class VipSubscriptionOurStatHelper {
    public static void sendSubscriptionClick(int sourcePlace) {
        String source = VipSourcesHelper.getSourceFromPlace(sourcePlace);

        HashMap<String, String> params = new HashMap<>();
        params.put("name", "vip_btn_click");
        params.put("source", source);

        Statistic.getInstance().incrementEvent(params);
    }
}
