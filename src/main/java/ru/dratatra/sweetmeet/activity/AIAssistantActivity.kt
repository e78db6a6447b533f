/*
 * Shows a prompt offering the AI assistant feature. On creation it hides the assistant banner,
 * wires the close and enable buttons, and logs an opened event. Enabling sets the banner state
 * through AIAssistantTest, and only its callback logs the enabled event and closes the screen.
 */
package ru.dratatra.sweetmeet.activity

import android.os.Bundle
import ru.dratatra.sweetmeet.activity.base.BaseActivity
import ru.dratatra.sweetmeet.databinding.ActivityAiAssistantBinding
import ru.dratatra.sweetmeet.utils.Statistic
import ru.dratatra.sweetmeet.utils.tests.AIAssistantTest

class AIAssistantActivity : BaseActivity() {

    private val binding by lazy { ActivityAiAssistantBinding.inflate(layoutInflater) }

    private var mType : String = ""

    override fun getLayoutResource(): Int {
        return 0
    }

    override fun overrideBinding() {
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AIAssistantTest.hideBanner()

        binding.close.setOnClickListener {
            finish()
        }
        binding.btnEnable.setOnClickListener {
            AIAssistantTest.setBannerState(true) {
                sendStats("ai_assistant_feature_enabled")
                finish()
            }
        }
        // The source is read before the opened event is sent, so both events carry it. A missing
        // extra gives an empty source.
        mType = intent.getStringExtra("AiSourceKey") ?: ""
        sendStats("ai_assistant_popup_opened")
    }

    fun sendStats(action: String) {
        val stats = HashMap<String, String>()
        stats["name"] = action
        stats["source"] = mType
        Statistic.getInstance().incrementEvent(stats)
    }
}
