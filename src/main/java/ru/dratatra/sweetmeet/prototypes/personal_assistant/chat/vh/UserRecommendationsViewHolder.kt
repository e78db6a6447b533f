/*
 * Renders a chat message that carries recommended users as a nested list. bind first clears the
 * list. For a UserMessage it then reads the "rec_users" array from the first attachment's
 * "action_data" object, builds one UserModel per entry and hands the result to a fresh
 * FeedRecommendationsAdapter, which receives the profile callback given to create.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.vh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.databinding.ListItemUserRecommendationsChatPaBinding
import ru.dratatra.sweetmeet.models.messages.UserMessage
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.data.ChatAdapterItem
import ru.dratatra.sweetmeet.prototypes.personal_assistant.feed.FeedRecommendationsAdapter

class UserRecommendationsViewHolder(
view: View,
private val onGoToProfile: (UserModel) -> Unit) :
    BaseMessageViewHolder(view) {

    private val viewBinding : ListItemUserRecommendationsChatPaBinding
            by viewBinding { ListItemUserRecommendationsChatPaBinding.bind(it.itemView) }

    /**
     * Each call installs a new adapter, so users from a previously bound message never stay in a
     * recycled view.
     */
    private fun setData(list: ArrayList<UserModel>) {
        val adapter = FeedRecommendationsAdapter(onGoToProfile)
        viewBinding.rvRecommendations.setAdapter(adapter)
        adapter.submitData(list)
    }

    override fun bind(item: ChatAdapterItem?) {
        // Clearing first means a null or non-UserMessage item shows an empty list rather than the
        // last message's users.
        setData(ArrayList())

        if (item is UserMessage) {
            // Only the first attachment is read; an empty attachment list or a missing key throws
            // here, outside the per-entry try.
            val actionData = item.attachmentRaw[0].getAsJsonObject("action_data")
            val recUsers = actionData.get("rec_users").asJsonArray

            val usersList: ArrayList<UserModel> = arrayListOf()
            for(json in recUsers) {
                // Null entries and ones UserModel cannot parse are dropped, so the list can be
                // shorter than rec_users.
                json?.let {
                    try {
                        val user = UserModel(it.asJsonObject)
                        usersList.add(user)
                    } catch (e: Exception) {
                        // entries that can't be parsed are skipped
                    }
                }
            }

            setData(usersList)
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            onRedirectClick: ((UserModel) -> Unit)
        ): UserRecommendationsViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_user_recommendations_chat_pa, parent, false)
            return UserRecommendationsViewHolder(view, onRedirectClick)
        }
    }
}
