/*
 * Forwards two dialog callbacks to the game fragment. Starting a chat with an advert passes the
 * intent on unchanged, and a click on photo verification runs the fragment's handler.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.game

import android.content.Intent
import ru.dratatra.sweetmeet.fragment.dialog.GetPhotoVerifiedDialog
import ru.dratatra.sweetmeet.fragment.dialog.SendNotCustomMessageDialog

class GameFragmentLambda0(private val fragment: GameFragment) :
    GetPhotoVerifiedDialog.GetPhotoVerifiedDialogListener, SendNotCustomMessageDialog.OnStartChatShowAdvertCallback {
    override fun onStartChatShowAdvert(intent: Intent) {
        fragment.`onStartChatShowAdvert$lambda$0`(
            intent,
        )
    }

    override fun onVerifiedClick() {
        fragment.`getPhotoVerifiedDialog$lambda$22`()
    }
}
