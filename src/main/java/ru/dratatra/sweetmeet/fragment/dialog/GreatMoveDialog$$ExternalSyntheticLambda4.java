/*
 * Forwards ValueAnimator updates for one held view to one of two static handlers, chosen by
 * classId: 0 calls GreatMoveDialog.setViewTranslationY, and any other value calls
 * LikesForVipDialog.$r8$lambda$55_GtCuswU_RbonSZmFNqUfVppQ.
 */
package ru.dratatra.sweetmeet.fragment.dialog;

import android.animation.ValueAnimator;
import android.view.View;

public final class GreatMoveDialog$$ExternalSyntheticLambda4 implements ValueAnimator.AnimatorUpdateListener {
    public final int classId;
    public final View targetView;

    public GreatMoveDialog$$ExternalSyntheticLambda4(View view, int classId) {
        this.classId = classId;
        this.targetView = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // classId and targetView are final and set in the constructor, so a given instance always
        // goes to the same handler with the same view.
        switch (this.classId) {
            case 0:
                GreatMoveDialog.setViewTranslationY(this.targetView, valueAnimator);
                return;
            default:
                LikesForVipDialog.$r8$lambda$55_GtCuswU_RbonSZmFNqUfVppQ(this.targetView, valueAnimator);
                return;
        }
    }
}
