/*
 * Wraps an already built ViewModel in a factory so ViewModelProvider hands back that same instance
 * for any requested class.
 */
package ru.dratatra.sweetmeet.prototypes.base.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

fun Fragment.createVM(viewModel: ViewModel) = object : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast is unchecked, so requesting a class the instance is not of fails with
        // ClassCastException where the result is used.
        return viewModel as T
    }
}

fun AppCompatActivity.createVM(viewModel: ViewModel) =
    object : AbstractSavedStateViewModelFactory(this@createVM, null) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle,
        ): T {
            // The SavedStateHandle made for this key is not passed to the given instance.
            return viewModel as T
        }
    }
