/*
 * Delegate that builds and fills the onboarding row for a photo step. onCreateViewHolder inflates
 * the photo layout and hands the shared onPhotoClicked callback to each ViewHolder, and
 * onBindViewHolder casts the row model to PersonalOnboardingPhotoItem and lets the ViewHolder draw
 * it. The callback carries one Boolean: each bind reports false, and a tap on the photo reports
 * true.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.vh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterViewHolderDelegate
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterViewType
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo.PersonalOnboardingPhotoItem
import ru.dratatra.sweetmeet.utils.adapter.holders.PrefIconHelper

class ItemPhotoViewHolder(val onPhotoClicked: (Boolean) -> Unit) : CommonAdapterViewHolderDelegate {
    /**
     * Both casts are unchecked, so this delegate must only receive holders made by its own
     * onCreateViewHolder and PersonalOnboardingPhotoItem models; anything else throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, type: CommonAdapterViewType?, position: Int) {
        (holder as ViewHolder).bind(type as PersonalOnboardingPhotoItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.fragment_personal_onboarding_photo, parent, false)
        return ViewHolder(view, onPhotoClicked)
    }

    class ViewHolder(itemView: View, val onPhotoClicked: (Boolean) -> Unit) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.logo)
        val title: TextView = itemView.findViewById(R.id.title)
        val desc: TextView = itemView.findViewById(R.id.desc)
        val photoView: ImageView = itemView.findViewById(R.id.photoView)
        fun bind(item: PersonalOnboardingPhotoItem) {
            Glide.with(itemView.context).load(PrefIconHelper.getIconInSources(item.icon)).into(icon)
            title.text = item.title
            desc.visibility = View.VISIBLE
            desc.text = item.description
            // Only the first URI is shown; when uris is null or empty, nothing is loaded into
            // photoView.
            item.uris?.firstOrNull()?.let {
                Glide.with(itemView.context).load(it).placeholder(R.color.bw80).centerCrop().into(photoView)
            }
            photoView.setOnClickListener { onPhotoClicked(true) }
            onPhotoClicked(false)
        }
    }
}
