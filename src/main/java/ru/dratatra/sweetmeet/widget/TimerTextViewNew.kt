/*
 * Shows a mm:ss countdown that updates once per second on the main thread. The coroutine is
 * cancelled on detach, and the countdown restarts from the remaining seconds when the view is
 * attached again.
 */
package ru.dratatra.sweetmeet.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TimerTextViewNew : AppCompatTextView {
    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    var job: Job? = null

    private var timeLeft: Long = -1

    /**
     * Formats the seconds as minutes and seconds, for example 125 shows 02:05, and returns the
     * next value to show, 124.
     */
    fun calcTime(time: Long): Long {
        val minutes = time / 60
        val seconds = time % 60

        text = String.format("%02d:%02d", minutes, seconds)

        return time - 1
    }

    fun setTime(time: Long) {
        var timeVar: Long = time

        // Cancelling the previous job first means only one countdown writes the text. The loop
        // ends after showing 00:00, once the value reaches -1.
        job?.cancel()
        job = MainScope().launch {
            while (true) {
                if (timeVar < 0) break

                timeVar  = calcTime(timeVar)
                timeLeft = timeVar

                delay(1000)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (job?.isCancelled == true && timeLeft >= 0) setTime(timeLeft)
    }

    override fun onDetachedFromWindow() {
        job?.cancel()
        super.onDetachedFromWindow()
    }
}
