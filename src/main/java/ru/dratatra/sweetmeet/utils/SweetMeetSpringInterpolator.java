/*
 * Spring-like curve that overshoots 1 and settles there with shrinking oscillations.
 */
package ru.dratatra.sweetmeet.utils;

import android.animation.TimeInterpolator;

public class SweetMeetSpringInterpolator implements TimeInterpolator {
    private float factor = 0.4f;

    @Override
    public float getInterpolation(float input) {
        // Input 0 yields 0; input 1 yields about 1.001.
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
