/*
 * Creates the send step of the gift screens: newInstance stores the recipient, the gift group, the
 * gift and the message text in the arguments under the PARAM_ keys of BaseSendGiftFragment, and
 * sendGift passes straight on to sendGiftInner of the base class.
 */
package ru.dratatra.sweetmeet.fragment.gift;

import android.os.Bundle;

import ru.dratatra.sweetmeet.models.gift.Gift;
import ru.dratatra.sweetmeet.models.gift.GiftGroup;
import ru.dratatra.sweetmeet.models.user.UserModel;

/**
 * The send step of the gift screens: the message and the gift pager of BaseSendGiftFragment.
 */
public class SendGiftFragment extends BaseSendGiftFragment {

    public static SendGiftFragment newInstance(UserModel user, GiftGroup giftGroup, Gift gift, String text) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(PARAM_USER, user);
        arguments.putParcelable(PARAM_GIFT_GROUP, giftGroup);
        arguments.putParcelable(PARAM_GIFT, gift);
        arguments.putString(PARAM_TEXT, text);

        SendGiftFragment fragment = new SendGiftFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void sendGift() {
        sendGiftInner();
    }
}
