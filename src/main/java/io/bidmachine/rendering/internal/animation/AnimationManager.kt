/*
 * Keeps one ViewAnimation per view id and drives it for ad elements and phases. Each public call
 * launches a coroutine in the given scope on the main dispatcher, so the map is changed and
 * animations run on the main thread some time after the call returns. The start methods only build
 * and register an animation. The play and event methods later look it up by the view's id. The
 * remove methods and cancelAll cancel an animation before dropping it.
 */
package io.bidmachine.rendering.internal.animation

import android.view.View
import io.bidmachine.rendering.internal.AdElement
import io.bidmachine.rendering.internal.AdPhase
import io.bidmachine.rendering.internal.CoroutineDispatchers
import io.bidmachine.rendering.model.AnimationEventType
import io.bidmachine.util.awaitLayout
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AnimationManager(
    private val scope: CoroutineScope,
    private val dispatchers: CoroutineDispatchers,
) : AnimationController {

    // Registered animations, keyed by the id of the animated view.
    private val animations = ConcurrentHashMap<Int, ViewAnimation>()

    /**
     * The key is view.id, so a second registration for the same id replaces the first entry.
     */
    fun registerAnimation(view: View, animation: ViewAnimation) {
        scope.launch(dispatchers.main()) {
            animations[view.id] = animation
        }
    }

    /**
     * Nothing is registered when the element has no view yet. The animation is built from the
     * element's animations and isVisible, but it is not played until playElementAnimation is
     * called.
     */
    override fun startElementAnimation(adElement: AdElement<*>, isVisible: Boolean) {
        scope.launch(dispatchers.main()) {
            adElement.getView()?.let { view ->
                registerAnimation(view, AnimationFactory.createElementAnimation(adElement.animations, isVisible))
            }
        }
    }

    override fun startPhaseAnimation(adPhase: AdPhase) {
        scope.launch(dispatchers.main()) {
            adPhase.getView()?.let { view ->
                registerAnimation(view, AnimationFactory.createPhaseAnimation(adPhase.animations))
            }
        }
    }

    fun playViewAnimation(
        view: View,
        eventType: AnimationEventType,
        awaitLayout: Boolean,
        onStart: Runnable?,
        onEnd: Runnable?,
    ) {
        scope.launch(dispatchers.main()) {
            // This uses plain let rather than ?.let so the null case is handled. With no
            // registered animation, onStart and onEnd still run back to back, which lets callers
            // waiting on them continue.
            animations[view.id].let { animation ->
                if (animation == null) {
                    onStart?.run()
                    onEnd?.run()
                } else {
                    if (awaitLayout) {
                        // This suspends the coroutine until the view is laid out, so prepare and
                        // play see the view after layout.
                        view.awaitLayout()
                    }
                    // The animation is prepared for the event type and then played, with the
                    // caller's callbacks passed to play.
                    animation.prepare(view, eventType)
                    animation.play(view, eventType, onStart, onEnd)
                }
            }
        }
    }

    override fun playElementAnimation(
        adElement: AdElement<*>,
        eventType: AnimationEventType,
        onStart: Runnable?,
        onEnd: Runnable?,
    ) {
        scope.launch(dispatchers.main()) {
            // Elements wait for layout only when requiresVisible is set, while phases always wait.
            adElement.getView()?.let { view ->
                playViewAnimation(view, eventType, adElement.requiresVisible, onStart, onEnd)
            }
        }
    }

    override fun playPhaseAnimation(
        adPhase: AdPhase,
        eventType: AnimationEventType,
        onStart: Runnable?,
        onEnd: Runnable?,
    ) {
        scope.launch(dispatchers.main()) {
            adPhase.getView()?.let { view ->
                playViewAnimation(view, eventType, true, onStart, onEnd)
            }
        }
    }

    override fun isAnimationRunning(id: Int): Boolean {
        // This reads the map without going through the main dispatcher, so it sees only
        // registrations already applied. It returns false for an unknown id or an animation that
        // is not running.
        return animations[id]?.takeIf { it.isRunning() }?.let { true } ?: false
    }

    /**
     * This only prepares the animation for the event and does not play it. An unknown id is
     * silently ignored, and no callbacks are involved.
     */
    fun playViewEvent(view: View, eventType: AnimationEventType, awaitLayout: Boolean) {
        scope.launch(dispatchers.main()) {
            animations[view.id]?.let { animation ->
                if (awaitLayout) {
                    view.awaitLayout()
                }
                animation.prepare(view, eventType)
            }
        }
    }

    override fun playElementEvent(adElement: AdElement<*>, eventType: AnimationEventType) {
        scope.launch(dispatchers.main()) {
            adElement.getView()?.let { view ->
                playViewEvent(view, eventType, adElement.requiresVisible)
            }
        }
    }

    override fun playPhaseEvent(adPhase: AdPhase, eventType: AnimationEventType) {
        scope.launch(dispatchers.main()) {
            adPhase.getView()?.let { view ->
                playViewEvent(view, eventType, true)
            }
        }
    }

    fun removeViewAnimation(view: View) {
        scope.launch(dispatchers.main()) {
            // remove returns the animation it took out, which is then cancelled. Nothing happens
            // if the id has no entry.
            animations.remove(view.id)?.apply { cancel() }
        }
    }

    override fun removeElementAnimation(adElement: AdElement<*>) {
        scope.launch(dispatchers.main()) {
            adElement.getView()?.let { view ->
                removeViewAnimation(view)
            }
        }
    }

    override fun removePhaseAnimation(adPhase: AdPhase) {
        scope.launch(dispatchers.main()) {
            adPhase.getView()?.let { view ->
                removeViewAnimation(view)
            }
        }
    }

    override fun cancelAll() {
        scope.launch(dispatchers.main()) {
            // Every animation is cancelled before the map is cleared.
            animations.forEach {
                it.value.cancel()
            }
            animations.clear()
        }
    }
}
