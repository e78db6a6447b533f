/*
 * Chooses the view model factory for a lazily produced owner, using the owner's own default
 * factory when it offers one.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.game

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0

class GameFragmentViewModelsFactory(private val fragment: Fragment, private val ownerDelegate: Lazy<*>) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val factoryPromise =
            (ownerDelegate as Lazy<ViewModelStoreOwner>).value.let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelProviderFactory else null }
        // Owners that are not HasDefaultViewModelProviderFactory fall back to the fragment's
        // default factory; reading ownerDelegate.value above resolves the owner first in either
        // case.
        return factoryPromise ?: fragment.defaultViewModelProviderFactory
    }

}
