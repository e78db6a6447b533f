/*
 * Binds one recommended-user card. create inflates the card layout, and bind resets the badges,
 * fills the avatar and name from the model's userModel, and uses the string recommendationState to
 * pick which of the action button, liked mark and disliked mark shows. Taps on the button or on
 * the avatar both pass the model to the same callback.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.feed.vh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.databinding.ListItemUserRecommendationBinding
import ru.dratatra.sweetmeet.models.user.UserModel

class RecommendationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    //region Fields
    private val viewBinding: ListItemUserRecommendationBinding by viewBinding { bindView ->
        ListItemUserRecommendationBinding.bind(bindView.itemView)
    }
    //endregion

    //region Bind Method
    fun bind(model: UserModel?, onProfileClicked: (UserModel) -> Unit) {
        //Сброс значений
        viewBinding.tvNew.visibility = View.GONE
        // Resetting first keeps a recycled card from showing the previous user's badges when the
        // new model or its userModel is null.
        viewBinding.name.visibility = View.GONE
        viewBinding.ivLiked.visibility = View.GONE
        viewBinding.ivDisliked.visibility = View.GONE

        model?.userModel?.let { userModel ->
            //User Avatar
            Glide
                .with(itemView.context)
                .load(userModel.avatar.medium)
                .placeholder(R.drawable.ic_my_profile_default)
                .into(viewBinding.avatar)

            //User Model
            viewBinding.name.text = userModel.usernameAgeString
            viewBinding.name.visibility = View.VISIBLE
            // The flags are compared as strings, so only the exact text "true" shows the new
            // badge.
            viewBinding.tvNew.visibility =
                if (userModel.recommendationNew == "true") View.VISIBLE else View.GONE
            // State "null" leaves the button visible. Any other value, such as "true", makes it
            // INVISIBLE so it keeps its space, while ivLiked shows for "true" and ivDisliked for
            // "false".
            viewBinding.btn.visibility =
                if (userModel.recommendationState == "null") View.VISIBLE else View.INVISIBLE
            viewBinding.ivLiked.visibility =
                if (userModel.recommendationState == "true") View.VISIBLE else View.GONE
            viewBinding.ivDisliked.visibility =
                if (userModel.recommendationState == "false") View.VISIBLE else View.GONE
        }

        //View Listeners
        viewBinding.btn.setOnClickListener {
            // A null model makes the tap do nothing.
            model?.let(onProfileClicked)
        }
        viewBinding.avatar.setOnClickListener {
            model?.let(onProfileClicked)
        }
    }
    //endregion

    //region Companion Object
    companion object {
        fun create(parent: ViewGroup): RecommendationViewHolder {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.list_item_user_recommendation, parent, false)
            return RecommendationViewHolder(view)
        }
    }
    //endregion
}
