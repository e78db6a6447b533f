package ru.dratatra.sweetmeet.fragment.dialog;

/**
 * What a bonus offered from a feed card gives.
 */
public enum BonusType {
    WWM, HOT_BOOST, COINS, VIP, SEND_BOMB
}
