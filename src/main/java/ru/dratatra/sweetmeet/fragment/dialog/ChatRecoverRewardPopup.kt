/*
 * A non-cancelable dialog fragment that shows the current user's avatar next to another user's and
 * offers one reward action. Callers create it with newInstance, then must call setUserModel and
 * setActions before showing it. Both values are lateinit: the user is read while the view is
 * built, and the action is read when the button is tapped. Reading either one unset throws.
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
import ru.dratatra.sweetmeet.databinding.DialogChatRecoverForRewardBinding
import ru.dratatra.sweetmeet.manager.PhotoManager
import ru.dratatra.sweetmeet.models.user.UserModel

class ChatRecoverRewardPopup : DialogFragment(), DialogInterface.OnShowListener {
    companion object {
        fun newInstance(): ChatRecoverRewardPopup = ChatRecoverRewardPopup()
    }

    /**
     * This field is assigned in onCreateDialog, and both click handlers dismiss through it.
     */
    private lateinit var dialog: AlertDialog
    private lateinit var onRewardClick: () -> Unit
    private lateinit var user: UserModel

    private fun onNegativeClick(view: View) {
        dialog.dismiss()
    }

    /**
     * The reward action runs before the dismiss, so it runs while the dialog is still attached.
     */
    private fun onPositiveClick(view: View) {
        onRewardClick()
        dialog.dismiss()
    }

    private fun viewInit(binding: DialogChatRecoverForRewardBinding) {
        // Without a context both avatar loads are skipped, but the click listeners below are still
        // attached.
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

        binding.closeView.setOnClickListener {
            onNegativeClick(it)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no activity, the base dialog is returned without the binding or listeners.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)

        // Re-created by the system (after rotation or process restore), the popup has lost the user
        // and the action set before show, so it closes instead.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return super.onCreateDialog(savedInstanceState)
        }

        val binding = DialogChatRecoverForRewardBinding.inflate(layoutInflater)

        val builder = AlertDialog.Builder(activity, R.style.TransparentDialog)
            .setView(binding.root)

        // This must run after inflation and before create, and it needs the user to be set
        // already.
        viewInit(binding)

        dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The back key and outside taps do not close the popup, so only the two buttons dismiss
        // it.
        isCancelable = false

        dialog.setOnShowListener(this)
        return dialog
    }

    fun setActions(rewardAction: () -> Unit) {
        onRewardClick = rewardAction
    }

    fun setUserModel(model: UserModel) {
        user = model
    }

    override fun onShow(dialogInterface: DialogInterface?) {

    }

    /**
     * The popup is added in its own transaction. commitAllowingStateLoss lets it be shown after
     * state has been saved, and an IllegalStateException is swallowed, so in that case the popup
     * simply does not appear.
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
