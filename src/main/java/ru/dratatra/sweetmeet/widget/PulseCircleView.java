/*
 * A FrameLayout that, once started, loops a pulse on two child circles. Each circle grows to 1.2
 * times its size while fading out over 600 ms, snaps back to full size and opacity, and repeats at
 * once. The second circle starts 300 ms after the first, so the pulses stay half a cycle apart.
 * The circles come from a layout added in onFinishInflate, so they are found only when the view is
 * inflated from XML; stop hides the view and halts both loops.
 */
package ru.dratatra.sweetmeet.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import ru.dratatra.sweetmeet.R;

public class PulseCircleView extends FrameLayout {


    public PulseCircleView(Context context) {
        super(context);
    }

    public PulseCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PulseCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    View firstCircle;
    View secondCircle;
    /**
     * Both handlers post to the main thread, where the view animations are started.
     */
    private Handler firstHandler = new Handler(Looper.getMainLooper());
    private Handler secondHandler = new Handler(Looper.getMainLooper());

    /**
     * Each runnable reposts itself with no delay from its animation's end action, forming a loop;
     * the end action does not run when the animation is cancelled, which is how stop ends the
     * loop.
     */
    private final Runnable firstRunnable = new Runnable() {
        @Override
        public void run() {
            firstCircle.animate()
                    .alpha(0.f)
                    .scaleX(1.2f)
                    .scaleY(1.2f)
                    .setDuration(600L)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            firstCircle.setScaleX(1.0f);
                            firstCircle.setScaleY(1.0f);
                            firstCircle.setAlpha(1.0f);

                            firstHandler.postDelayed(firstRunnable, 0L);
                        }
                    });

        }
    };
    private final Runnable secondRunnable = new Runnable() {
        @Override
        public void run() {
            secondCircle.animate()
                    .alpha(0.f)
                    .scaleX(1.2f)
                    .scaleY(1.2f)
                    .setDuration(600L)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            secondCircle.setScaleX(1.0f);
                            secondCircle.setScaleY(1.0f);
                            secondCircle.setAlpha(1.0f);

                            secondHandler.postDelayed(secondRunnable, 0L);
                        }
                    });
        }
    };

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        inflate(getContext(), R.layout.view_pulse_animation, this);
        // The view stays hidden until start; the circles are looked up after the layout has been
        // added as children.
        setVisibility(GONE);

        firstCircle = findViewById(R.id.viewFirstCircle);
        secondCircle = findViewById(R.id.viewSecondCircle);
    }

    public void start() {
        setVisibility(VISIBLE);

        firstHandler.postDelayed(firstRunnable, 0L);
        // 300 ms is half of the 600 ms animation, which offsets the two pulses.
        secondHandler.postDelayed(secondRunnable, 300L);
    }

    public void stop() {
        setVisibility(GONE);

        // Drops restarts still queued, then cancels the running animations so their end actions
        // post no new ones; the circles keep whatever alpha and scale they had at that moment.
        firstHandler.removeMessages(0);
        secondHandler.removeMessages(0);
        firstCircle.animate().cancel();
        secondCircle.animate().cancel();
    }
}
