/*
 * Builds a transparent alert with no title around the starter pack layout, and records a shown
 * event each time the dialog is built. Only the close icon reports a close event; the
 * call-to-action button just dismisses.
 */
package ru.dratatra.sweetmeet.fragment.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window

import androidx.fragment.app.DialogFragment

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.databinding.DialogCoinsStartpackBinding
import ru.dratatra.sweetmeet.utils.statistics.StatisticsConstants
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager

/**
 * Starter pack popup of the paid-chatters main screen, shown when the config asks for the free
 * coins popup. Both the close icon and the call-to-action button close it.
 */
class PopupStartCoinsPack : DialogFragment() {
    companion object {
        fun newInstance(): PopupStartCoinsPack = PopupStartCoinsPack()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no attached activity there is nothing to build the alert on. The default dialog is
        // returned, and no shown event is sent.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)

        val binding = DialogCoinsStartpackBinding.inflate(layoutInflater)

        binding.closeView.setOnClickListener {
            StatisticsManager.getInstance().send(
                StatisticsConstants.PAID_MAIN_ACTIVITY,
                StatisticsConstants.PAID_MAIN_ACTIVITY_STARTPACK_POPUP_CLOSE
            )
            dismiss()
        }
        binding.ctaView.setOnClickListener { dismiss() }

        val dialog = AlertDialog.Builder(activity, R.style.TransparentDialog)
            .setView(binding.root)
            .create()
        // Removes the title area; it is called before the dialog is shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Clears the window background, so only the layout's own shapes appear over the screen.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        StatisticsManager.getInstance().send(
            StatisticsConstants.PAID_MAIN_ACTIVITY,
            StatisticsConstants.PAID_MAIN_ACTIVITY_STARTPACK_POPUP_SHOWN
        )
        return dialog
    }
}
