// Stand-in for the Leonids particle library (not served): only the members this app calls.
package com.plattysoft.leonids.initializers;

import com.plattysoft.leonids.Particle;

import java.util.Random;

/** Gives each particle a size factor picked in a range (1 to 1 unless given). */
public class ScaleInitializer implements ParticleInitializer {

    private final float minScale;
    private final float maxScale;

    public ScaleInitializer() {
        this(1f, 1f);
    }

    public ScaleInitializer(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
    }

    @Override
    public void initParticle(Particle particle, Random random) {
        particle.scale = minScale + random.nextFloat() * (maxScale - minScale);
    }
}
