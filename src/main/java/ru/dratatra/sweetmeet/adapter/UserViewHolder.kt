/*
 * Row holder for the user list. create inflates the row layout without attaching it to the parent,
 * and bind fills in the name, age and avatar and routes clicks to the callback.
 */
package ru.dratatra.sweetmeet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.prototypes.base.pojo.SimpleUserModel

class UserViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        fun create(parent: ViewGroup): UserViewHolder {
            val ll = LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_unread_first_message_user,
                parent,
                false
            )
            return UserViewHolder(ll)
        }
    }

    fun bind(post: SimpleUserModel, onItemClick: (SimpleUserModel) -> Unit) {
        itemView.setOnClickListener { onItemClick(post) }

        itemView.findViewById<TextView>(R.id.tvName).text = post.name
        // Age is shown after a leading comma and falls back to 20 when it is null.
        itemView.findViewById<TextView>(R.id.tvAge).text = ", ${post.age ?: 20}"


        // Glide loads the avatar's m image with the application context and centre-crops it into
        // ivAvatar.
        Glide.with(SweetMeet.getAppContext())
            .load(post.avatar?.m)
            .centerCrop()
            .into(itemView.findViewById<ImageView>(R.id.ivAvatar))


        // The button uses the same handler as the whole row, so tapping either one reports this
        // user.
        itemView.findViewById<Button>(R.id.btn).setOnClickListener { onItemClick(post) }
    }
}
