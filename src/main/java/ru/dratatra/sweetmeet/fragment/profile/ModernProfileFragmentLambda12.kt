package ru.dratatra.sweetmeet.fragment.profile

import ru.dratatra.sweetmeet.fragment.base.BaseFragment
import ru.dratatra.sweetmeet.websocket.StatusData

/** Shared body of one-argument lambdas of the profile fragments; [classId] selects the one that runs. */
class ModernProfileFragmentLambda12(val fragment: BaseFragment, val classId: Int) : Function1<Any?, Any?> {
    /**
     * Id 0 needs a ModernProfileFragment and any other id a ModernMyProfileFragment, or the cast
     * throws ClassCastException. A null argument passes through.
     */
    override fun invoke(argument: Any?): Any? = when (classId) {
        0 -> ModernProfileFragment.lambda3(fragment as ModernProfileFragment, argument as StatusData?)
        else -> ModernMyProfileFragment.lambda0(fragment as ModernMyProfileFragment, argument as Int?)
    }
}
