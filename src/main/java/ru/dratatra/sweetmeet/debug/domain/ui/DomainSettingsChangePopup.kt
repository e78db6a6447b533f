/*
 * Shows a confirm-or-decline dialog for a domain settings change and passes the user's choice to a
 * listener. The listener must be set through setActionsListener before any button is tapped,
 * because the field is lateinit. onCreateDialog inflates the layout, wires the buttons and builds
 * a transparent AlertDialog. show adds the fragment in a back-stack transaction and keeps its id
 * so that dismiss can pop exactly that entry.
 */
package ru.dratatra.sweetmeet.debug.domain.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.databinding.DialogDomainSettingsChangeBinding

class DomainSettingsChangePopup : DialogFragment() {
    private lateinit var actionsListener: OnDomainSettingsChangeActions
    private lateinit var dialog: AlertDialog
    /**
     * A value of -1 means no back-stack entry is recorded, so dismiss pops nothing.
     */
    private var backStackId = -1

    interface OnDomainSettingsChangeActions {
        fun onAccept()
        fun onDecline()
    }

    private fun viewInit(binding: DialogDomainSettingsChangeBinding) {
        // The close view and the decline button both report onDecline, so closing counts as
        // declining.
        binding.closeView.setOnClickListener {
            actionsListener.onDecline()
            this.dismiss()
        }
        binding.declineBtn.setOnClickListener {
            actionsListener.onDecline()
            this.dismiss()
        }
        binding.applyBtn.setOnClickListener {
            actionsListener.onAccept()
            this.dismiss()
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity, this falls back to the default dialog, which has no custom
        // view or buttons.
        activity ?: return super.onCreateDialog(savedInstanceState)
        val inflater = requireActivity().layoutInflater
        val binding = DialogDomainSettingsChangeBinding.inflate(inflater)

        val builder = AlertDialog.Builder(requireActivity(), R.style.TransparentDialog)
            .setView(binding.root)

        viewInit(binding)
        dialog = builder.create().apply {
            // The title feature is requested on the new dialog before it is shown, because window
            // features cannot be requested after the content is set.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE)
            if (this.window != null) {
                this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

        }

        this.setCancelable(true)
        return dialog
    }

    fun setActionsListener(listener: OnDomainSettingsChangeActions) {
        actionsListener = listener
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transition: FragmentTransaction = manager.beginTransaction()
            transition.add(this, tag)
            transition.addToBackStack(null)
            // The commit is allowed even after state is saved, and the returned id is kept for
            // dismiss. If the transaction throws IllegalStateException, nothing is shown and
            // backStackId stays -1.
            backStackId = transition.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
        }
    }

    override fun dismiss() {
        super.dismiss()
        // The entry is popped inclusively, then the id is reset so that a repeated dismiss does
        // not pop again.
        if (backStackId >= 0) {
            fragmentManager?.popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            backStackId = -1
        }
    }
}
