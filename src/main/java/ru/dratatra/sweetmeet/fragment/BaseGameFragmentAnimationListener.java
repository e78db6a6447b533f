/*
 * Forwards each value-animator frame to one of two static BaseGameFragment handlers, passing the
 * view held since construction together with the animator.
 */
package ru.dratatra.sweetmeet.fragment;

import android.animation.ValueAnimator;
import android.view.View;

public final class BaseGameFragmentAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int classId;
    public final View view;

    public BaseGameFragmentAnimationListener(View view2, int i) {
        this.classId = i;
        view = view2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Only 0 selects the primary handler; any other value, negative ones included, goes to the
        // secondary handler.
        switch (this.classId) {
            case 0:
                BaseGameFragment.handleAnimationUpdate(this.view, valueAnimator);
                return;
            default:
                BaseGameFragment.handleSecondaryAnimationUpdate(this.view, valueAnimator);
                return;
        }
    }
}
