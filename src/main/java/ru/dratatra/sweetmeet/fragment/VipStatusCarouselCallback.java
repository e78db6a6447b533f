/*
 * Routes one Kotlin callback to one of two fragment handlers by callbackId: 0 passes the billing
 * flow's purchase list to onBillingSuccess, and any other id passes a Throwable to onBuyVipError.
 */
package ru.dratatra.sweetmeet.fragment;

import com.galbelio.pojo.Purchase;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class VipStatusCarouselCallback implements Function1 {
    final VipStatusCarouselFragment fragment;
    final int callbackId;

    public VipStatusCarouselCallback(VipStatusCarouselFragment fragment, int callbackId) {
        this.callbackId = callbackId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object args) {
        switch (callbackId) {
            case 0:
                return fragment.onBillingSuccess((List<Purchase>) args);
            case 1:
            default:
                return fragment.onBuyVipError((Throwable) args);
        }
    }
}
