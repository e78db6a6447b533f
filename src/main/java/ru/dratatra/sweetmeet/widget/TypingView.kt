/*
 * A text view that shows an animated typing indicator: a coroutine rewrites its text every 250 ms,
 * but only while the view is visible. show switches visibility on a timer, either once or in
 * several on/off bursts from SplitTypingParts, and calls onTyping and onStop at each switch.
 * Attaching restarts the animation if it has stopped, and detaching cancels both jobs.
 */
package ru.dratatra.sweetmeet.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.dratatra.sweetmeet.R

class TypingView : AppCompatTextView {

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    var showJob: Job? = null
    var typingJob: Job? = null

    private val counter = AtomicInteger(0)

    init {
        initView()
    }

    fun initView() {
        setTextColor(Color.parseColor("#FFCD6B"))
        startTypingJob()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The init block has already started a job, so this restarts it only after
        // onDetachedFromWindow has cancelled it.
        if (typingJob?.isActive != true) {
            startTypingJob()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        typingJob?.cancel()
        showJob?.cancel()
    }

    fun show(
        time: Long,
        split: Boolean = false,
        onTyping: () -> Unit = {},
        onStop: () -> Unit = {}
    ) {
        // A new call replaces any running schedule instead of interleaving with it.
        showJob?.cancel()
        showJob = MainScope().launch {
            when (split) {
                false -> {
                    visibility = View.VISIBLE
                    delay(time)
                    visibility = View.GONE
                    onStop()
                }

                true -> {
                    val parts = SplitTypingParts.generate(time)
                    // pauseParts is read by the same index, so it needs at least as many entries
                    // as printingParts.
                    parts.printingParts.forEachIndexed { index, d ->
                        visibility = View.VISIBLE
                        onTyping()
                        delay(d)

                        visibility = View.GONE
                        onStop()
                        delay(parts.pauseParts[index])
                    }

                    // last time
                    visibility = View.VISIBLE
                    onTyping()

                    delay(parts.lastTime)
                    visibility = View.GONE
                    onStop()
                }
            }
        }
    }

    fun showManual() {
        visibility = View.VISIBLE
        startTypingJob()
    }

    fun startTypingJob() {
        typingJob?.cancel()
        // Resetting makes the new job begin from the base string rather than adding dots to stale
        // text.
        counter.set(0)

        typingJob = MainScope().launch {
            while (true) {
                // While hidden, the loop keeps ticking but leaves the text and counter alone, so
                // the cycle picks up where it paused.
                if (visibility == View.VISIBLE) {
                    text = if (counter.get() == 0) {
                        context.getString(R.string.trusted_online_typing)
                    } else {
                        text.toString() + "."
                    }

                    // The counter runs 0, 1, 2 and back to 0, giving the base string, then one
                    // dot, then two dots.
                    if (counter.incrementAndGet() > 2) {
                        counter.set(0)
                    }
                }

                delay(250)
            }
        }
    }
}
