/*
 * Kinds of prize a wheel sector can award, parsed from sector JSON.
 */
package ru.dratatra.sweetmeet.widget.sweetwheel.model;

public enum SweetLuckyWheelItemType {

    COINS(),
    FREE_VIP(),
    VIP_DISCOUNT()
}
