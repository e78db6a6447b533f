/*
 * Animator update listener that hands the ValueAnimator, together with the bound GameActivity, to
 * one of three static GameActivity callbacks selected by id.
 */
package ru.dratatra.sweetmeet.activity;

import android.animation.ValueAnimator;

public final /* synthetic */ class GameActivity$$ExternalSyntheticLambda40 implements ValueAnimator.AnimatorUpdateListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ GameActivity f$0;

    public /* synthetic */ GameActivity$$ExternalSyntheticLambda40(GameActivity gameActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = gameActivity;
    }

    /**
     * Called on every animation frame, so the chosen callback receives the same animator each time
     * and reads its current state from it.
     */
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Ids 0 and 1 match exactly, and all other values go to the third callback.
        switch (this.$r8$classId) {
            case 0:
                GameActivity.$r8$lambda$VvLK_MDTWpOwVNErBL4zqSmkBlg(this.f$0, valueAnimator);
                return;
            case 1:
                GameActivity.$r8$lambda$bgSq0cOaFXn1baNxT1o4IdPslgw(this.f$0, valueAnimator);
                return;
            default:
                GameActivity.$r8$lambda$n23IVMTiGU0icwGzEB72j57JpJQ(this.f$0, valueAnimator);
                return;
        }
    }
}
