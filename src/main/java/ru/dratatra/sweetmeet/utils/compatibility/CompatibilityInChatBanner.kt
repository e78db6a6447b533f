/*
 * Shows a chat banner for compatibility tests and chooses what it displays and where a tap leads
 * from the compatibility data it is given. setData picks a State from whether a test can start,
 * whether a test is running and that test's status, then calls show, which resets the shared
 * views, applies that state's text, colours and icon, and logs a show event. While the state is
 * UNAVAILABLE, a coroutine counts timeLeft down once per second and then switches the banner to
 * AVAILABLE; the window attach and detach callbacks stop and resume it. setActivity and setUser
 * must be called before a tap can open a screen, because the click handler uses both.
 */
package ru.dratatra.sweetmeet.utils.compatibility

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import by.kirich1409.viewbindingdelegate.viewBinding

import com.squareup.picasso.Picasso

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.activity.compatibility.ResultActivity
import ru.dratatra.sweetmeet.activity.compatibility.SelectTestActivity
import ru.dratatra.sweetmeet.activity.compatibility.TestActivity
import ru.dratatra.sweetmeet.databinding.ViewCompatibilityInChatBannerBinding
import ru.dratatra.sweetmeet.manager.CurrentUserManager
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.utils.Statistic
import ru.dratatra.sweetmeet.utils.referrer.startActivityWithReferrer

/**
 * Custom view that inflates its own layout and stays hidden until setData receives non-null data.
 */
class CompatibilityInChatBanner : ConstraintLayout {

    /**
     * Binds lazily to the inflated layout, so nothing may read it until initView has inflated
     * R.layout.view_compatibility_in_chat_banner into this view.
     */
    private val viewBinding by viewBinding(ViewCompatibilityInChatBannerBinding::bind)

    /**
     * Used only to start the next screen on a tap; while it is null, taps open nothing but still
     * log a click event.
     */
    private var activity: AppCompatActivity? = null
    private var data: CompatibilityTestData? = null
    private var opponentModel: UserModel? = null
    /**
     * Handle to the running countdown, kept so show and onDetachedFromWindow can cancel it and
     * onAttachedToWindow can tell whether to restart it.
     */
    private var timerJob: Job? = null
    /**
     * Seconds left before a test becomes available; startCountdown subtracts one per loop and show
     * resets it from time_until_available.
     */
    private var timeLeft: Long = 0

    /**
     * Last state passed to show; the statistics methods read it for the "available" flag, and
     * onAttachedToWindow reads it to decide whether to resume the timer.
     */
    private var currentState: State = State.UNAVAILABLE


    /**
     * Visual modes of the banner; setData picks one and show renders it.
     */
    enum class State {
        UNAVAILABLE,
        AVAILABLE,
        MY_TURN,
        OTHER_TURN,
        FINISHED,
        RESULT,
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Runs after whichever constructor is used, so every instance inflates the layout and starts
     * hidden.
     */
    init {
        initView()
    }

    private fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_compatibility_in_chat_banner, this, true)
        visibility = View.GONE

