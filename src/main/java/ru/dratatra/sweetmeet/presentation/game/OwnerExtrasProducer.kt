/*
 * Resolves creation extras in order: the given producer's result, then the owner's default extras,
 * then empty extras.
 */
package ru.dratatra.sweetmeet.presentation.game

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val extrasDelegate = extrasProducer?.invoke()

        if (extrasDelegate != null) {
            return extrasDelegate
        }

        // The owner is resolved only when no explicit extras exist; an owner without a default
        // factory yields CreationExtras.Empty.
        val owner = ownerDelegate.value

        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
