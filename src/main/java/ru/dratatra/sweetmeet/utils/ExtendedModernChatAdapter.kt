/*
 * Counts down reward-unlock timers on incoming chat messages on a one-second loop and redraws the
 * list when a timer runs out. The loop runs only if the test switch is on when the adapter is
 * built, and stops when coroutineScope is cancelled.
 */
package ru.dratatra.sweetmeet.utils

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.dratatra.sweetmeet.adapter.ModernChatAdapter
import ru.dratatra.sweetmeet.models.messages.Message
import ru.dratatra.sweetmeet.models.messages.UserMessage
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.utils.tests.NudePhotosTest

class ExtendedModernChatAdapter(model: UserModel?) : ModernChatAdapter(model) {

    /** Cancelled by the chat when its view is destroyed, which ends the countdown loop. */
    val coroutineScope = MainScope()

    init {
        // Checked only here, so turning the switch on later starts no loop.
        if (NudePhotosTest.isEnabledShowPhotoForReward()) {

            coroutineScope.launch {
                delay(1_000)

                // Every second count down the unlock timers of incoming messages
                while (true) {
                    var needNotifyDataSetChanged = false

                    // Nothing in this pass suspends, so the message list cannot change on the main
                    // thread while it runs.
                    for (i in 0 until getMessages().size) {
                        val item: Message = getMessages()[i]
                        if (item is UserMessage) {
                            val userMessage = (item as UserMessage)

                            // Example: a timer counts 3, 2, 1, 0 over three ticks. Only the tick
                            // that reaches 0 sets the refresh flag. Timers already at 0 or below
                            // are skipped.
                            if (!userMessage.isMy && userMessage.rewardUnlockSecondsLeft > 0) {
                                userMessage.rewardUnlockSecondsLeft--

                                if (userMessage.rewardUnlockSecondsLeft <= 0) {
                                    needNotifyDataSetChanged = true
                                }
                            }
                        }
                    }

                    // One full refresh covers all timers that ran out in this tick. Ticks where a
                    // timer only went down do not redraw.
                    if (needNotifyDataSetChanged) {
                        notifyDataSetChanged()
                    }

                    delay(1_000)
                }
            }
        }
    }

}
