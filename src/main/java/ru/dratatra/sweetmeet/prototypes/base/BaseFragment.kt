/*
 * Base for fragments whose view is inflated from the binding class named by the subclass's type
 * argument; that binding's root becomes the fragment's view.
 */
package ru.dratatra.sweetmeet.prototypes.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import java.lang.reflect.ParameterizedType

import ru.dratatra.sweetmeet.utils.referrer.ReferrerFragment

abstract class BaseFragment<T : ViewBinding> : ReferrerFragment() {

    /**
     * Created on first access, normally in onCreateView, then reused for later reads.
     */
    val binding by lazy {
        createBindingInstance(layoutInflater);
    }

    // Calls the static inflate(LayoutInflater) of the binding class given as the type argument
    open fun createBindingInstance(inflater: LayoutInflater): T {
        // Needs the runtime class to extend BaseFragment directly with a concrete type argument,
        // or the casts fail.
        return ((javaClass.genericSuperclass as ParameterizedType)
            .actualTypeArguments[0] as Class<T>)
            .getMethod(
                "inflate",
                LayoutInflater::class.java
            ).invoke(null, inflater) as T
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return binding.root
    }

}
