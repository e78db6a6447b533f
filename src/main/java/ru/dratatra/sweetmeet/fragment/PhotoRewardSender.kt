package ru.dratatra.sweetmeet.fragment

import android.net.Uri
import java.util.concurrent.Callable

/**
 * The photo message held back until the send-photo reward is watched, with the arguments it is
 * sent again with.
 */
class PhotoRewardSender(
    val fragment: BaseModernChatFragment,
    val text: String,
    val messageType: String?,
    val file: Uri?,
    val myFunc: Callable<Void?>?
)
