/*
 * Adapts four dialog callbacks to one Function1: each instance holds a DialogFragment and a
 * selector, and invoke casts the fragment and the argument to the types the chosen handler takes
 * before delegating.
 */
package ru.dratatra.sweetmeet.fragment.dialog;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.functions.Function1;

import ru.dratatra.sweetmeet.fragment.dialog.MyProfileUploadPhotoPopup;
import ru.dratatra.sweetmeet.fragment.dialog.RecordGreetingAfterPhotoUploadDialog;
import ru.dratatra.sweetmeet.fragment.dialog.RequestPhotoInFeedDialog;

public final /* synthetic */ class VerificationDialog$$ExternalSyntheticLambda3 implements Function1 {
    /**
     * Selector for invoke: 0 and 2 take a Boolean argument, 1 and 3 take an Integer; any value
     * other than 0, 1 or 2 reaches the default branch.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ DialogFragment f$0;

    public /* synthetic */ VerificationDialog$$ExternalSyntheticLambda3(DialogFragment dialogFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = dialogFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                // The fragment given to the constructor must be of the class that matches the
                // selector, or this cast throws ClassCastException.
                return VerificationDialog.handleCameraPermissionResult((VerificationDialog) this.f$0, (Boolean) obj);
            case 1:
                return MyProfileUploadPhotoPopup.$r8$lambda$ib5lI_bxBzpgFgCI8UmWCToE7Ao((MyProfileUploadPhotoPopup) this.f$0, (Integer) obj);
            case 2:
                return RecordGreetingAfterPhotoUploadDialog.$r8$lambda$nkBAugP9x15r7NXyorGF1nHnBQQ((RecordGreetingAfterPhotoUploadDialog) this.f$0, (Boolean) obj);
            default:
                return RequestPhotoInFeedDialog.$r8$lambda$zEt39S1yVLfFvSZuDqLnFhLFOfU((RequestPhotoInFeedDialog) this.f$0, (Integer) obj);
        }
    }
}
