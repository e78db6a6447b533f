/*
 * Hosts a chat screen. It inflates a view-binding layout, sets the status bar element color from a
 * boolean resource, and puts a ChatFragment for the intent's user id into the container. It also
 * records analytics: start events on creation and a close event on destruction, each tagged with
 * the source extra, or contacts when that extra is absent.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.databinding.ActivityPersonalAssistantChatBinding
import ru.dratatra.sweetmeet.utils.BaseUtils
import ru.dratatra.sweetmeet.utils.Statistic
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager

class PersonalAssistantChatActivity : AppCompatActivity() {

    companion object {
        /**
         * getIntent sets only the user id, so the source extra is left for callers to add.
         */
        const val ExtraChatUserId = "ModernChatFragment.PARAM_USER_ID"
        const val ExtraSource = "ModernChatFragment.FROM_SOURCE"

        fun getIntent(context: Context, userId: String): Intent {
            val intent = Intent(context, PersonalAssistantChatActivity::class.java)
            intent.putExtra(ExtraChatUserId, userId)
            return intent
        }
    }

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy { ActivityPersonalAssistantChatBinding.inflate(layoutInflater) }
    private var source: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        BaseUtils.setStatusBarElementColor(
            window.decorView,
            resources.getBoolean(R.bool.window_light_status_bar)
        )

        // Either extra may be null, and a null user id is passed to ChatFragment.newInstance as
        // is.
        val userId = intent.getStringExtra(ExtraChatUserId)
        source = intent.getStringExtra(ExtraSource)

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(
            binding.container.id, ChatFragment.newInstance(userId)
        )
        transaction.commit()

        sendStartAnalytics()
    }

    /**
     * Sends one StatisticsManager event and two Statistic counters: open_chat keyed by place and
     * chat_enter keyed by referer, both with the same source value.
     */
    private fun sendStartAnalytics() {
        StatisticsManager.getInstance().send("ACTIVITY_CHAT", "on_start")


        val eventData = HashMap<String, String>()
        eventData["name"] = "open_chat"
        eventData["place"] = source ?: "contacts"
        Statistic.getInstance().incrementEvent(eventData)

        val eventData2 = HashMap<String, String>()
        eventData2["name"] = "chat_enter"
        eventData2["referer"] = source ?: "contacts"
        Statistic.getInstance().incrementEvent(eventData2)
    }

    override fun onDestroy() {
        // Recorded before super.onDestroy, with the same contacts fallback as the start events.
        val eventData = HashMap<String, String>()
        eventData["name"] = "close_chat"
        eventData["place"] = source ?: "contacts"
        Statistic.getInstance().incrementEvent(eventData)
        super.onDestroy()
    }
}
