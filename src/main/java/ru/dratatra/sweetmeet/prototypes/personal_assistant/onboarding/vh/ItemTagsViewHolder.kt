/*
 * Supplies a RecyclerView delegate for a multi-choice tag card that binds a
 * PersonalOnboardingTagItem. bind rebuilds one chip per answer inside the ChipGroup. Each chip's
 * click listener toggles the answer's isSelected flag and updates a list of selected ids that all
 * listeners from the same bind share. It then writes that list to item.selectedValues and passes
 * it to the callback. item.max caps how many ids can be selected, and setupChip and setDescription
 * redraw the chip and the counter after each toggle.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.vh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.chip.ChipGroup

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterViewHolderDelegate
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterViewType
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo.Answer
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo.PersonalOnboardingTagItem
import ru.dratatra.sweetmeet.utils.adapter.holders.PrefIconHelper

class ItemTagsViewHolder(val onSelectionChanged: (List<Int>?) -> Unit) :
    CommonAdapterViewHolderDelegate {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.fragment_personal_onboarding_tags, parent, false)

        return ViewHolder(view, onSelectionChanged)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder?,
        viewType: CommonAdapterViewType?,
        position: Int
    ) {
        (holder as ViewHolder).bind(viewType as PersonalOnboardingTagItem)

    }

    class ViewHolder(itemView: View, val onSelectionChanged: (List<Int>?) -> Unit) :
        RecyclerView.ViewHolder(itemView) {

        val icon: ImageView = itemView.findViewById<ImageView>(R.id.logo)
        val title: TextView = itemView.findViewById<TextView>(R.id.title)
        val desc: TextView = itemView.findViewById<TextView>(R.id.desc)
        val chipGroup: ChipGroup = itemView.findViewById<ChipGroup>(R.id.chipGroup)

        fun bind(item: PersonalOnboardingTagItem) {
            // Rebuilt on every bind from the answers already marked selected, so the count and
            // limit check include earlier selections.
            val selected = arrayListOf<Int>()
            item.answers?.filter { it.isSelected }?.mapTo(selected) { it.id }
            Glide.with(itemView.context).load(PrefIconHelper.getIconInSources(item.icon)).into(icon)
            title.text = item.title
            setDescription(selected.size, item.max)
            // Clears chips left from an earlier bind of this recycled holder, so answers are not
            // added twice.
            chipGroup.removeAllViews()

            item.answers?.forEach { answer ->
                val view = LayoutInflater.from(itemView.context).inflate(
                    R.layout.view_personal_onboarding_tag_one_tem,
                    chipGroup,
                    false
                )
                val chip = view.findViewById<View>(R.id.chip) as TextView
                setupChip(chip, answer)

                // New selections are ignored once the limit is reached; deselecting is always allowed
                chip.setOnClickListener {
                    // For example, with max 3 and ids [1, 4, 7] selected, tapping id 9 does
                    // nothing. Tapping id 4 removes it, and the counter then reads 2 out of 3.
                    if (selected.size < item.max || selected.contains(answer.id)) {
                        if (answer.isSelected) selected.remove(answer.id) else selected.add(answer.id)
                        answer.isSelected = answer.isSelected.not()

                        setupChip(chip, answer)
                        setDescription(selected.size, item.max)
                        // Stored on the item so the next bind of this card reports this choice
                        // through the call at the end of bind.
                        item.selectedValues = selected
                        onSelectionChanged.invoke(selected)
                    }
                }

                chipGroup.addView(chip)
            }
            // Reports the item's stored values, not the rebuilt list, so the listener receives
            // the earlier state on bind.
            onSelectionChanged.invoke(item.selectedValues)
        }

        /**
         * The counter is shown even when nothing is selected, for example "Selected 0 out of 5".
         */
        fun setDescription(selected: Int, max: Int) {
            desc.visibility = View.VISIBLE
            desc.text = "Selected $selected out of $max"
        }

        /**
         * Styling depends only on isSelected: a gold-stroked background with white text when
         * selected, and a gray-stroked background with bw20 text otherwise. It runs when the chip
         * is created and after each toggle, so the chip always matches its answer.
         */
        fun setupChip(chip: TextView, answer: Answer) {
            val bg =
                if (answer.isSelected) ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.bg__absolute_black_gold_stroked_radius_8
                )
                else ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.bg__absolute_black_gray20_stroked_radius_8
                )

            val color = if (answer.isSelected) ContextCompat.getColor(
                itemView.context,
                R.color.sm_absolute_white
            ) else ContextCompat.getColor(itemView.context, R.color.bw20)

            chip.background = bg
            chip.setTextColor(color)
            chip.text = answer.text
        }

    }
}
