package ru.dratatra.sweetmeet.fragment.profile

/** Shared body of several no-argument lambdas of [ModernProfileFragment]; [classId] selects the one that runs. */
class ModernProfileFragmentLambda0(val fragment: ModernProfileFragment, val classId: Int) : Function0<Any?> {
    /**
     * Any classId other than 0 or 1 runs lambda2; there is no error branch.
     */
    override fun invoke(): Any? = when (classId) {
        0 -> ModernProfileFragment.lambda0(fragment)
        1 -> ModernProfileFragment.lambda1(fragment)
        else -> ModernProfileFragment.lambda2(fragment)
    }
}
