// Stand-in for the Leonids particle library (not served): only the members this app calls.
package com.plattysoft.leonids.initializers;

import com.plattysoft.leonids.Particle;

import java.util.Random;

/** Gives each particle a speed (pixels per millisecond) and a direction (degrees) picked in a range. */
public class SpeeddModuleAndRangeInitializer implements ParticleInitializer {

    public float mSpeedMin;
    public float mSpeedMax;
    public int mMinAngle;
    public int mMaxAngle;

    public SpeeddModuleAndRangeInitializer() {
    }

    public SpeeddModuleAndRangeInitializer(float speedMin, float speedMax, int minAngle, int maxAngle) {
        mSpeedMin = speedMin;
        mSpeedMax = speedMax;
        mMinAngle = minAngle;
        mMaxAngle = maxAngle;
    }

    @Override
    public void initParticle(Particle particle, Random random) {
        float speed = mSpeedMin + random.nextFloat() * (mSpeedMax - mSpeedMin);
        double angle = Math.toRadians(mMinAngle + random.nextFloat() * (mMaxAngle - mMinAngle));
        particle.speedX = (float) (speed * Math.cos(angle));
        particle.speedY = (float) (speed * Math.sin(angle));
    }
}
