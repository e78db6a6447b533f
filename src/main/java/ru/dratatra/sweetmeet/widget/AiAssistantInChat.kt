/*
 * Shows a chat panel that asks the server for an AI reply suggestion for the chat identified by
 * uid, then shows progress, the suggested text or a retry option, and passes accepted text to
 * onInsertText. parseResponse loads the server settings: availability, timeout, whether a rewarded
 * ad is required, and any earlier result. parseSocket moves GENERATING to GENERATED or TRY_AGAIN
 * when a ready message arrives, and switches availability when messages are sent or received.
 * startGenerating sends the request, and startTimeout arms a coroutine that falls back to
 * TRY_AGAIN unless a ready message cancels it first. setState decides which child views each State
 * shows.
 */
package ru.dratatra.sweetmeet.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.gson.JsonObject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.MainScope
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.base.BaseActivity
import ru.dratatra.sweetmeet.databinding.ViewAiAssistantInChatBinding
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase
import ru.dratatra.sweetmeet.mediation.base.RewardedAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.place.AdsRewardedMediation
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.utils.Statistic

class AiAssistantInChat : ConstraintLayout {

    /**
     * Only GENERATING makes parseSocket react to ai_reply_ready messages; every other state only
     * tracks availability.
     */
    enum class State {
        INITIAL,
        GENERATING,
        GENERATED,
        TRY_AGAIN
    }

    private val viewBinding by viewBinding(ViewAiAssistantInChatBinding::bind)

    /**
     * Rewarded-ad loader for the generate-message place; initState starts loading it only when it
     * is neither loaded nor loading.
     */
    private val mediation =
        RewardedAdvertsLoaderProvider.getInstance()
            .getAdvertLoaderByProvider(AdsMediationBase.Places.GENERATE_MESSAGE_REWARD)

    /**
     * Set when the suggestion is inserted, so that the next checkChanges reports exactly one edit
     * statistic and then clears it.
     */
    private var usingText = false

    /**
     * Null means there is nothing to show, so initState opens INITIAL instead of GENERATED.
     */
    private var lastResult: String? = null

    private var currentState: State = State.INITIAL

    /**
     * Stays 0 until parseResponse sets it; with 0 the timeout coroutine switches to TRY_AGAIN as
     * soon as the main dispatcher runs it.
     */
    private var timeoutSeconds: Long = 0
    private var nextGenerateRequiresReward = false
    /**
     * Read at click time by the generate listener; whoever changes it calls checkGenerateButton to
     * update the tint.
     */
    var available = false
    private var uid: String? = null
    /**
     * Pending timeout coroutine; it is cancelled on a ready message and replaced whenever
     * startTimeout runs again.
     */
    var generatingJob: Job? = null
    var timestamp: Long = 0

    /**
     * True whenever the response contained an aiReplyAssistant block, even if parsing that block
     * then failed.
     */
    var isTestActive = false

    /**
     * The default ignores the text; the host replaces it to receive the accepted suggestion.
     */
    var onInsertText: (String) -> Unit = ::onInsertTextDefault

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        initView()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * Starts hidden in INITIAL with the generate button tinted as unavailable; the generate click
     * listener is attached later by checkGenerateButton.
     */
    private fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Must run before the first viewBinding access, because the binding looks up children
        // inside this view.
        inflater.inflate(R.layout.view_ai_assistant_in_chat, this, true)

        isVisible = false

        setState(State.INITIAL)

        viewBinding.ivClose.setOnClickListener {
            isVisible = false
        }
        viewBinding.btnGenerate.backgroundTintList =
            ContextCompat.getColorStateList(SweetMeet.getAppContext(), R.color.sm_white_60)
        // A retry always generates without a reward and with the timeout armed, whatever
        // nextGenerateRequiresReward says.
        viewBinding.btnTryAgain.setOnClickListener {
            val params: HashMap<String, String> = HashMap()
            params["name"] = "click"
            params["target"] = "ai_reply_try_again"
            Statistic.getInstance().incrementEvent(params)
            startGenerating(true)
        }

