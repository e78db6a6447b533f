/*
 * Supplies a RecyclerView delegate that inflates a single-choice question card and binds a
 * PersonalOnboardingSelectorItem into it. Each ViewHolder receives the constructor's
 * onSelectionChanged callback, and onBindViewHolder passes the item to bind. bind fills the icon
 * and title and feeds the answers into a nested SelectorAdapter. It keeps the item's answers and
 * selectedValue in step with taps, so a rebound card shows the same choice. The callback fires
 * once per bind with the stored choice and again on each tap.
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
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo.Answer
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo.PersonalOnboardingSelectorItem
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.subadapters.SelectorAdapter
import ru.dratatra.sweetmeet.utils.adapter.holders.PrefIconHelper

class ItemSelectorViewHolder(val onSelectionChanged: (Int, Answer?) -> Unit) :
    CommonAdapterViewHolderDelegate {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.fragment_personal_onboarding_selector, parent, false)

        return ViewHolder(view, onSelectionChanged)
    }

    /**
     * Both casts are unchecked, so this delegate must only receive holders made by
     * onCreateViewHolder above and PersonalOnboardingSelectorItem items, or a ClassCastException
     * is thrown.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder?,
        viewType: CommonAdapterViewType?,
        position: Int
    ) {
        (holder as ViewHolder).bind(viewType as PersonalOnboardingSelectorItem)

    }

    class ViewHolder(itemView: View, val onSelectionChanged: (Int, Answer?) -> Unit) :
        RecyclerView.ViewHolder(itemView) {

        val icon: ImageView = itemView.findViewById<ImageView>(R.id.logo)
        val title: TextView = itemView.findViewById<TextView>(R.id.title)
        val desc: TextView = itemView.findViewById<TextView>(R.id.desc)
        val rv: RecyclerView = itemView.findViewById<RecyclerView>(R.id.rv)

        fun bind(item: PersonalOnboardingSelectorItem) {
            Glide.with(itemView.context).load(PrefIconHelper.getIconInSources(item.icon)).into(icon)
            title.text = item.title

            // answers must be non-null here, because a null list throws before anything is shown.
            val adapter = SelectorAdapter(item.answers!!)
            // Toggles the tapped answer; only one answer can be selected at a time
            adapter.setOnSelectionChanged { position, answer ->
                val visibility = item.answers!![position].isSelected == false

                // The callback fires before the item's state changes. For answer id 5, tapping it
                // while unselected sends (5, answer), and tapping it again sends (-1, answer).
                onSelectionChanged.invoke(if (visibility) answer.id else -1, answer)
                item.answers!!.forEach {
                    it.isSelected = false
                }

                item.answers!![position].isSelected = visibility

                item.selectedValue = if (visibility) answer.id else -1
                // This is a full refresh because clearing the other flags can change any row, not
                // only the tapped one.
                adapter.notifyDataSetChanged()

            }

            rv.apply {
                layoutManager = LinearLayoutManager(itemView.context)
                setHasFixedSize(true)
                this.adapter = adapter
            }

            // This reports the stored choice on every bind: -1 when nothing is stored, and a null
            // answer when no answer id matches.
            onSelectionChanged.invoke(item.selectedValue ?: -1, item.answers?.find {
                it.id == item.selectedValue
            })
        }
    }
}
