/*
 * Tags outgoing intents with a "referrer" extra naming the screen that launched them, then starts
 * the activity. The activity-based launchers derive that name from the caller's class via
 * getFixedReferrerName, while the Context variant takes an explicit string.
 */
package ru.dratatra.sweetmeet.utils.referrer

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatActivity

fun Intent.putReferrerIntoIntent(ref: String) {
    this.putExtra("referrer", ref)
    Log.d("REFREFREF", ref)
}

fun AppCompatActivity.startActivityForResultWithReferrer(intent: Intent, requestCode: Int) {
    intent.putReferrerIntoIntent(getFixedReferrerName(this))
    startActivityForResult(intent, requestCode)
}

fun AppCompatActivity.startActivityWithReferrer(intent: Intent) {
    intent.putReferrerIntoIntent(getFixedReferrerName(this))
    startActivity(intent)
}

fun Context.startActivityWithReferrer(referrer: String, intent: Intent) {
    intent.putReferrerIntoIntent(referrer)
    startActivity(intent)
}

fun String.replaceLast(oldValue: String, newValue: String): String {
    return if (this.contains(oldValue)) {
        // Only the last occurrence is replaced, so "ActivityFeedActivity" minus "Activity" gives
        // "ActivityFeed".
        this.substringBeforeLast(oldValue) + newValue + this.substringAfterLast(oldValue)
    } else {
        this
    }
}

fun getFixedReferrerName(obj: Any): String {
    // Suffixes are stripped in order Activity, Fragment, Dialog, so "ProfileFragment" becomes
    // "Profile" and maps to "profile"; unlisted names are returned stripped but otherwise
    // unchanged.
    val simpleName = obj.javaClass.simpleName
        .replaceLast("Activity", "")
        .replaceLast("Fragment", "")
        .replaceLast("Dialog", "")
    return when (simpleName) {
        "GameList", "BaseGame", "Game" -> "feed"
        "Profile" -> "profile"
        "Settings" -> "settings"
        "WhoWannaMeet" -> "wwm"
        "Chat" -> "chat"
        "Conversations" -> "conversations"
        "Likes" -> "likes"
        "Welcome" -> "splash"
        "SendCustomMessage" -> "send_custom_message_popup"
        "SendNotCustomMessage" -> "send_not_custom_message_popup"
        "PushOpener" -> "push"
        "ActivityFeed" -> "activity"
        "TopBeauty" -> "top_beauty"
        else -> simpleName
    }
}