        viewBinding.btnUseReply.setOnClickListener {
            val params: HashMap<String, String> = HashMap()
            params["name"] = "click"
            params["target"] = "ia_assistant_add_to_input"
            Statistic.getInstance().incrementEvent(params)

            // Flags the insertion so that checkChanges can later measure how much the user edited
            // the suggestion before sending.
            usingText = true
            onInsertText(lastResult.orEmpty())
            isVisible = false
        }
        viewBinding.btnTryAgainAds.setOnClickListener(::onTryAgainAdsClicked)
    }

    private fun onTryAgainAdsClicked(view: View) {
        val params: HashMap<String, String> = HashMap()
        params["name"] = "click"
        params["target"] = "ai_reply_try_again"
        Statistic.getInstance().incrementEvent(params)
    }

    private fun onInsertTextDefault(text: String) {
        // DO NOTHING
    }

    /**
     * Hides every child first and then shows only the views for the given state, so no view from
     * the previous state stays visible.
     */
    private fun setState(state: State) {
        currentState = state

        with(viewBinding) {
            progressbar.isVisible = false
            tvGenerating.isVisible = false
            tvSuggestedText.isVisible = false
            tvTryAgainDescription.isVisible = false
            tvDescription.isVisible = false
            btnGenerate.isVisible = false
            ivGenerate.isVisible = false
            tvGenerate.isVisible = false
            btnGenerateCover.isVisible = false
            btnTryAgain.isVisible = false
            tvTryAgain.isVisible = false
            btnTryAgainAds.isVisible = false
            ivTryAgainAds.isVisible = false
            tvTryAgainAds.isVisible = false
            btnUseReply.isVisible = false
            tvUseReply.isVisible = false

            when (state) {
                State.INITIAL -> {
                    tvDescription.isVisible = true
                    btnGenerate.isVisible = true
                    // The icon appears only when the next generation is gated by a rewarded ad.
                    ivGenerate.isVisible = nextGenerateRequiresReward
                    tvGenerate.isVisible = true
                }
                State.GENERATING -> {
                    progressbar.isVisible = true
                    tvGenerating.isVisible = true
                    btnGenerate.isVisible = true
                    ivGenerate.isVisible = nextGenerateRequiresReward
                    tvGenerate.isVisible = true
                    btnGenerateCover.isVisible = true
                }
                State.GENERATED -> {
                    // The text is assigned before the view is shown, so the previous result never
                    // flashes.
                    tvSuggestedText.text = lastResult
                    tvSuggestedText.isVisible = true
                    btnUseReply.isVisible = true
                    tvUseReply.isVisible = true
                    invalidate()
                }
                State.TRY_AGAIN -> {
                    // Each entry into TRY_AGAIN counts one error-seen event, whether it came from
                    // a timeout or from a failed reply.
                    val params: HashMap<String, String> = HashMap()
                    params["name"] = "ai_reply_seen_error"
                    Statistic.getInstance().incrementEvent(params)
                    tvTryAgainDescription.isVisible = true
                    btnTryAgain.isVisible = true
                    tvTryAgain.isVisible = true
                }
            }
        }
    }

    /**
     * Call this with the text being sent; it reports only after a suggestion was inserted. For
     * example, "Hi there" sent against "Hi ther" gives was_edited "1".
     */
    fun checkChanges(str: String) {
        if (usingText) {
            usingText = false
            val params: HashMap<String, String> = HashMap()
            params["name"] = "ai_reply_message_sent"
            params["was_edited"] =
                getCharacterDifferenceCount(str, lastResult.orEmpty()).toString()
            Statistic.getInstance().incrementEvent(params)
        }
    }

    /**
     * Re-registers the click listener on each call, replacing the previous one, so the listener
     * can be set only after available is known.
     */
    fun checkGenerateButton() {
        if(available){
            viewBinding.btnGenerate.backgroundTintList =
                ContextCompat.getColorStateList(SweetMeet.getAppContext(), R.color.white)
        } else {
            viewBinding.btnGenerate.backgroundTintList =
                ContextCompat.getColorStateList(SweetMeet.getAppContext(), R.color.sm_white_60)
        }
        viewBinding.btnGenerate.setOnClickListener {
            if (!available) {
                return@setOnClickListener
            }

            val params: HashMap<String, String> = HashMap()
            params["name"] = "click"
            params["target"] = "ia_assistant_generate"
            params["type"] = if (nextGenerateRequiresReward) "reward" else "free"
            Statistic.getInstance().incrementEvent(params)

            // On the reward path the ad is shown and the request starts immediately without a
            // timeout. onRewardComplete reports the reward to the server with num 0 and only then
            // arms the timeout. Declining returns to INITIAL.
            if (nextGenerateRequiresReward) {
                if (mediation.isLoaded) {
                    mediation.showAdvert(AdsMediationBase.Places.GENERATE_MESSAGE_REWARD)
                    mediation.setOnRewardStateListener(
                        object : AdsRewardedMediation.IOnRewardStateListener {
                            override fun onRewardComplete() {
                                val parameters = OapiRequest.Parameters()
                                parameters.put("place", AdsMediationBase.Places.GENERATE_MESSAGE_REWARD.id)
                                parameters.put("uid", uid)
                                parameters.put("num", 0)
                                val request = OapiRequest("advert.reward", parameters)
                                request.send()

                                startTimeout()
                            }

                            override fun onRewardDecline() {
                                setState(State.INITIAL)
                            }
                        }
                    )
                    startGenerating(false)
                } else {
                    // When no ad is loaded, the user only sees a toast and nothing is generated.
                    Toast.makeText(SweetMeet.getAppContext(), R.string.ad_not_ready, Toast.LENGTH_LONG).show()
                }
            } else {
                startGenerating(true)
            }
        }
    }

    /**
     * Forgets only the result, so the next initState opens INITIAL; availability, uid and the
     * timer are left unchanged.
     */
    fun clearState() {
        lastResult = null

    }

    /**
     * Compares the strings position by position and counts every index where the characters differ
     * or one string has ended. "abc" vs "abd" gives 1, "ab" vs "abcd" gives 2, and a shift such as
     * "xabc" vs "abc" gives 4.
     */
    fun getCharacterDifferenceCount(first: String, second: String): Int {
        val maxLength = maxOf(first.length, second.length)
        var differenceCount = 0

        for (i in 0 until maxLength) {
            val char1 = if (i in first.indices) first[i] else null
            val char2 = if (i in second.indices) second[i] else null

            if (char1 != char2) {
                differenceCount++
            }

        }

        return differenceCount
    }

    /**
     * Shows the panel in INITIAL or GENERATED, depending on whether a result is kept, and starts
     * loading the ad if needed. click true logs the banner "why" event; otherwise it logs the
     * assistant click.
     */
    fun initState(activity: BaseActivity, click: Boolean) {
        when (lastResult == null) {
            true -> setState(State.INITIAL)
            false -> {
                setState(State.GENERATED)
            }
        }

        isVisible = true
        if (!mediation.isLoaded && !mediation.isLoading) {
            mediation.init(activity)
        }

        if (click) {
            val params: HashMap<String, String> = HashMap()
            params["name"] = "ai_info_banner_why_clicked"
            Statistic.getInstance().incrementEvent(params)
        } else {
            val params: HashMap<String, String> = HashMap()
            params["name"] = "click"
            params["target"] = "ia_assistant"
            Statistic.getInstance().incrementEvent(params)
        }
    }

    /**
     * Fields are read in order inside one try, so a missing later key keeps the earlier ones
     * applied; a missing lastResult, for example, leaves the previous result in place.
     * enableButton is invoked in every case.
     */
    fun parseResponse(uid: String, result: JsonObject, enableButton: () -> Unit) {
        this.uid = uid
        if(result.has("aiReplyAssistant")) {
            isTestActive = true
            try {
                result.get("aiReplyAssistant").asJsonObject.apply {
                    available = get("available").asBoolean
                    // Runs before the remaining fields are parsed, so the button reflects
                    // availability even if later keys fail.
                    checkGenerateButton()

                    timeoutSeconds = get("timeoutSeconds").asLong

                    nextGenerateRequiresReward =
                        get("nextGenerateRequiresReward").asBoolean

                    lastResult = get("lastResult").asJsonObject
                        .get("text").asString
                }
            } catch (e: Exception) {
                // no assistant for some reason
            }
        } else {
            isTestActive = false
        }
        enableButton.invoke()
    }

    /**
     * In GENERATING, a success status stores the text and shows GENERATED, and any other status
     * shows TRY_AGAIN; in both cases the timeout is cancelled. The state change is posted to the
     * main dispatcher through MainScope. In other states, sending your own message disables
     * generation and an incoming message from uid enables it.
     */
    fun parseSocket(message: JsonObject) {
        when (currentState) {
            State.GENERATING -> {
                if (message.has("type") && message.get("type").asString == "ai_reply_ready") {
                    when (message.get("data").asJsonObject
                        .get("status").asString == "success") {
                        true -> {
                            lastResult = message.get("data").asJsonObject
                                .get("text").asString

                            MainScope().launch {
                                setState(State.GENERATED)
                            }
                            val params: HashMap<String, String> = HashMap()
                            params["name"] = "ia_assistant_reply_received"
                            Statistic.getInstance().incrementEvent(params)

                            val params2: HashMap<String, String> = HashMap()
                            params2["name"] = "ia_assistant_generate_time"
                            // Whole seconds via integer division; for example, 4500 ms since
                            // startGenerating reports "4".
                            params2["time_for_generate"] = ((System.currentTimeMillis() - timestamp) / 1000).toString()
                            Statistic.getInstance().incrementEvent(params2)
                        }
                        false -> {
                            MainScope().launch {
                                setState(State.TRY_AGAIN)
                            }
                        }
                    }
                    // Cancelled so that the timeout cannot overwrite the result with TRY_AGAIN
                    // afterwards.
                    generatingJob?.cancel()
                }
            }
            else -> {
                if (message.has("type") && message.get("type").asString == "chat_message_my") {
                    available = false
                    checkGenerateButton()
                }
                if (message.has("type") && message.get("type").asString == "chat_message" &&
                    message.get("data").asJsonObject.get("author_id").asString == uid) {
                    available = true
                    checkGenerateButton()
                }
            }
        }
    }

    /**
     * With withTimeout false, as on the reward path, no timer runs until the caller arms one with
     * startTimeout.
     */
    fun startGenerating(withTimeout: Boolean) {
        val parameters = OapiRequest.Parameters()
        parameters.put("uid", uid)
        val request = OapiRequest("messages.generateReply", parameters)
        request.send()
        setState(State.GENERATING)
        // Recorded after the request is sent; parseSocket uses it to report the generation time.
        timestamp = System.currentTimeMillis()

        if (withTimeout) {
            startTimeout()
        }
    }

    /**
     * Cancels any earlier timer so only one is pending. With timeoutSeconds 30, TRY_AGAIN follows
     * 30000 ms later unless a ready message cancels it first.
     */
    fun startTimeout() {
        generatingJob?.cancel()
        generatingJob = MainScope().launch {
            delay(timeoutSeconds * 1000)
            setState(State.TRY_AGAIN)
        }
    }
}
