/*
 * A non-cancelable dialog fragment that shows the current user's avatar next to another user's and
 * offers a reward action or a cancel action. newInstance passes the user through a private
 * constructor; the public no-argument constructor is the one the system uses when it re-creates
 * the fragment. setActions must be called before show, because both lambdas are lateinit and are
 * read only when a button is tapped. The popup is shown through a transaction that tolerates state
 * loss and adds a back stack entry.
 */
package ru.dratatra.sweetmeet.fragment.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.bumptech.glide.Glide

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.databinding.DialogChatSaveForRewardBinding
import ru.dratatra.sweetmeet.manager.PhotoManager
import ru.dratatra.sweetmeet.models.user.UserModel

class ChatSaveRewardPopup() : DialogFragment(), DialogInterface.OnShowListener {
    companion object {
        fun newInstance(userModel: UserModel): ChatSaveRewardPopup = ChatSaveRewardPopup(userModel)
    }

    private lateinit var user: UserModel

    /**
     * Only instances built through newInstance have the user set. An instance the system
     * re-creates keeps it unset, which is why onCreateDialog dismisses it.
     */
    private constructor(user: UserModel) : this() {
        this.user = user
    }

    private lateinit var dialog: AlertDialog
    private lateinit var onRewardClick: () -> Unit
    /**
     * This runs only from the cancel button; the close path of the popup never calls it.
     */
    private lateinit var onCancel: () -> Unit

    private fun onNegativeClick(view: View) {
        // The cancel callback runs before the dismiss, while the fragment is still attached.
        onCancel()
        dialog.dismiss()
    }

    private fun onPositiveClick(view: View) {
        // The reward action likewise runs before the dismiss.
        onRewardClick()
        dialog.dismiss()
    }

    private fun viewInit(binding: DialogChatSaveForRewardBinding) {
        // Without a context, no avatars load, but both buttons still get their listeners.
        context?.let {
            Glide.with(it)
                .load(PhotoManager.getInstance().avatarUrl)
                .into(binding.myAvatar)

            Glide.with(it)
                .load(user.avatar.medium)
                .into(binding.otherAvatar)
        }

        binding.ctaView.setOnClickListener {
            onPositiveClick(it)
        }
        
        binding.cancelView.setOnClickListener {
            onNegativeClick(it)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no activity, the base dialog is returned without the binding or listeners.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)

        // Re-created by the system (after rotation or process restore), the popup has lost the user
        // and the actions set before show, so it closes instead.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return super.onCreateDialog(savedInstanceState)
        }

        val binding = DialogChatSaveForRewardBinding.inflate(layoutInflater)

        val builder = AlertDialog.Builder(activity, R.style.TransparentDialog)
            .setView(binding.root)

        // This reads the user, so it must follow inflation and come before the dialog is created.
        viewInit(binding)

        dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps are ignored, so the two buttons are the only exits.
        isCancelable = false

        dialog.setOnShowListener(this)
        return dialog
    }

    /**
     * Both callbacks are replaced together. Calling this again before show changes what the
     * buttons do.
     */
    fun setActions(rewardAction: () -> Unit, cancelAction: () -> Unit) {
        this.onRewardClick = rewardAction
        this.onCancel = cancelAction
    }

    override fun onShow(dialogInterface: DialogInterface?) {

    }

    /**
     * This adds the popup in its own transaction with commitAllowingStateLoss. Any
     * IllegalStateException is swallowed, so in that case the popup silently does not show.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.addToBackStack(null)
            ft.commitAllowingStateLoss()
        } catch (ignored: IllegalStateException) {}
    }
}
