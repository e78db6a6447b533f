/*
 * Delegate for an onboarding question whose answers appear as a toggleable list.
 * onCreateViewHolder inflates the selector layout and passes the shared onSelectionChanged
 * callback to each ViewHolder. bind then builds a SelectorAdapter over the item's answers inside a
 * nested RecyclerView. Each tap flips that answer's isSelected flag, updates the id list kept on
 * the PersonalOnboardingRadioItem and reports the list through the callback, so the item itself
 * holds the selection across rebinds.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.vh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterViewHolderDelegate
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterViewType
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo.PersonalOnboardingRadioItem
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.subadapters.SelectorAdapter
import ru.dratatra.sweetmeet.utils.adapter.holders.PrefIconHelper

class ItemRadioViewHolder(val onSelectionChanged: (List<Int>?) -> Unit) : CommonAdapterViewHolderDelegate {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, type: CommonAdapterViewType?, position: Int) {
        (holder as ViewHolder).bind(type as PersonalOnboardingRadioItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.fragment_personal_onboarding_selector, parent, false)
        return ViewHolder(view, onSelectionChanged)
    }

    class ViewHolder(itemView: View, val onSelectionChanged: (List<Int>?) -> Unit) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.logo)
        val title: TextView = itemView.findViewById(R.id.title)
        val desc: TextView = itemView.findViewById(R.id.desc)
        val rv: RecyclerView = itemView.findViewById(R.id.rv)
        fun bind(item: PersonalOnboardingRadioItem) {
            // This list starts from the answers already stored as selected and then follows the
            // toggles made after this bind.
            val selectedValues = item.selectedValues?.toMutableList() ?: mutableListOf<Int>()
            Glide.with(itemView.context).load(PrefIconHelper.getIconInSources(item.icon)).into(icon)
            title.text = item.title
            desc.visibility = if (item.description.isNullOrEmpty()) View.GONE else View.VISIBLE
            desc.text = item.description ?: ""
            // item.answers must be non-null here and in the click handler; each !! throws
            // otherwise.
            val adapter = SelectorAdapter(item.answers!!)
            // Toggles the clicked answer and reports the current selection
            adapter.setOnSelectionChanged { position, answer ->
                val newSelectionStatus = !item.answers!![position].isSelected
                // The flag is read before it is flipped, so it tells which way the toggle goes.
                // For example, with selectedValues [3] and an unselected answer of id 5, the id is
                // added to give [3, 5] and the flag becomes true. Tapping the same answer again
                // removes 5.
                if (item.answers!![position].isSelected) {
                    selectedValues.remove(answer.id)
                } else {
                    selectedValues.add(answer.id)
                }
                onSelectionChanged(selectedValues)
                // From here on, the item and the handler share one mutable list, so later toggles
                // change item.selectedValues directly.
                item.selectedValues = selectedValues
                item.answers!![position].isSelected = newSelectionStatus
                adapter.notifyDataSetChanged()
            }
            rv.apply {
                layoutManager = LinearLayoutManager(itemView.context)
                setHasFixedSize(true)
                this.adapter = adapter
            }
            // Reports the stored selection at bind time. This can be null when the item has none
            // yet, whereas reports from taps always pass a list.
            onSelectionChanged(item.selectedValues)
        }
    }
}
