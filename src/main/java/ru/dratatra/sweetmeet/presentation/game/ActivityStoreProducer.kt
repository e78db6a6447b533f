/*
 * Yields the hosting activity's ViewModelStore, so ViewModels kept there are scoped to that
 * activity.
 */
package ru.dratatra.sweetmeet.presentation.game

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
