/*
 * Lets one object serve as the listener for three dialogs: the swipe-limit dismiss, the chat-start
 * advert callback and the photo-verified click each forward to a matching static BaseGameFragment
 * handler. Each handler receives the fragment held since construction, and the advert handler also
 * receives the chat intent unchanged. The object keeps no state beyond that fragment reference.
 */
package ru.dratatra.sweetmeet.fragment;

import android.content.Intent;

import ru.dratatra.sweetmeet.fragment.dialog.GetPhotoVerifiedDialog;
import ru.dratatra.sweetmeet.fragment.dialog.SendNotCustomMessageDialog;
import ru.dratatra.sweetmeet.fragment.popup.SwipeLimitBottomSheetDialog;

public final class BaseGameFragmentCallbacks implements SwipeLimitBottomSheetDialog.OnDismissListener, SendNotCustomMessageDialog.OnStartChatShowAdvertCallback, GetPhotoVerifiedDialog.GetPhotoVerifiedDialogListener {
    public final BaseGameFragment fragment;

    public BaseGameFragmentCallbacks(BaseGameFragment baseGameFragment) {
        fragment = baseGameFragment;
    }

    @Override
    public void onDismiss() {
        BaseGameFragment.handleSwipeLimitDismiss(fragment);
    }

    @Override
    public void onStartChatShowAdvert(Intent intent) {
        BaseGameFragment.handleStartChatShowAdvert(fragment, intent);
    }

    @Override
    public void onVerifiedClick() {
        BaseGameFragment.handlePhotoVerifiedClick(fragment);
    }
}
