package ru.dratatra.sweetmeet.prototypes.paid_chat.game

import android.view.View

// Hides the dislike lock and lets the card stack be swiped horizontally again
internal fun GameFragment.unlockDislikeCard() {
    binding.gameDislikeLockContainer.visibility = View.GONE
    cardStackLayoutManager.setting.canScrollHorizontal = true
    // Blocking is cleared on the view too, not only the layout manager.
    binding.photos.setIsCardBlocked(false)
}
