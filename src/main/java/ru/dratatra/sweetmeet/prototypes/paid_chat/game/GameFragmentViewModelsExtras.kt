/*
 * Resolves creation extras for a view model whose owner is produced lazily. Explicit extras win,
 * then the owner's default extras, then an empty set.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.game

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.functions.Function0

class GameFragmentViewModelsExtras(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<*>,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extrasPromise = extrasProducer?.invoke()
        // A non-null result from the producer returns before the lazy owner is read, so the owner
        // is not resolved on this path.
        if (extrasPromise != null) {
            return extrasPromise
        }
        val owner = (ownerDelegate as Lazy<ViewModelStoreOwner>).value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }

}
