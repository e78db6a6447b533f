/*
 * Returns the view model store of a lazily produced owner; the first call resolves the owner and
 * later calls reuse the same one.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.game

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0

class GameFragmentViewModelsStore(private val ownerDelegate: Lazy<*>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return (ownerDelegate as Lazy<ViewModelStoreOwner>).value.viewModelStore
    }

}
