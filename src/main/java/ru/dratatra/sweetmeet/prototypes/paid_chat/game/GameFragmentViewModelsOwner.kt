/*
 * Produces the fragment itself as the owner, so view models requested through it are scoped to
 * this fragment.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.game

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class GameFragmentViewModelsOwner(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }

}
