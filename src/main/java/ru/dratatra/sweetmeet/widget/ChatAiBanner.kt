/*
 * A custom ConstraintLayout banner that inflates its own layout and picks one of three
 * presentations from AiAssistantChatTest.getState(). State 2 shows the text with the icon hidden,
 * state 3 shows only an icon that expands the hint for ten seconds, and any other state hides the
 * whole view. Callers register three callbacks through initListeners, and the start and end
 * callbacks bracket each expansion. The shared job field lets hide cancel a running expansion and
 * collapse it early.
 */
package ru.dratatra.sweetmeet.widget

import android.content.Context
import android.util.AttributeSet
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
import ru.dratatra.sweetmeet.databinding.ViewChatAiBannerBinding
import ru.dratatra.sweetmeet.utils.Statistic
import ru.dratatra.sweetmeet.utils.tests.AiAssistantChatTest

class ChatAiBanner : ConstraintLayout {

    /**
     * The binding looks up children that initView inflates into this view, so it is read only
     * after that inflation.
     */
    private val viewBinding: ViewChatAiBannerBinding
            by viewBinding(ViewChatAiBannerBinding::bind)
    /**
     * Holds the most recent expansion coroutine started from the icon, so hide can cancel it.
     */
    private var job: Job? = null
    private var onStartDetectingClicks: () -> Unit = {}
    private var onEndDetectingClicks: () -> Unit = {}
    private var onWhyClicked: () -> Unit = {}
    /**
     * Read when the icon is clicked, so a later isAssistantEnabled call affects only the next
     * expansion.
     */
    private var assistantEnabled = false

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the layout's views become children of this banner rather than a
        // separate root.
        layoutInflater.inflate(R.layout.view_chat_ai_banner, this, true)
        viewBinding.ivTextWhy.setOnClickListener {
            onWhyClicked()
        }
        when(AiAssistantChatTest.getState()) {
            2 -> {
                visibility = View.VISIBLE
                viewBinding.icIcon.visibility = View.GONE
            }
            3 -> {
                visibility = View.VISIBLE
                viewBinding.icIcon.visibility = View.VISIBLE
                viewBinding.ivText.visibility = View.GONE
                viewBinding.ivTextWhy.visibility = View.GONE
                viewBinding.icIcon.setOnClickListener {
                    // The icon is made unclickable at once, so further clicks cannot start
                    // overlapping expansions until the collapse re-enables it.
                    job = MainScope().launch {
                        // Show the expanded hint for ten seconds, then collapse it again
                        try {
                            viewBinding.ivText.visibility = View.VISIBLE
                            viewBinding.icIcon.isClickable = false
                            sendStats()
                            onStartDetectingClicks()
                            if (assistantEnabled) viewBinding.ivTextWhy.visibility = View.VISIBLE
                            delay(10000)
                        } catch (e: Exception) {
                            return@launch
                        }
                        try {
                            onEndDetectingClicks()
                            viewBinding.icIcon.isClickable = true
                            viewBinding.ivText.visibility = View.GONE
                            viewBinding.ivTextWhy.visibility = View.GONE
                        } catch (e: Exception) { }
                    }
                }
            }
            else -> {
                visibility = View.GONE
            }
        }
    }

    fun hide() {
        MainScope().launch {
            // Waits 100 ms and then collapses only in state 3, the only state with an expandable
            // hint.
            delay(100)
            if (AiAssistantChatTest.getState() == 3) {
                job?.cancel()
                viewBinding.icIcon.isClickable = true
                viewBinding.ivText.visibility = View.GONE
                viewBinding.ivTextWhy.visibility = View.GONE
                onEndDetectingClicks()
            }
        }
    }

    /**
     * f1 runs when an expansion starts, f2 when it ends or hide runs, and f3 when the why text is
     * tapped.
     */
    fun initListeners(f1: () -> Unit, f2: () -> Unit, f3: () -> Unit) {
        onStartDetectingClicks = f1
        onEndDetectingClicks = f2
        onWhyClicked = f3
    }

    fun isAssistantEnabled(enabled: Boolean) {
        assistantEnabled = enabled
    }

    /**
     * Resets the callbacks to no-ops, so a running expansion or a later hide no longer calls back
     * into the caller.
     */
    fun removeListeners() {
        this.onStartDetectingClicks = {}
        this.onEndDetectingClicks = {}
        this.onWhyClicked = {}
    }

    /**
     * Records one ai_info_banner_expanded event for each expansion.
     */
    fun sendStats() {
        val paramsMap = HashMap<String, String>()
        paramsMap["name"] = "ai_info_banner_expanded"
        Statistic.getInstance().incrementEvent(paramsMap)
    }
}
