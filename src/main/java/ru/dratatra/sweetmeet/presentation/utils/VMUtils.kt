/*
 * Builds factories that return one ViewModel created in advance, whatever class the provider asks
 * for, so the provider caches that same instance.
 */
package ru.dratatra.sweetmeet.presentation.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Фабрика, которая всегда отдает уже созданную ViewModel
 * */
fun Fragment.createVM(viewModel: ViewModel): ViewModelProvider.Factory =
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // With erased generics this cast is unchecked, so a class mismatch surfaces only
                // where the caller uses the result.
                @Suppress("UNCHECKED_CAST")
                return (viewModel) as T
            }
        }

fun AppCompatActivity.createVM(viewModel: ViewModel): AbstractSavedStateViewModelFactory =
        object : AbstractSavedStateViewModelFactory(this, null) {
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
                @Suppress("UNCHECKED_CAST")
                return (viewModel) as T
            }
        }
