/*
 * Common base for the chat's view holders: each subclass fills its row from a ChatAdapterItem in
 * bind, and the parameter type lets callers pass null.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.vh

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.data.ChatAdapterItem

abstract class BaseMessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: ChatAdapterItem?)
}
