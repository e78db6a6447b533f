package ru.dratatra.sweetmeet.prototypes.paid_chat.game

/**
 * Показать сколько осталось дизлайков на данный момент в блоке дизлайка
 */
internal fun GameFragment.showDislikeCounter() {
    // The number is shown as is, so zero or negatives appear unchanged.
    binding.gameDislikeCounter.text = dislikeCounter.toString()
}
