/*
 * Maps a swipe-limit sheet's dismissal to a static call picked by the integer given to the
 * constructor: 0 does nothing, 1 to 3 each call their own listed method, and any other value,
 * including negatives, runs the default call.
 */
package ru.dratatra.sweetmeet.fragment;

import ru.dratatra.sweetmeet.fragment.popup.SwipeLimitBottomSheetDialog;

public final /* synthetic */ class GameFragment$$ExternalSyntheticLambda0 implements SwipeLimitBottomSheetDialog.OnDismissListener {
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ GameFragment$$ExternalSyntheticLambda0(int i) {
        this.$r8$classId = i;
    }

    @Override // ru.dratatra.sweetmeet.fragment.popup.SwipeLimitBottomSheetDialog.OnDismissListener
    public final void onDismiss() {
        // $r8$classId is final and set once, so a given instance takes the same branch on every
        // dismissal.
        switch (this.$r8$classId) {
            case 0:
                return;
            case 1:
                BaseGameFragment$8.$r8$lambda$Cn3aj_4ermWCdgRz3BtTFkNCCaU();
                return;
            case 2:
                BaseGameFragment.$r8$lambda$4iLU00ZTgcpDnvC8Rd2nMpTRjJI();
                return;
            case 3:
                BaseGameFragment.$r8$lambda$aK2NYISn4bKG5goSWUT2SVdfZ2o();
                return;
            default:
                BaseGameFragment.$r8$lambda$TOKTTbu5_QWdIgOikwj8ngwNX84();
                return;
        }
    }
}
