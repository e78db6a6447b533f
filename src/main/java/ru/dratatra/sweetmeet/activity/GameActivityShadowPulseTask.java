/*
 * Timer task whose runs hop to the main looper to pulse the popularity container shadow. The
 * TimerTask executes on the timer's background thread, and views may only be changed on the main
 * thread. So run only posts animateShadow, and each post starts a fresh pair of animators.
 */
package ru.dratatra.sweetmeet.activity;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.TimerTask;

class GameActivityShadowPulseTask extends TimerTask {
    final GameActivity gameActivity;

    public GameActivityShadowPulseTask(GameActivity activity) {
        this.gameActivity = activity;
    }

    // Fades out and enlarges the popularity shadow; runs on the main thread.
    void animateShadow() {
        // The update listeners below read this field again on every frame rather than holding the
        // view.
        if (gameActivity.mPopularityContainerShadow == null) {
            return;
        }

        final ValueAnimator alphaAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
        final ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1.0F, 1.5F);

        // Alpha runs 350 ms linearly and scale 300 ms accelerating, so the shadow reaches 1.5x
        // size about 50 ms before it is fully transparent.
        alphaAnimator.setDuration(350);
        scaleAnimator.setDuration(300);

        final LinearInterpolator linearInterpolator = new LinearInterpolator();
        final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();

        alphaAnimator.setInterpolator(linearInterpolator);
        scaleAnimator.setInterpolator(accelerateInterpolator);

        alphaAnimator.addUpdateListener(animation -> {
            gameActivity.mPopularityContainerShadow.setAlpha((Float) animation.getAnimatedValue());
        });

        scaleAnimator.addUpdateListener(animation -> {
            gameActivity.mPopularityContainerShadow.setScaleX((Float) animation.getAnimatedValue());
            gameActivity.mPopularityContainerShadow.setScaleY((Float) animation.getAnimatedValue());
        });

        scaleAnimator.start();
        alphaAnimator.start();
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(this::animateShadow);
    }
}
