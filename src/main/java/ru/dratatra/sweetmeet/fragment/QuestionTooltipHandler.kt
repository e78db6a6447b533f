/*
 * Handler on a given looper that, on any message, builds a question-helper balloon and shows it
 * above the fragment's question helper button, counting each pass in shared preferences. The
 * message content is ignored; only its arrival matters. The balloon is stored in the fragment's
 * mQuestionHelperBalloon, and clicking it calls back into showQuestionHelperTooltip.
 */
package ru.dratatra.sweetmeet.fragment

import android.os.Handler
import android.os.Looper
import android.os.Message

import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonSizeSpec

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.utils.SharedPrefs
import ru.dratatra.sweetmeet.utils.chat.ChatTooltip
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable

class QuestionTooltipHandler (
        private val fragment: BaseModernChatFragment,
        looper: Looper,
        private val chatTooltip: ChatTooltip
) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        var countOfShown = SharedPrefs.getInstance().getInt("question_tooltip_shown_count", 0)
        // Stored counts 0 to 3 pass this check; since each pass stores one more, a count starting
        // at 0 allows four passes, and from 4 on messages do nothing.
        if (countOfShown <= 3) {
            //Init balloon
            val builder: Balloon.Builder = Balloon.Builder(SweetMeet.getAppContext())
            builder.setWidth(BalloonSizeSpec.WRAP)
            builder.setHeight(BalloonSizeSpec.WRAP)
            builder.setCornerRadius(20F)
            builder.setBackgroundColor(SweetMeet.getAppContext().resources.getColor(R.color.vip_status_paused))
            builder.setText(chatTooltip.hint)
            builder.setTextColor(SweetMeet.getAppContext().resources.getColor(R.color.sm_absolute_white))
            builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            builder.setLifecycleOwner(fragment)
            builder.setArrowPosition(0.6f)
            builder.setOnBalloonClickListener { view ->
                fragment.showQuestionHelperTooltip(view)
            }
            fragment.mQuestionHelperBalloon = builder.build()

            //Show balloon
            if (fragment.mQuestionHelperBtn != null && fragment.isAdded && !fragment.isDetached) {
                fragment.mQuestionHelperBalloon!!.showAlignTop(fragment
                        .mQuestionHelperBtn!!, -130)
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "question_tooltip_hint_show")
            }

            // The counter is written whether or not the balloon was shown.
            SharedPrefs.getInstance().set("question_tooltip_shown_count", ++countOfShown)
        }
    }
}
