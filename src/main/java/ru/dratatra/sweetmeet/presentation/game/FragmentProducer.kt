/*
 * Wraps a fragment as a producer that returns that same fragment.
 */
package ru.dratatra.sweetmeet.presentation.game

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
