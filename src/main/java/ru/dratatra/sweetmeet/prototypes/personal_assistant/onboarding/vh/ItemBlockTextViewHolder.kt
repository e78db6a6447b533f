/*
 * Shows one onboarding block as a RecyclerView item: an icon, an HTML-formatted title and one text
 * row per answer. The delegate inflates the block layout and wraps it in the nested ViewHolder,
 * which finds its views once. On each bind the holder loads the icon, sets the title and rebuilds
 * the answer rows.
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

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterViewHolderDelegate
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterViewType
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo.PersonalOnboardingBlockTextItem
import ru.dratatra.sweetmeet.utils.adapter.holders.PrefIconHelper

class ItemBlockTextViewHolder() : CommonAdapterViewHolderDelegate {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, type: CommonAdapterViewType?, pos: Int) {
        (holder as? ViewHolder)?.bind(type as PersonalOnboardingBlockTextItem)
    }
    
    override fun onCreateViewHolder(group: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // passed only so the layout params resolve.
        val view = LayoutInflater.from(group?.context).inflate(R.layout.viewholder_personal_onboarding_block_text, group, false)
        return ViewHolder(view)
    }
    
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.logo)
        val text: TextView = itemView.findViewById(R.id.title)
        val container: LinearLayout = itemView.findViewById(R.id.container)
        
        fun bind(item: PersonalOnboardingBlockTextItem) {
            Glide.with(itemView.context).load(PrefIconHelper.getIconInSources(item.icon)).into(icon)
            // The title is parsed as HTML, so markup tags become styled spans instead of showing
            // as literal text.
            text.text = Html.fromHtml(item.title)
            
            // A recycled holder still has the rows of its previous item, so they are cleared
            // first: a holder that showed 5 answers, bound to an item with 3, ends with 3 rows.
            // Null answers leave the container empty.
            container.removeAllViews()
            item.answers?.forEach { answer ->
                val view = LayoutInflater.from(itemView.context).inflate(R.layout.view_personal_onboarding_block_text_item, container, false)
                view.findViewById<TextView>(R.id.text).text = answer.text
                container.addView(view)
            }
        }
    }
}
