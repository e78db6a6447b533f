/*
 * Pulses the popularity container's shadow view. Each pulse fades the shadow from opaque to
 * transparent over 350 ms while scaling it from 1.0 to 1.5 over 300 ms. When scheduled on a
 * java.util.Timer, run executes on the timer's thread, so it posts the animation to the main
 * looper instead of touching the view. The static helper starts the same animation directly,
 * without the post.
 */
package ru.dratatra.sweetmeet.activity;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.TimerTask;

class GameListActivityShadowPulseTask extends TimerTask {
    // Static entry point to startShadowAnimation
    public static void startShadowAnimationOf(GameListActivityShadowPulseTask task) {
        task.startShadowAnimation();
    }

    final GameListActivity gameListActivity;

    public GameListActivityShadowPulseTask(GameListActivity gameListActivity) {
        this.gameListActivity = gameListActivity;
    }

    private void startShadowAnimation() {
        // With no shadow view there is nothing to animate, so this pulse is skipped.
        if (this.gameListActivity.mPopularityContainerShadow == null) {
            return;
        }
        final ValueAnimator fadeAnimator = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
        final ValueAnimator scaleAnimator = ValueAnimator.ofFloat(new float[]{1.0f, 1.5f});
        // The fade runs 50 ms longer than the scale, so the shadow sits at 1.5x for its last
        // fading frames. The fade is linear while the scale accelerates, so growth speeds up as
        // opacity drops evenly.
        fadeAnimator.setDuration(350);
        scaleAnimator.setDuration(300);
        fadeAnimator.setInterpolator(new LinearInterpolator());
        scaleAnimator.setInterpolator(new AccelerateInterpolator());
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                gameListActivity.mPopularityContainerShadow.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
            }
        });
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Both axes take the same value, which keeps the shadow's proportions. At the end
                // it is 1.5 times its size and fully transparent, and each new pulse starts again
                // from 1.0.
                gameListActivity.mPopularityContainerShadow.setScaleX(((Float) valueAnimator.getAnimatedValue()).floatValue());
                gameListActivity.mPopularityContainerShadow.setScaleY(((Float) valueAnimator.getAnimatedValue()).floatValue());
            }
        });
        scaleAnimator.start();
        fadeAnimator.start();
    }

    @Override
    public void run() {
        // Posting to the main looper keeps every view change on the UI thread. A new Handler is
        // created on each tick.
        new Handler(Looper.getMainLooper()).post(this::startShadowAnimation);
    }
}