        // A tap anywhere on the root is routed through onBannerClick.
        viewBinding.root.setOnClickListener { onBannerClick() }
    }

    /**
     * Opens a screen chosen from the current test: with no test, test selection opens only if a
     * test can start; an active test opens the test screen; a completed one opens the result
     * screen; a cancelled one returns to selection. The click event is logged after that, whatever
     * was opened.
     */
    private fun onBannerClick() {
        if (data?.current_test == null) {
            if (data?.can_start_test?.available == true) {
                activity?.run {
                    startActivityWithReferrer(
                        SelectTestActivity.newInstance(
                            this,
                            opponentModel,
                            data
                        )
                    )
                }
            }
        } else {
            when (data?.current_test?.status_2) {
                CurrentTestData.Status.ACTIVE -> {
                    activity?.run {
                        startActivityWithReferrer(
                            TestActivity.newInstance(
                                this,
                                opponentModel,
                                data
                            )
                        )
                    }
                }
                CurrentTestData.Status.COMPLETED -> {
                    // An extra statistic is sent only when the current user's id equals the test's
                    // initiator id.
                    val currentUserId = CurrentUserManager.getInstance().get()?.id
                    val userInitiatorId = data?.current_test?.user_initiator
                    if (currentUserId == userInitiatorId) {
                        sendStatByName("screen_11_finish_test_second")
                    }

                    activity?.run {
                        startActivityWithReferrer(
                            ResultActivity.newInstance(
                                this,
                                opponentModel,
                                data,
                                false)
                        )
                    }
                }
                CurrentTestData.Status.CANCELLED -> {
                    activity?.run {
                        startActivityWithReferrer(
                            SelectTestActivity.newInstance(
                                this,
                                opponentModel,
                                data
                            )
                        )
                    }
                }
                else -> {}
            }
        }

        sendClickStat()
    }

    /**
     * Builds one click event from the current data: compatibility is cut to a whole number (for
     * example 87.9 becomes "87"), and the test fields are added only while a test exists.
     */
    private fun sendClickStat() {
        val params = HashMap<String, String>()
        params["name"] = "compatibility_banner_click"

        if (data?.general_compatibility != null)
            params["compatibility"] = data!!.general_compatibility!!.toInt().toString()

        // Reads currentState, so the value reflects the last call to show.
        params["available"] = (currentState != State.UNAVAILABLE).toString()

        if (data?.current_test != null) {
            data?.current_test?.run {
                params["current_test_state"] = status
                params["my_answers_count"] = my_answers.size.toString()
                params["other_answers_count"] = other_answers.size.toString()
                params["is_user_started"] = is_user_started.toString()
            }
        }

        Statistic.getInstance().incrementEvent(params)
    }

    /**
     * Same parameters as sendClickStat under a different event name; show calls it last, after
     * currentState has been updated.
     */
    private fun sendShowStat() {
        val params = HashMap<String, String>()
        params["name"] = "compatibility_banner_show"

        if (data?.general_compatibility != null)
            params["compatibility"] = data!!.general_compatibility!!.toInt().toString()

        params["available"] = (currentState != State.UNAVAILABLE).toString()

        if (data?.current_test != null) {
            data?.current_test?.run {
                params["current_test_state"] = status
                params["my_answers_count"] = my_answers.size.toString()
                params["other_answers_count"] = other_answers.size.toString()
                params["is_user_started"] = is_user_started.toString()
            }
        }

        Statistic.getInstance().incrementEvent(params)
    }

    /**
     * Sends a named event tagged with the template id and the current test's compatibility when
     * those are present.
     */
    private fun sendStatByName(name: String) {
        val statParams = HashMap<String, String>()
        statParams["name"] = name

        data?.currentTestTemplate?.run {
            statParams["template_id"] = id.toString()
        }
        data?.current_test?.run {
            compatibility?.let {
                statParams["compatibility"] = it.toInt().toString()
            }
        }

        Statistic.getInstance().incrementEvent(statParams)
    }

    /**
     * A saturation of zero removes all colour from the image, which gives the greyscale icon shown
     * in the UNAVAILABLE state.
     */
    private fun setGreyscale(view: ImageView) {
        val cm = ColorMatrix()
        cm.setSaturation(0.0f)

        val f = ColorMatrixColorFilter(cm)

        view.setColorFilter(f)
    }

    /**
     * Clearing the filter undoes setGreyscale; show calls this on every render so grey does not
     * carry over from an earlier state.
     */
    private fun setNormal(view: ImageView) {
        view.setColorFilter(null)
    }

    /**
     * Each call launches a new coroutine on the main thread and returns its Job so the caller can
     * cancel it.
     */
    private fun startCountdown(): Job = MainScope().launch {
        // Loops while timeLeft is zero or more, so a start value of 3 shows 3, 2, 1 and 0, one per
        // second, before AVAILABLE is shown.
        while (timeLeft > -1) {
            viewBinding.tvDescription.text =
                context.getString(
                    R.string.ct_will_be_available_in,
                    calcTimeToOpen(timeLeft)
                )
            delay(1000)
            timeLeft -= 1
        }
        show(State.AVAILABLE)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes only a countdown that detaching cancelled, continuing from the remaining
        // timeLeft; a countdown that ended on its own is not cancelled, so it is not restarted.
        if (currentState == State.UNAVAILABLE && timerJob?.isCancelled == true) {
            timerJob = startCountdown()
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the loop at its delay so it does not keep updating a view that is off screen.
        timerJob?.cancel(null)
        super.onDetachedFromWindow()
    }

    /**
     * Formats seconds as hours, minutes and seconds, each padded to two digits; 3725 gives
     * "01:02:05". Hours are not wrapped, so 360000 gives "100:00:00".
     */
    internal fun calcTimeToOpen(timeSec: Long): String {
        val seconds = timeSec % 60
        val minutes = timeSec / 60 % 60
        val hours = timeSec / 3600

        val strbld = StringBuilder()
        strbld.append(if (hours < 10) "0" else "")
        strbld.append(hours)
        strbld.append(":")
        strbld.append(if (minutes < 10) "0" else "")
        strbld.append(minutes)
        strbld.append(":")
        strbld.append(if (seconds < 10) "0" else "")
        strbld.append(seconds)

        return strbld.toString()
    }

    fun setActivity(_activity: AppCompatActivity) {
        activity = _activity
    }

    /**
     * Null hides the banner and leaves the state alone. Otherwise the state is UNAVAILABLE if no
     * test can start; with no current test it is AVAILABLE when there is no overall compatibility
     * yet and RESULT when there is. For an active test, 3 answers from each side gives MY_TURN and
     * 4 against 3 gives OTHER_TURN; cancelled maps to AVAILABLE, completed to FINISHED and any
     * other status to UNAVAILABLE.
     */
    fun setData(data: CompatibilityTestData?) {
        this.data = data

        visibility = when (this.data) {
            null -> View.GONE
            else -> View.VISIBLE
        }
        data?.run {
            val currentTest = current_test
            if (!can_start_test.available) {
                show(State.UNAVAILABLE)
            } else if (currentTest == null) {
                if (general_compatibility == null)
                    show(State.AVAILABLE)
                else
                    show(State.RESULT)
            } else {
                when (currentTest.status_2) {
                    CurrentTestData.Status.ACTIVE -> {
                        if (currentTest.my_answers.size <= currentTest.other_answers.size) {
                            show(State.MY_TURN)
                        } else {
                            show(State.OTHER_TURN)
                        }
                    }
                    CurrentTestData.Status.CANCELLED -> {
                        show(State.AVAILABLE)
                    }
                    CurrentTestData.Status.COMPLETED -> {
                        show(State.FINISHED)
                    }
                    else -> show(State.UNAVAILABLE)
                }
            }
        }
    }

    /**
     * Stores the other user, who is passed to each screen a tap opens and whose name appears in
     * the OTHER_TURN text.
     */
    fun setUser(user: UserModel) {
        opponentModel = user
    }

    /**
     * Records the state even when data is null, but changes views only when data exists. Every
     * call first resets the views the states share and then applies that state's changes, so the
     * result does not depend on the previous state.
     */
    fun show(state: State) {
        currentState = state

        data?.run {
            val overallPercentage = general_compatibility ?: 0
            val overallPercentageStr =
                context.getString(R.string.ct_percentage, overallPercentage)

            var defaultColour: Int = Color.parseColor("#80FBA9DB")
            var accentColour: Int = Color.parseColor("#EB38A5")
            val textColourDark: Int = Color.parseColor("#242426")
            val textColourGrey: Int = Color.parseColor("#9D9DA3")
            val textColourPurple: Int = Color.parseColor("#8300F6")

            val timeUntilAvailable: Long = can_start_test?.time_until_available ?: 0

            var testName = ""

            // The template's title and colours replace the default name and pink colours when a
            // template is present.
            currentTestTemplate?.run {
                testName = title
                defaultColour = Color.parseColor(default_colour)
                accentColour = Color.parseColor(accent_colour)
            }

            var testProgress: Int = 0

            // Progress is the share of all expected answers, with two per question; 5 questions
            // with 3 and 2 answers gives 5 * 100 / 10 = 50.
            current_test?.run {
                val answers = my_answers.size + other_answers.size
                val maxAnswer = questions.size * 2

                testProgress = answers * 100 / maxAnswer
            }

            // The progress bar and its label are filled in but hidden in every state.
            viewBinding.progress.visibility = View.GONE
            viewBinding.progress.setProgress(testProgress)
            viewBinding.progress.trackColor = defaultColour
            viewBinding.progress.setIndicatorColor(accentColour)

            viewBinding.tvProgress.visibility = View.GONE
            viewBinding.tvProgress.text =
                context.getString(R.string.ct_percentage, testProgress)
            viewBinding.tvProgress.setTextColor(accentColour)

            viewBinding.tvOverallPercentage.visibility =
                if (currentState == State.UNAVAILABLE || currentState == State.AVAILABLE || currentState == State.RESULT) View.VISIBLE else View.GONE
            viewBinding.tvOverallPercentage.text = overallPercentageStr
            viewBinding.tvOverallPercentage.setTextColor(textColourGrey)

            viewBinding.ivArrow.visibility =
                if (currentState == State.UNAVAILABLE) View.GONE else View.VISIBLE
            viewBinding.ivArrow.setColorFilter(accentColour)

            viewBinding.tvDescription.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
            viewBinding.tvDescription.setTextColor(textColourGrey)

            viewBinding.ivIcon.setImageDrawable(
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.bg_compatibility_test_icon,
                    context.theme
                )
            )
            setNormal(viewBinding.ivIcon)

            // Stops any countdown left from an earlier call, so an old timer cannot switch the
            // banner to AVAILABLE after a different state has been shown.
            timerJob?.cancel(null)
            when (currentState) {
                State.UNAVAILABLE -> {
                    viewBinding.tvTitle.text = context.getString(R.string.ct_compatibility_tests)
                    // Count down once per second, then switch to the available state
                    timeLeft = timeUntilAvailable
                    timerJob = startCountdown()
                    viewBinding.tvOverallPercentage.setTextColor(textColourGrey)
                    setGreyscale(viewBinding.ivIcon)
                }
                State.AVAILABLE -> {
                    viewBinding.tvTitle.text = context.getString(R.string.ct_compatibility_tests)
                    viewBinding.tvDescription.text =
                        context.getString(R.string.ct_how_comatible_are_you)
                    viewBinding.tvOverallPercentage.setTextColor(Color.parseColor("#FFFFFF"))
                    viewBinding.ivArrow.setColorFilter(textColourPurple)
                }
                State.OTHER_TURN -> {
                    viewBinding.tvDescription.text = testName
                    viewBinding.tvTitle.text = testName

                    // When the other user is known, the waiting text with their name replaces the
                    // test name set just above.
                    opponentModel?.run {
                        viewBinding.tvDescription.text =
                            context.getString(R.string.ct_waiting_for_answer, name)
                    }

                    // The template icon replaces the default drawable set above; with no icon the
                    // default stays.
                    currentTestTemplate?.icon?.let {
                        Picasso.get().load(it).into(viewBinding.ivIcon)
                    }
                }
                State.MY_TURN -> {
                    viewBinding.tvTitle.text = testName
                    viewBinding.tvDescription.text = context.getString(R.string.ct_your_turn)
                    viewBinding.tvDescription.backgroundTintList =
                        ColorStateList.valueOf(defaultColour)
                    viewBinding.tvDescription.setTextColor(textColourDark)

                    currentTestTemplate?.icon?.let {
                        Picasso.get().load(it).into(viewBinding.ivIcon)
                    }
                }
                State.FINISHED -> {
                    viewBinding.tvTitle.text = testName
                    viewBinding.tvDescription.text = context.getString(R.string.ct_see_result)
                    viewBinding.tvDescription.backgroundTintList =
                        ColorStateList.valueOf(defaultColour)
                    viewBinding.tvDescription.setTextColor(textColourDark)

                    currentTestTemplate?.icon?.let {
                        Picasso.get().load(it).into(viewBinding.ivIcon)
                    }
                }
                State.RESULT -> {
                    viewBinding.tvTitle.text = context.getString(R.string.ct_your_compatibility)
                    viewBinding.tvDescription.text =
                        context.getString(R.string.ct_select_another_test)
                    viewBinding.tvOverallPercentage.setTextColor(Color.parseColor("#FFFFFF"))
                    viewBinding.ivArrow.setColorFilter(textColourPurple)
                }
            }
        }

        // Logged on every call, including when data is null and no views were changed.
        sendShowStat()
    }
}
