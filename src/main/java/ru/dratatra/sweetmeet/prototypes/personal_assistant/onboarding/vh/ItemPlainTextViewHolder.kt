/*
 * Delegate for an onboarding text row whose header is either a plain icon or an assistant card.
 * onCreateViewHolder inflates the plain-text layout, and onBindViewHolder hands a
 * PersonalOnboardingPlainTextItem to the ViewHolder's bind. The item's paInfo decides which header
 * variant is visible. Title and description are parsed as HTML, so markup in them is rendered as
 * styled text.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.vh

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterViewHolderDelegate
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterViewType
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo.PersonalOnboardingPlainTextItem
import ru.dratatra.sweetmeet.utils.adapter.holders.PrefIconHelper

class ItemPlainTextViewHolder : CommonAdapterViewHolderDelegate {
    /**
     * The safe cast silently skips holders of another type, but the model cast is unchecked and
     * throws if the item is not a PersonalOnboardingPlainTextItem.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, type: CommonAdapterViewType?, position: Int) {
        (holder as? ViewHolder)?.bind(type as PersonalOnboardingPlainTextItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.viewholder_personal_onboarding_plain_text, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.logo)
        val text: TextView = itemView.findViewById(R.id.title)
        val desc: TextView = itemView.findViewById(R.id.desc)
        val paContainer: LinearLayout = itemView.findViewById(R.id.paContainer)
        val paAvatar: RoundedImageView = itemView.findViewById(R.id.paAvatar)
        val paName: TextView = itemView.findViewById(R.id.paName)
        val paDesc: TextView = itemView.findViewById(R.id.paDesc)

        fun bind(item: PersonalOnboardingPlainTextItem) {
            // The two header views are exclusive: with no paInfo the icon shows and the assistant
            // container is gone; with paInfo it is the reverse.
            icon.visibility = if (item.paInfo == null) View.VISIBLE else View.GONE
            paContainer.visibility = if (item.paInfo == null) View.GONE else View.VISIBLE

            item.paInfo?.let { paInfo ->
                Glide.with(itemView.context).load(paInfo.avatar).into(paAvatar)
                paName.text = paInfo.name
                paDesc.text = paInfo.description
            }

            // The icon is loaded on every bind, even when it is hidden because the assistant card
            // is shown.
            Glide.with(itemView.context).load(PrefIconHelper.getIconInSources(item.icon)).into(icon)
            text.text = Html.fromHtml(item.title)
            desc.text = Html.fromHtml(item.description)
        }
    }
}
