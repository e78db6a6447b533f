/*
 * Base for fragments whose view comes from a ViewBinding picked by the subclass's type argument.
 * The binding is built by reflection on first access, and its root is returned as the fragment's
 * view.
 */
package ru.dratatra.sweetmeet.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<T : ViewBinding> : Fragment() {

    val binding by lazy {
        createBindingInstance(layoutInflater)
    }

    // Calls the static inflate(LayoutInflater) of the binding class given as the first type argument
    @Suppress("UNCHECKED_CAST")
    protected open fun createBindingInstance(inflater: LayoutInflater): T =
        (javaClass.getGenericSuperclass() as ParameterizedType)
            .let {
                // The type argument is read from the direct superclass, so the subclass must
                // extend BaseFragment with a concrete binding class.
                it.actualTypeArguments[0] as Class<T>
            }.let {
                it.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                        as T
            }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = binding.root
}
