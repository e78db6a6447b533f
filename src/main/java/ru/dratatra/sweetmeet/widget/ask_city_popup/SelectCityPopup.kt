/*
 * Shows a dialog with two panels: it opens on the first, the change button swaps to the second,
 * and the close icon or cancel button dismisses it. The window background is made transparent so
 * only the layout's own drawing shows. Statistics reporting lives in a separate public method.
 */
package ru.dratatra.sweetmeet.widget.ask_city_popup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.dratatra.sweetmeet.databinding.DialogSelectCityBinding
import ru.dratatra.sweetmeet.utils.Statistic

class SelectCityPopup : AppCompatDialogFragment() {

    private val viewBinding : DialogSelectCityBinding by viewBinding(DialogSelectCityBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe calls skip this when the fragment has no dialog window.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView()
    }

    private fun initView() {
        // Each time the view is created the popup starts on the first panel, so a switch to the
        // second is not restored after recreation.
        viewBinding.firstState.visibility = View.VISIBLE
        viewBinding.secondState.visibility = View.GONE
        viewBinding.icClose.setOnClickListener { dismiss() }
        viewBinding.buttonCancel.setOnClickListener { dismiss() }
        viewBinding.buttonChange.setOnClickListener {
            viewBinding.firstState.visibility = View.GONE
            viewBinding.secondState.visibility = View.VISIBLE
        }
        viewBinding.buttonSave.setOnClickListener {
            save()
        }
        // Consumes clicks on the root view
        viewBinding.root.setOnClickListener {}
    }

    fun sendShowStats() {
        // Sends a two-entry map with keys name and place to the shared Statistic instance as one
        // event.
        val statData = HashMap<String?, String?>()
        statData.put("name", "show")
        statData.put("place", "unreplied_message_popup")
        Statistic.getInstance().incrementEvent(statData)
    }

    fun save() {}
}
