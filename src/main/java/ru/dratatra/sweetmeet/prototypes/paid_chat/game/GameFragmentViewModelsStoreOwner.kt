/*
 * Turns an untyped producer into a ViewModelStoreOwner producer; the cast throws
 * ClassCastException if the produced object is not one.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.game

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class GameFragmentViewModelsStoreOwner(private val ownerProducer: Function0<*>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }

}
