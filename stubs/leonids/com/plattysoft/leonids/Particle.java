// Stand-in for the Leonids particle library (not served): one particle of a burst.
package com.plattysoft.leonids;

public class Particle {
    public float speedX;
    public float speedY;
    public float scale = 1f;
}
