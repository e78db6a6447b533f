/*
 * Chat screen that adds local notification banners to ChatActivity. onCreate binds a
 * LocalNotificationView, may route its open-chat action through a fullscreen advert, and observes
 * PaidChatViewModel, showing a banner unless it repeats what the open chat already shows.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.chat

import android.os.Bundle
import androidx.activity.viewModels
import kotlin.Pair
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.activity.ChatActivity
import ru.dratatra.sweetmeet.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper
import ru.dratatra.sweetmeet.prototypes.base.repository.NotificationsRepository
import ru.dratatra.sweetmeet.prototypes.base.utils.createVM
import ru.dratatra.sweetmeet.prototypes.base.view.LocalNotificationView
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider

class PaidChatActivity : ChatActivity() {

    /**
     * Created lazily, so the model, and the repository connection made in its init, comes into
     * being on first access in onCreate.
     */
    private val viewModel: PaidChatViewModel by viewModels {
        createVM(
            PaidChatViewModel(NotificationsRepository("PAID_MESSAGING_LOCAL_NOTIFICATIONS_CHAT"))
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = findViewById<LocalNotificationView>(R.id.local_notification).apply {
            activity = this@PaidChatActivity
        }

        // When this setting is off, onOpenChatAction keeps whatever value the view already has.
        if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled) {
            view.onOpenChatAction = {
                ShowOnStartChatFullscreenAdvertHelper.tryShow(it, this, { showProgress() }, { hideProgress() })
            }
        }
        viewModel.notifications.observe(this) {
            val isPaidChattersEnable = PaidChattersConfigProvider.isPaidChattersEnable()
            if (isPaidChattersEnable) {
                val interlocutorSelected = it.second.id.toString() == userID
                val state = it.first
                // Hidden only for a MESSAGE or GIFT from the user this chat is open with; for
                // example, a GIFT from another user still shows.
                if (!interlocutorSelected || (state != LocalNotificationView.State.MESSAGE && state != LocalNotificationView.State.GIFT)) {
                    view?.show("CHAT", Pair(state, it.second))
                }
                // Runs whether or not the banner was shown; when paid chatters are disabled,
                // neither the banner nor this call happens.
                viewModel.handleNotification()
            }
        }
    }
}
