/*
 * Wraps an owner-producing function; each call runs it again, with no caching.
 */
package ru.dratatra.sweetmeet.presentation.game

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
