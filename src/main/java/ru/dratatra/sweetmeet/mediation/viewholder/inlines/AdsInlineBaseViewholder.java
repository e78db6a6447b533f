/*
 * Holds a single provider unit in a static field that is shared by all subclasses; each
 * setProviderUnit call replaces it for every holder.
 */
package ru.dratatra.sweetmeet.mediation.viewholder.inlines;

import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;

public class AdsInlineBaseViewholder {

    protected static AdsProviderUnit providerUnit;

    public static void setProviderUnit(AdsProviderUnit providerUnit) {
        AdsInlineBaseViewholder.providerUnit = providerUnit;
    }
}
