package ru.dratatra.sweetmeet.fragment.profile

import android.view.View

import com.skydoves.balloon.Balloon

/** Shared click handler of the balloon tooltips in [ModernProfileFragment]; [classId] selects the one that runs. */
class ModernProfileFragmentLambda2(val balloon: Balloon, val classId: Int) : View.OnClickListener {
    /**
     * Only the balloon is captured, not a fragment. Ids other than 0 and 1 all run lambda7.
     */
    override fun onClick(view: View) {
        when (classId) {
            0 -> ModernProfileFragment.lambda5(balloon, view)
            1 -> ModernProfileFragment.lambda6(balloon, view)
            else -> ModernProfileFragment.lambda7(balloon, view)
        }
    }
}
