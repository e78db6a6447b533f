/*
 * Runnable that clears the fragment's mIsListPopulating flag when run.
 */
package ru.dratatra.sweetmeet.fragment

internal class ListPopulatedRunnable(private val fragment: BaseModernChatFragment) : Runnable {
    override fun run() {
        fragment.mIsListPopulating = false
    }
}
