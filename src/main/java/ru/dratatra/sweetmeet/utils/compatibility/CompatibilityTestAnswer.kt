/*
 * A custom ConstraintLayout inflates its own layout and shows one answer of a compatibility test:
 * the answer text, eight copies of its icon, and avatars for the current user and for the
 * opponent. Callers set the answer and the avatars, then a State. show hides every indicator and
 * clears the avatar margins before revealing the ones that belong to that state. Clicks reach
 * onClickListener only while the view is UNSELECTED and an answer is set. A private helper reports
 * an event to two statistics trackers.
 */
package ru.dratatra.sweetmeet.utils.compatibility

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.squareup.picasso.Picasso
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.databinding.ViewCompatibilityTestAnswerBinding
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.utils.Statistic
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable

/**
 * Answer view on some question for compatibility test
 * It has few states
 */
class CompatibilityTestAnswer : ConstraintLayout {

    private var opponentModel: UserModel? = null

    /**
     * The binding is made from this view itself, so it finds its children only after initView has
     * inflated the layout into it.
     */
    private val viewBinding: ViewCompatibilityTestAnswerBinding by viewBinding(ViewCompatibilityTestAnswerBinding::bind)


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
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing true for attachToRoot adds the inflated views as children of this layout, which
        // the binding then looks up.
        inflater.inflate(R.layout.view_compatibility_test_answer, this, true)

        this.viewBinding.root.setOnClickListener {
            // Clicks are ignored in every state but UNSELECTED, and nothing is passed on while
            // mAnswer is still null.
            if (currentState == State.UNSELECTED)
                mAnswer?.let { it -> onClickListener(it) }
        }
    }

    var mAnswer: Answer? = null

    /**
     * Sets anwer model to display answer text and icon
     * @param answer Answer item, which contains answer text and icon text (emoji symbols)
     */
    fun setAnswer(answer: Answer) {
        // The answer text and icon are written here without calling show, so the indicators keep
        // whatever state was last shown.
        mAnswer = answer
        viewBinding.tvAnswer.text = mAnswer?.text
        viewBinding.image1.text = mAnswer?.icon
        viewBinding.image2.text = mAnswer?.icon
        viewBinding.image3.text = mAnswer?.icon
        viewBinding.image4.text = mAnswer?.icon
        viewBinding.image5.text = mAnswer?.icon
        viewBinding.image6.text = mAnswer?.icon
        viewBinding.image7.text = mAnswer?.icon
        viewBinding.image8.text = mAnswer?.icon
    }

    private var myAvatar: String? = null

    /**
     * Sets user avatar for first part of view
     */
    fun setMy(user: String) {
        myAvatar = user
        // Picasso loads the image asynchronously into ivMy; myAvatar only keeps the URL string.
        Picasso.get().load(user).into(viewBinding.ivMy)
    }

    /**
     * Sets state of view
     */
    fun setState(state: State) {
        // Delegates to show, which also records the state in currentState.
        show(state)
    }

    enum class State {
        EMPTY,
        UNSELECTED,
        SELECTED,
        SELECTED_BY_ME,
        SELECTED_BY_USER,
        SELECTED_BY_BOTH
    }

    /**
     * Starts as UNSELECTED so clicks already work before any show call.
     */
    var currentState = State.UNSELECTED

    fun setUser(user: UserModel) {
        opponentModel = user
        // The opponent image uses the medium-size avatar URL of the user model.
        Picasso.get().load(user.avatar.medium).into(viewBinding.ivOther)
    }

    /**
     * Show particular state
     * @param state current question state
     */
    fun show(state: State) {
        currentState = state

        viewBinding.tvAnswer.text = mAnswer?.text

        viewBinding.ivMy.visibility = GONE
        viewBinding.ivOther.visibility = GONE
        // INVISIBLE, unlike GONE, keeps the add icon's space in the layout.
        viewBinding.ivAdd.visibility = INVISIBLE
        viewBinding.ivSelected.visibility = GONE

        // Margins are reset to zero on every call, so leaving SELECTED_BY_BOTH does not leave the
        // avatars shifted.
        val paramsMy = viewBinding.ivMy.layoutParams as LayoutParams
        paramsMy.setMargins(0, 0, 0, 0)
        viewBinding.ivMy.layoutParams = paramsMy

        val paramsOther = viewBinding.ivOther.layoutParams as LayoutParams
        paramsOther.setMargins(0, 0, 0, 0)
        viewBinding.ivOther.layoutParams = paramsOther

        when (currentState) {
            State.EMPTY -> {
            }
            State.UNSELECTED -> {
                viewBinding.ivAdd.visibility = VISIBLE
            }
            State.SELECTED -> {
                viewBinding.ivMy.visibility = VISIBLE
                viewBinding.ivSelected.visibility = VISIBLE
            }
            State.SELECTED_BY_ME -> {
                viewBinding.ivMy.visibility = VISIBLE
            }
            State.SELECTED_BY_USER -> {
                viewBinding.ivOther.visibility = VISIBLE
            }
            State.SELECTED_BY_BOTH -> {
                viewBinding.ivMy.visibility = VISIBLE
                viewBinding.ivOther.visibility = VISIBLE

                // Both avatars are shown side by side and pushed apart, with 50 dp left on mine
                // and 50 dp right on the other's; at density 2.0 each margin is 100 px.
                paramsMy.setMargins(dpToPx(this, 50F), 0, 0, 0)
                viewBinding.ivMy.layoutParams = paramsMy

                paramsOther.setMargins(0, 0, dpToPx(this, 50F), 0)
                viewBinding.ivOther.layoutParams = paramsOther
            }
        }
    }

    fun dpToPx(view: View, dp: Float): Int {
        val context = view.context
        return dpToPx(context, dp)
    }

    /**
     * applyDimension scales dp by the display density and toInt truncates, e.g. 50 dp at density
     * 2.625 gives 131.25 and then 131 px.
     */
    fun dpToPx(context: Context, dp: Float): Int {
        val r = context.resources
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            r.displayMetrics
        ).toInt()
    }

    /**
     * The default handler does nothing, so clicks have no effect until a caller assigns one.
     */
    var onClickListener: (Answer) -> Unit = {}

    private fun sendStat(name: String) {
        val params = HashMap<String, String>()

        // The event name is built from name, so name "x" is sent as "prompt_message_x".
        StatisticsManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
            "ACTIVITY_CHAT",
            "prompt_message_$name",
            params
        )
        // The same map then carries type, name and placement to Statistic's event counter.
        params["type"] = "prompt_message_text"
        params["name"] = name
        params["placement"] = "chat"

        Statistic.getInstance().incrementEvent(params)
    }
}
