// Stand-in for the Leonids particle library (not served): only the members this app calls.
package com.plattysoft.leonids;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.plattysoft.leonids.initializers.ParticleInitializer;
import com.plattysoft.leonids.initializers.ScaleInitializer;
import com.plattysoft.leonids.initializers.SpeeddModuleAndRangeInitializer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A burst of copies of one drawable from the centre of a view, drawn over the activity's content:
 * each particle flies at the speed and scale its initializers give and fades out by the time to live.
 */
public class ParticleSystem {

    private static final int DEFAULT_MAX_PARTICLES = 20;
    private static final long DEFAULT_TIME_TO_LIVE = 1500;

    public final float mDpToPxScale;
    public final List<ParticleInitializer> mInitializers = new ArrayList<>();

    private final Activity activity;
    private final int maxParticles;
    private final Drawable drawable;
    private final long timeToLive;
    private final Random random = new Random();

    public ParticleSystem(Activity activity, int drawableResId) {
        this(activity, DEFAULT_MAX_PARTICLES, drawableResId, DEFAULT_TIME_TO_LIVE);
    }

    public ParticleSystem(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawable = ContextCompat.getDrawable(activity, drawableResId);
        this.timeToLive = timeToLive;
        this.mDpToPxScale = activity.getResources().getDisplayMetrics().density;
    }

    /** Speeds in dp per millisecond, in every direction. */
    public ParticleSystem setSpeedRange(float speedMin, float speedMax) {
        mInitializers.add(new SpeeddModuleAndRangeInitializer(speedMin * mDpToPxScale, speedMax * mDpToPxScale, 0, 360));
        return this;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        mInitializers.add(new ScaleInitializer(minScale, maxScale));
        return this;
    }

    public void oneShot(View emitter) {
        oneShot(emitter, maxParticles);
    }

    public void oneShot(View emitter, int numParticles) {
        ViewGroup parent = activity.findViewById(android.R.id.content);
        if (parent == null || drawable == null || emitter == null) {
            return;
        }
        int[] parentLocation = new int[2];
        int[] emitterLocation = new int[2];
        parent.getLocationInWindow(parentLocation);
        emitter.getLocationInWindow(emitterLocation);
        float startX = emitterLocation[0] - parentLocation[0] + emitter.getWidth() / 2f;
        float startY = emitterLocation[1] - parentLocation[1] + emitter.getHeight() / 2f;

        List<Particle> particles = new ArrayList<>();
        for (int i = 0; i < Math.min(numParticles, maxParticles); i++) {
            Particle particle = new Particle();
            for (ParticleInitializer initializer : mInitializers) {
                initializer.initParticle(particle, random);
            }
            particles.add(particle);
        }

        ParticleView view = new ParticleView(activity, particles, startX, startY);
        parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ValueAnimator animator = ValueAnimator.ofFloat(0, timeToLive);
        animator.setDuration(timeToLive);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            view.elapsed = (float) animation.getAnimatedValue();
            view.invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                parent.removeView(view);
            }
        });
        animator.start();
    }

    private class ParticleView extends View {
        private final List<Particle> particles;
        private final float startX;
        private final float startY;
        float elapsed;

        ParticleView(Context context, List<Particle> particles, float startX, float startY) {
            super(context);
            this.particles = particles;
            this.startX = startX;
            this.startY = startY;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int halfWidth = drawable.getIntrinsicWidth() / 2;
            int halfHeight = drawable.getIntrinsicHeight() / 2;
            // Every particle here fades linearly to transparent by the time to live, whereas the
            // real library keeps particles opaque unless a fade-out is set with setFadeOut.
            drawable.setAlpha((int) (255 * Math.max(0f, 1f - elapsed / timeToLive)));
            for (Particle particle : particles) {
                canvas.save();
                canvas.translate(startX + particle.speedX * elapsed, startY + particle.speedY * elapsed);
                canvas.scale(particle.scale, particle.scale);
                drawable.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
                drawable.draw(canvas);
                canvas.restore();
            }
        }
    }
}
