/*
 * Holds a chat event payload and derives from it the author, whether the current user wrote it,
 * and whether it carries a gift.
 */
package ru.dratatra.sweetmeet.presentation.pojo

import ru.dratatra.sweetmeet.manager.CurrentUserManager

data class ChatMessage
(
  val author_id: Int,
  val users: HashMap<String, SimpleUserModel>,
  val disableLocalNotificationsAutohide: Int?,
  val messages: MessageModel?,
  ){
  // Users are keyed by id as text, so author_id 42 is looked up as "42"; the result is null when
  // that key is absent.
  fun getAuthor(): SimpleUserModel?{
    if(users.containsKey(author_id.toString())){
      return users[author_id.toString()]
    }
    return null
  }

  fun isMy(): Boolean{
    return CurrentUserManager.getInstance().get().id == author_id.toString()
  }

  // Any "gift" attachment counts, except paid coin photos
  fun hasGift(): Boolean{
    if(messages != null){
      if(messages.attachments != null){
        return messages.attachments.keys.any { it.contains("gift") && messages.attachments[it]?.title != "paid_coins_photos" }
      }
      return false
    }
    return false
  }
}
