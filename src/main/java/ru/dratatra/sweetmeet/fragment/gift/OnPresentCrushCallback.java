/*
 * Callback type for the result of a present-crush-gift server request.
 */
package ru.dratatra.sweetmeet.fragment.gift;

import ru.dratatra.sweetmeet.models.messages.CrushGiftData;

public interface OnPresentCrushCallback {
    void onCrushDataReceived(CrushGiftData giftData);
}
