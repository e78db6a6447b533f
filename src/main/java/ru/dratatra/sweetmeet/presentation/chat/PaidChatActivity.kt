/*
 * Chat screen that adds local notification banners on top of ChatActivity. The view model wraps a
 * notifications repository that emits (state, user) pairs. Each pair is either shown or skipped,
 * and then the view model is told it was handled.
 */
package ru.dratatra.sweetmeet.presentation.chat

import android.os.Bundle
import androidx.activity.viewModels
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.activity.ChatActivity
import ru.dratatra.sweetmeet.presentation.repository.NotificationsRepository
import ru.dratatra.sweetmeet.presentation.utils.createVM
import ru.dratatra.sweetmeet.presentation.view.LocalNotificationView

class PaidChatActivity : ChatActivity() {

    private val viewModel: PaidChatViewModel by viewModels {
        createVM(
            this, PaidChatViewModel(
                NotificationsRepository(
                    "PAID_MESSAGING_LOCAL_NOTIFICATIONS_CHAT"
                )
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val localNotificationView = findViewById<LocalNotificationView>(R.id.local_notification)
        localNotificationView.setActivity(this)
        viewModel.notifications.observe(this) {
            // A MESSAGE or GIFT from the user in userID gets no banner, but any other state, or
            // any other sender, is shown.
            if (it.second.id.toString() != userID || (it.first != LocalNotificationView.State.MESSAGE
                    && it.first != LocalNotificationView.State.GIFT)
            ) {
                localNotificationView?.show("CHAT", it)
            }
            // Runs for every emission, whether or not a banner was shown.
            viewModel.handleNotification()

        }


    }

}
