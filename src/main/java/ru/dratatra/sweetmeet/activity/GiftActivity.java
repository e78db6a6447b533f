/*
 * Opens the send screen for a gift while its group still has a positive rest count, and the buy
 * screen otherwise; the second-frame hook does nothing.
 */
package ru.dratatra.sweetmeet.activity;

import ru.dratatra.sweetmeet.models.gift.Gift;
import ru.dratatra.sweetmeet.models.gift.GiftGroup;

public class GiftActivity
extends BaseGiftActivity {
    @Override
    public void onGiftClick(GiftGroup giftGroup, Gift gift) {
        if (giftGroup.restCount > 0) {
            this.startSendGiftActivity(giftGroup, gift);
            return;
        }
        this.startBuyGiftActivity(giftGroup, gift);
    }

    @Override
    public void onInitSecondFrame(GiftGroup giftGroup, Gift gift) {
    }
}
