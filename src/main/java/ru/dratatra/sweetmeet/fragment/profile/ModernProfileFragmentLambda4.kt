/*
 * Routes clicks on views of a ModernProfileFragment to one of nine static handlers, each of which
 * gets the fragment and the clicked view.
 */
package ru.dratatra.sweetmeet.fragment.profile

import android.view.View

/** Shared click handler of the views in [ModernProfileFragment]; [classId] selects the one that runs. */
class ModernProfileFragmentLambda4(val fragment: ModernProfileFragment, val classId: Int) : View.OnClickListener {
    /**
     * Ids 0 to 7 map one to one onto lambda11 through lambda18. Id 8 and any id outside 0 to 7,
     * negative ones included, run lambda19. No cast is needed, since the field is already typed
     * ModernProfileFragment.
     */
    override fun onClick(view: View) {
        when (classId) {
            0 -> ModernProfileFragment.lambda11(fragment, view)
            1 -> ModernProfileFragment.lambda12(fragment, view)
            2 -> ModernProfileFragment.lambda13(fragment, view)
            3 -> ModernProfileFragment.lambda14(fragment, view)
            4 -> ModernProfileFragment.lambda15(fragment, view)
            5 -> ModernProfileFragment.lambda16(fragment, view)
            6 -> ModernProfileFragment.lambda17(fragment, view)
            7 -> ModernProfileFragment.lambda18(fragment, view)
            else -> ModernProfileFragment.lambda19(fragment, view)
        }
    }
}
