/*
 * Wraps one chat message with its author and a user map, and answers gift, ownership and
 * recommendation checks.
 */
package ru.dratatra.sweetmeet.prototypes.base.pojo

import ru.dratatra.sweetmeet.manager.CurrentUserManager
import java.util.HashMap

data class ChatMessage(
  val author_id: String,
  val users: HashMap<String, SimpleUserModel>,
  val disableLocalNotificationsAutohide: Int?,
  val messages: MessageModel?
) {

  fun hasGift() : Boolean {
    messages?.attachments?.let { attachments ->
      for (key in attachments.keys) {
        if (key.contains("gift")) {
          // Gift keys titled "paid_coins_photos" are skipped, so a single "gift_1" with that title
          // gives false, while a null entry still gives true.
          if (attachments[key]?.title != "paid_coins_photos") return true
        }
      }
    }
    return false
  }

  fun isMy() : Boolean {
    val me = CurrentUserManager.getInstance().get()
    // Returns false when no current user is set, since null never equals the non-null author_id.
    return me?.id == author_id
  }

  fun isRecommendation(): Boolean = messages?.type == "recommendation"

  fun getAuthor() : SimpleUserModel? {
    return users[author_id]
  }

}
