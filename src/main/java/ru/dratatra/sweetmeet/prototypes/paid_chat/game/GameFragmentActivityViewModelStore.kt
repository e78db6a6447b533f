/*
 * Returns the host activity's view model store, so view models obtained through it are shared with
 * the activity and outlive the fragment.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.game

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class GameFragmentActivityViewModelStore(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

}
