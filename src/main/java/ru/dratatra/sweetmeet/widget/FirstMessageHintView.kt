/*
 * Shows a hint bar that starts hidden. After show() gives it text, it logs a "seen" event, slides
 * up from below and then loops a pulsing button and a bouncing background. Tapping it logs
 * "click", hides it and hands the text back to the caller. The animation runs as a single
 * coroutine job. The job is cancelled when the view detaches or stops being visible, and it
 * restarts on reattach if the view is still visible.
 */
package ru.dratatra.sweetmeet.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import by.kirich1409.viewbindingdelegate.viewBinding

import java.util.HashMap

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.databinding.ViewFirstMessageHintBinding
import ru.dratatra.sweetmeet.utils.Statistic
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable

class FirstMessageHintView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val viewBinding: ViewFirstMessageHintBinding by viewBinding(ViewFirstMessageHintBinding::bind)

    /**
     * Holds the running animation so a restart, detach or hide can cancel it. Cancelling it also
     * stops the nested looping coroutine.
     */
    private var animationJob: Job? = null

    init {
        initView()
    }

    private fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Получаем и inflate'им XML разметку
        inflater.inflate(R.layout.view_first_message_hint, this, true)
        // Starts hidden so nothing appears until show() is called.
        visibility = View.GONE
    }

    private fun sendStat(status: String) {
        val stats = HashMap<String, String>()
        StatisticsManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
            "ACTIVITY_CHAT",
            "prompt_message_${status}",
            stats
        )
        stats["type"] = "prompt_message_text"
        stats["name"] = status
        stats["placement"] = "chat"

        // This counter event carries the type, the status as the name, and the chat placement.
        Statistic.getInstance().incrementEvent(stats)
    }

    /**
     * Each call replaces the click listener and restarts the animation from the slide-up.
     */
    fun show(text: String, onTap: (String) -> Unit) {
        visibility = View.VISIBLE
        sendStat("seen")
        viewBinding.tvText.text = text
        startAnimation()

        setOnClickListener {
            sendStat("click")
            // Hiding triggers onVisibilityChanged, which cancels the animation before the callback
            // runs.
            visibility = View.GONE
            onTap(text)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching cancelled the job, so a still-visible hint must restart its animation here.
        if (visibility == View.VISIBLE) startAnimation()
    }

    override fun onDetachedFromWindow() {
        animationJob?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Reacts only to this view's own visibility, not to an ancestor's visibility changes.
        if (changedView == this && visibility != View.VISIBLE) animationJob?.cancel()
    }

    fun startAnimation() {
        // A fresh scope is made on each call, and only its job is kept for cancelling.
        val coroutineScope = MainScope()
        animationJob?.cancel()
        animationJob = coroutineScope.launch {
            for (i in 1..25) {
                // Worked example: i=1 gives 192dp and i=25 gives 0dp. That is 25 steps of 8dp,
                // 20ms apart, about half a second in total.
                val y = 200f - (i * (200f / 25f))
                this@FirstMessageHintView.translationY = this@FirstMessageHintView.dpToPx(y).toFloat()
                delay(20)
            }

            // Child coroutine that loops until the parent job is cancelled.
            launch {
                while (true) {
                    for (i in 0..20) {
                        // Scales the button from 1.00 to 1.20 in steps of 0.01, then the next loop
                        // brings it back down.
                        viewBinding.clBtn.scaleX = 1f + (i / 100f)
                        viewBinding.clBtn.scaleY = 1f + (i / 100f)
                        delay(20)
                    }

                    for (i in 0..20) {
                        viewBinding.clBtn.scaleX = 1.2f - (i / 100f)
                        viewBinding.clBtn.scaleY = 1.2f - (i / 100f)
                        delay(20)
                    }

                    delay(200)

                    // Bounces the background twice, moving its bottom margin from 0 to 8dp and
                    // back.
                    for (t in 0..1) {
                        for (i in 0..8) {
                            val layoutParams = viewBinding.ivBg.layoutParams as LayoutParams
                            layoutParams.setMargins(0, 0, 0, dpToPx(i.toFloat()))
                            viewBinding.ivBg.layoutParams = layoutParams
                            delay(5)
                        }

                        delay(75)

                        for (i in 0..8) {
                            val layoutParams = viewBinding.ivBg.layoutParams as LayoutParams
                            layoutParams.setMargins(0, 0, 0, dpToPx((8f - i)))
                            viewBinding.ivBg.layoutParams = layoutParams
                            delay(5)
                        }

                        delay(200)
                    }

                    // Waits two seconds before the whole pulse-and-bounce cycle repeats.
                    delay(2 * 1000.toLong())
                }
            }
        }
    }

    fun View.dpToPx(dp: Float): Int {
        return context.dpToPx(dp)
    }

    /**
     * Converts dp to pixels and truncates the result, so at density 2.0, 8dp becomes 16px.
     */
    fun Context.dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        ).toInt()
    }
}
