/*
 * Returns the hosting activity's default ViewModel factory on each call; requireActivity throws if
 * the fragment is not attached.
 */
package ru.dratatra.sweetmeet.presentation.game

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProducer(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
