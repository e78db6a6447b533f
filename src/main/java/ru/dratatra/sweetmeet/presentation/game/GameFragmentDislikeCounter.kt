package ru.dratatra.sweetmeet.presentation.game

/**
 * Shows the fragment's current dislike count in the counter text view.
 */
internal fun GameFragment.refreshDislikeCounter() {
    binding.gameDislikeCounter.text = dislikeCounter.toString()
}
