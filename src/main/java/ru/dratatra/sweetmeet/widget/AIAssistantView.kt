/*
 * A ConstraintLayout that inflates a banner about the AI assistant and shows it in a messenger or
 * profile variant. It starts hidden, and the host must call initState with a Type and a Context.
 * That call sets visibility from AIAssistantTest, picks which of the close icon, switch and button
 * appear, and stores the Context used to open AIAssistantActivity on tap. The stored type also
 * tags every statistics event that sendStats sends.
 */
package ru.dratatra.sweetmeet.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import com.safedk.android.utils.Logger
import java.util.HashMap
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.activity.AIAssistantActivity
import ru.dratatra.sweetmeet.databinding.ViewAiAssistantBinding
import ru.dratatra.sweetmeet.utils.SharedPrefs
import ru.dratatra.sweetmeet.utils.Statistic
import ru.dratatra.sweetmeet.utils.tests.AIAssistantTest

class AIAssistantView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, set: AttributeSet? = null) : super(context, set)

    constructor(context: Context, set: AttributeSet?, defStyle: Int) : super(context, set, defStyle)

    enum class Type {
        messenger,
        profile
    }

    /**
     * The binding is lazy, so the first access in initView binds to the children that inflate has
     * just added; reading it before inflation would find no views.
     */
    private val viewBindingDelegate: ViewBindingProperty<AIAssistantView, ViewAiAssistantBinding> =
        if (isInEditMode) {
            // Edit mode binds on first access, after init has inflated the children.
            LazyViewBindingProperty(emptyVbCallback()) { viewGroup: ViewGroup -> ViewAiAssistantBinding.bind(viewGroup) }
        } else {
            LazyViewBindingProperty(emptyVbCallback()) { viewGroup: ViewGroup ->
                ViewAiAssistantBinding.bind(
                    viewGroup
                )
            }
        }

    private val viewBinding: ViewAiAssistantBinding by viewBindingDelegate

    /**
     * Defaults to messenger, so a tap or stats event before initState reports that source.
     */
    private var mType: Type = Type.messenger

    /**
     * Stays null until initState runs; the launch below only proceeds when this holds an
     * AppCompatActivity.
     */
    private var mActivity: Context? = null

    init {
        initView()
    }

    private fun initView() {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.view_ai_assistant,
            this,
            true
        )

        // Hidden until initState decides visibility for the chosen variant.
        visibility = View.GONE

        // Set before any change listener exists, so this initial value sends no statistics.
        viewBinding.swEnable.isChecked = AIAssistantTest.state

        viewBinding.ivClose.setOnClickListener {
            AIAssistantTest.hideBanner()
            // Records the dismissal in shared preferences, then hides the whole view.
            SharedPrefs.getInstance().edit()
                .putBoolean("AiBannerStatePrefsKey", false).apply()
            isVisible = false
        }
        viewBinding.root.setOnClickListener {
            // Tapping the banner opens the assistant screen only while the feature is off; when it
            // is on, taps do nothing.
            if (!AIAssistantTest.state) {
                val startNewActivity = Intent(mActivity, AIAssistantActivity::class.java)
                startNewActivity.putExtra("AiSourceKey", mType.name)
                (mActivity as? AppCompatActivity)?.let {
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(it, startNewActivity)
                }
            }
        }
    }

    /**
     * Shorthand that passes fromDate as false.
     */
    fun initState(type: Type, activity: Context) {
        initState(type, activity, false)
    }

    fun sendStats(action: String) {
        val trackData = HashMap<String, String>()
        trackData["name"] = action
        trackData["source"] = mType.name
        // For example, enabling from the profile sends name "ai_assistant_feature_enabled" with
        // source "profile".
        Statistic.getInstance().incrementEvent(trackData)
    }

    fun initState(type: Type, activity: Context, fromDate: Boolean) {

        mType = type
        mActivity = activity


        if (type == Type.messenger) {
            isVisible = AIAssistantTest.isShowInMessenger(fromDate)
            viewBinding.ivClose.isVisible = true
            viewBinding.swEnable.isVisible = false
            viewBinding.btn.isVisible = true
            // The viewed event is sent only when the messenger check made the view visible.
            if (visibility == VISIBLE) {
                sendStats("ai_assistant_widget_viewed")
            }
            // Called on every messenger setup, whether or not the banner was shown.
            AIAssistantTest.hideBanner()
        } else {
            isVisible = AIAssistantTest.isShowInProfile()
            if (AIAssistantTest.state) {
                viewBinding.ivClose.isVisible = false
                viewBinding.swEnable.isVisible = true
                viewBinding.btn.isVisible = false
                // Clearing the listener first keeps the programmatic check below from firing a
                // listener left by an earlier call, which would send a stats event and re-run
                // initState.
                viewBinding.swEnable.setOnCheckedChangeListener { _, _ -> }
                viewBinding.swEnable.isChecked = true

                viewBinding.swEnable.setOnCheckedChangeListener { _, isChecked ->
                    AIAssistantTest.setBannerState(isChecked) {
                        if (isChecked) {
                            sendStats("ai_assistant_feature_enabled")
                        } else {
                            sendStats("ai_assistant_feature_disabled")
                        }
                        // Re-running setup refreshes visibility and controls after the new state
                        // is applied.
                        mActivity?.let {
                            initState(mType, it)
                        }
                    }
                }
            } else {
                viewBinding.ivClose.isVisible = false
                viewBinding.swEnable.isVisible = false
                viewBinding.btn.isVisible = true
            }
        }
    }

    companion object {
        // Logs the call through SafeDK before starting the activity
        @JvmStatic
        fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent returns without starting anything.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
