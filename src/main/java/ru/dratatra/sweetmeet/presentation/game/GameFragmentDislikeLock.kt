/*
 * Removes the dislike lock by hiding its overlay and letting cards be swiped horizontally again.
 */
package ru.dratatra.sweetmeet.presentation.game

import android.view.View

internal fun GameFragment.hideDislikeLock() {
    binding.gameDislikeLockContainer.visibility = View.GONE
    cardStackLayoutManager.setCanScrollHorizontal(true)
    binding.photos.setIsCardBlocked(false)
}
