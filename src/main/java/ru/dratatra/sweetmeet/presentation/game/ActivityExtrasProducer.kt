/*
 * Supplies ViewModel creation extras, preferring the given producer's result over the hosting
 * activity's default extras.
 */
package ru.dratatra.sweetmeet.presentation.game

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val extrasDelegate = extrasProducer?.invoke()
        // A null producer, or one that returns null, falls back to the activity; requireActivity
        // throws when the fragment is detached.
        return if (extrasDelegate != null) extrasDelegate else fragment.requireActivity().defaultViewModelCreationExtras
    }
}
