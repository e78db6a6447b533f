/*
 * Declares three no-argument callbacks, for advert, VIP trial and close actions.
 */
package ru.dratatra.sweetmeet.fragment.dialog;

public interface IOnPromoBannerActionsListener {
    void onViewAdvertClick();
    void onVipTrialClick();
    void onClose();
}
