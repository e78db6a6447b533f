/*
 * Supplies creation extras for a view model scoped to the fragment's host activity, preferring the
 * extras a caller provides.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.game

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class GameFragmentActivityViewModelExtras(private val extrasProducer: Function0<CreationExtras?>?, private val fragment: Fragment) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The activity's default extras are used only when the producer is absent or returns null;
        // requireActivity throws if the fragment is not attached.
        return (extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras)
    }

}
