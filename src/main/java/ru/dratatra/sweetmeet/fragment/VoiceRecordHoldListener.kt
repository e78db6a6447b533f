/*
 * Drives the fragment's hold-to-record button: onBeforeExpand stamps a start time, onExpand queues
 * message 0 on recordStartHandler 300 ms later, onOffsetChanged slides and fades the cancel hint,
 * and onCollapse decides what the hold meant. A hold under 300 ms drops the queued message and
 * shows a hint balloon instead; a longer hold returns the input row to its typing state and stops
 * recording. All state lives in fragment fields.
 */
package ru.dratatra.sweetmeet.fragment

import android.view.View

import com.talvonex.holdinglibrary.HoldingButtonLayoutListener
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonSizeSpec

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.utils.requestPermissions
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable

open class VoiceRecordHoldListener (private val fragment: BaseModernChatFragment) : HoldingButtonLayoutListener {

    override fun onBeforeExpand() {
        // Read in onCollapse to measure how long the hold lasted.
        fragment.startingHoldTime = System.currentTimeMillis()
    }

    override fun onExpand() {
        // The 300 ms delay matches the short-hold threshold in onCollapse, which removes this
        // message if the hold ended sooner.
        fragment.recordStartHandler.sendEmptyMessageDelayed(0, 300L)
    }

    override fun onBeforeCollapse() {
        // Restores the typing state: default hint, counter and cancel hint hidden, gift view
        // shown, and the attach view when isShowAttach is set.
        if (fragment.mMessageEditText != null) {
            fragment.mMessageEditText.hint = fragment.getString(R.string.modern_chat_input_field_hint)
        }

        if (fragment.mRecordCounterContainer != null) {
            fragment.mRecordCounterContainer.visibility = View.GONE
        }

        if (fragment.mRecordSwipeCancelHint != null) {
            fragment.mRecordSwipeCancelHint?.visibility = View.GONE
        }

        if (fragment.mSendGiftView != null) {
            fragment.mSendGiftView.visibility = View.VISIBLE
        }

        if (fragment.isShowAttach) {
            fragment.toggleAttachPhotoView(true)
        }
    }

    override fun onOffsetChanged(offset: Float, isCancelled: Boolean) {
        if (fragment.mRecordSwipeCancelHint != null && fragment.mRecordLayout != null) {
            // With a 1000 px record layout and offset 0.2, the hint moves 200 px left and alpha
            // becomes 1 - 0.7 = 0.3; from offset about 0.29 the computed alpha is 0 or below.
            fragment.mRecordSwipeCancelHint?.translationX = fragment.mRecordLayout.width.toFloat() * -offset
            fragment.mRecordSwipeCancelHint?.alpha = 1.0f - 3.5f * offset
        }
    }

    override fun onCollapse(isCancelled: Boolean) {
        // If startingHoldTime is still 0, the difference equals the current time, so the
        // short-hold branch is skipped.
        val holdTime = (System.currentTimeMillis() - fragment.startingHoldTime)

        //If user holds button less than 300 ms then show hint with description of holding behavior
        if (holdTime < 300L) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "on_audio_record_btn_short_click")

            // Drops the message queued in onExpand if it has not been handled yet.
            fragment.recordStartHandler.removeMessages(0)

            if (fragment.activity != null) {
                requestPermissions(*arrayOf("android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE")) { granted: Boolean -> }
            }

            val builder = Balloon.Builder(SweetMeet.getAppContext())
            builder.setWidth(BalloonSizeSpec.WRAP)
            builder.setHeight(BalloonSizeSpec.WRAP)
            builder.setCornerRadius(40F)
            builder.setBackgroundColor(SweetMeet.getAppContext().resources.getColor(R.color.secondary_light_blue))
            builder.setText(SweetMeet.getAppContext().getString(R.string.audio_message_hold_btn_text))
            builder.setTextColor(SweetMeet.getAppContext().resources.getColor(R.color.sm_absolute_black))
            builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            builder.setLifecycleOwner(fragment)
            builder.setArrowPosition(0.6f)
            builder.setArrowSize(10)
            builder.setPadding(10)

            val balloon = builder.build()

            // A statistic is sent only when the anchor exists and the balloon is actually shown.
            if (fragment.mVoiceRecordView != null && fragment.isAdded && !fragment.isDetached) {
                balloon.showAlignTop(fragment.mVoiceRecordView)
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "audio_record_btn_bubble_show")
            }

            // Resetting the start time and returning here skip the input-row reset and
            // stopVoiceRecord for short taps.
            fragment.startingHoldTime = 0L
            return
        } else if(isCancelled){
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "on_audio_record_cancel")

            // A cancelled long hold also drops any pending message and detaches the recorder
            // listener before stopping.
            fragment.recordStartHandler?.removeMessages(0)
            fragment.mRecorder?.setRecorderListener(null)
        }

        //Input field should be returned to initial state from audio recording state
        if (fragment.mRecordSwipeCancelHint?.visibility == View.VISIBLE) {
            if (fragment.mMessageEditText != null) {
                fragment.mMessageEditText.hint = fragment.getString(R.string.modern_chat_input_field_hint)
            }

            if (fragment.mRecordCounterContainer != null) {
                fragment.mRecordCounterContainer.visibility = View.GONE
            }

            if (fragment.mRecordSwipeCancelHint != null) {
                fragment.mRecordSwipeCancelHint?.visibility = View.GONE
            }

            if (fragment.mSendGiftView != null) {
                fragment.mSendGiftView.visibility = View.VISIBLE
            }

            if (fragment.isShowAttach) {
                fragment.toggleAttachPhotoView(true)
            }
        }

        // Reached for every hold of 300 ms or more, cancelled or not.
        fragment.stopVoiceRecord()
    }
}
