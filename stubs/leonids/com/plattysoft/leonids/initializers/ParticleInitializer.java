// Stand-in for the Leonids particle library (not served): what the initializers share.
package com.plattysoft.leonids.initializers;

import com.plattysoft.leonids.Particle;

import java.util.Random;

public interface ParticleInitializer {
    void initParticle(Particle particle, Random random);
}
