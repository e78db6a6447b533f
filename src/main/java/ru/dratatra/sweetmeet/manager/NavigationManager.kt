/*
 * Turns a navigation_action string extra on the current activity's intent into a launch of the
 * matching screen through startActivityWithReferrer. The extra is read but not removed, so calling
 * processIntent again on the same intent starts the screen again. An unknown action or a missing
 * extra starts nothing.
 */
package ru.dratatra.sweetmeet.manager

import android.content.Intent
import ru.dratatra.sweetmeet.activity.ConversationsActivity
import ru.dratatra.sweetmeet.activity.LikesActivity
import ru.dratatra.sweetmeet.activity.ModernEventsActivity
import ru.dratatra.sweetmeet.activity.WhoWannaMeetActivity
import ru.dratatra.sweetmeet.activity.activity_feed.ActivityFeedActivity
import ru.dratatra.sweetmeet.activity.base.BaseActivity
import ru.dratatra.sweetmeet.activity.profile.MyProfileActivity
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity
import ru.dratatra.sweetmeet.providers.events.EventsConfigProvider

class NavigationManager {
        companion object {
            fun processIntent(activity: BaseActivity) {
                // Returns at once when the extra is absent, so activities opened without it are
                // left as they are.
                val action = activity.intent.getStringExtra("navigation_action") ?: return
                var intent: Intent?
                when (action) {
                    "my_profile" -> {
                        activity.startActivityWithReferrer(Intent(activity, MyProfileActivity::class.java))
                    }
                    "activity" -> {
                        // Only events config version 2 picks ModernEventsActivity; any other
                        // value, for example 1, opens ActivityFeedActivity instead.
                        intent = if (EventsConfigProvider.getInstance().version == 2) {
                            Intent(activity, ModernEventsActivity::class.java)
                        } else {
                            Intent(activity, ActivityFeedActivity::class.java)
                        }
                        activity.startActivityWithReferrer(intent)
                    }
                    "wanna_meet" -> {
                        activity.startActivityWithReferrer(Intent(activity, WhoWannaMeetActivity::class.java))
                    }
                    "profile" -> {
                        intent = Intent(activity, ProfileActivity::class.java)
                        // Forwards the incoming user_id extra under the
                        // ProfileActivity.PARAM_USER_ID key; if user_id is absent, null is put.
                        intent.putExtra("ProfileActivity.PARAM_USER_ID", activity.intent.getStringExtra("user_id"))
                        activity.startActivityWithReferrer(intent)
                    }
                    "chat" -> {
                        intent = Intent(activity, ConversationsActivity::class.java)
                        // Opens the same activity as conversations, but also forwards user_id
                        // under the ModernChatFragment.PARAM_USER_ID key.
                        intent.putExtra("ModernChatFragment.PARAM_USER_ID", activity.intent.getStringExtra("user_id"))
                        activity.startActivityWithReferrer(intent)
                    }
                    "likes" -> {
                        activity.startActivityWithReferrer(Intent(activity, LikesActivity::class.java))
                    }
                    "conversations" -> {
                        activity.startActivityWithReferrer(Intent(activity, ConversationsActivity::class.java))
                    }
                }
            }
        }
}
