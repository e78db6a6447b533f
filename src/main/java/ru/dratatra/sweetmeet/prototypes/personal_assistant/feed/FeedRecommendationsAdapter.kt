/*
 * Adapter for the recommended users row, holding a plain list that is swapped wholesale and
 * redrawn in full on each submission. Each bound row gets the click callback given to the
 * constructor.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.feed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.prototypes.personal_assistant.feed.vh.RecommendationViewHolder

class FeedRecommendationsAdapter(
    private val onProfileClicked: (UserModel) -> Unit
) : RecyclerView.Adapter<RecommendationViewHolder>() {

    var data: ArrayList<UserModel> = arrayListOf()

    override fun getItemCount(): Int {
        return data.size
    }

    fun submitData(_data: ArrayList<UserModel>) {
        // Keeps the caller's list reference, so later changes to that list appear only on the next
        // rebind.
        data = _data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecommendationViewHolder, position: Int) {
        // Position is always below data.size, as the count comes from the same list.
        holder.bind(data[position], onProfileClicked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendationViewHolder {
        return RecommendationViewHolder.create(parent)
    }
}
