/*
 * Routes scroll changes to the handler of one of two profile fragments, passing the view and the
 * current and previous scroll offsets unchanged.
 */
package ru.dratatra.sweetmeet.fragment.profile

import android.view.View

import ru.dratatra.sweetmeet.fragment.base.BaseFragment

/** Shared scroll listener of the profile fragments; [classId] selects the one that runs. */
class ModernProfileFragmentLambda21(val fragment: BaseFragment, val classId: Int) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Id 0 requires a ModernProfileFragment; every other id casts to ModernMyProfileFragment,
        // so a mismatched fragment throws ClassCastException on the first scroll event.
        when (classId) {
            0 -> ModernProfileFragment.lambda8(fragment as ModernProfileFragment, view, scrollX, scrollY, oldScrollX, oldScrollY)
            else -> ModernMyProfileFragment.lambda2(fragment as ModernMyProfileFragment, view, scrollX, scrollY, oldScrollX, oldScrollY)
        }
    }
}
