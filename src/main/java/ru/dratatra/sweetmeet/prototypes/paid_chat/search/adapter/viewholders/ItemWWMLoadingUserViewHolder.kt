/*
 * Provides the loading placeholder row for the WWM list. onCreateViewHolder inflates a fixed
 * layout and returns an empty ViewHolder, and binding has nothing to fill.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterViewHolderDelegate
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterViewType

class ItemWWMLoadingUserViewHolder: CommonAdapterViewHolderDelegate {

    /**
     * Left empty because the placeholder content is static, so the item and position are ignored.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder?,
        type: CommonAdapterViewType?,
        position: Int
    ) {

    }

    override fun onCreateViewHolder(
        group: ViewGroup?,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(group?.context).inflate(R.layout.view_paid_wwm_loading_user_one_item, group, false)

        return ViewHolder(v)
    }

    /**
     * Holds no view references, and exists because RecyclerView needs a concrete ViewHolder.
     */
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
}
