/*
 * One object serves two dialog listener interfaces for the profile fragments and forwards each
 * click to a static handler that takes the fragment.
 */
package ru.dratatra.sweetmeet.fragment.profile

import ru.dratatra.sweetmeet.fragment.base.BaseFragment
import ru.dratatra.sweetmeet.fragment.dialog.GetPhotoVerifiedDialog
import ru.dratatra.sweetmeet.fragment.dialog.PopupNotEnoughCoinsForAction

/** Shared dialog listener of the profile fragments; [classId] selects the one that runs. */
class ModernProfileFragmentLambda3(val fragment: BaseFragment, val classId: Int) : PopupNotEnoughCoinsForAction.OnNotEnoughCoinsListener, GetPhotoVerifiedDialog.GetPhotoVerifiedDialogListener {
    /**
     * Ignores classId and always casts to ModernProfileFragment, so this listener only works when
     * built with that fragment; the dialog's string is passed on unchanged.
     */
    override fun onGetCoinsClick(str: String) {
        ModernProfileFragment.lambda9(fragment as ModernProfileFragment, str)
    }

    /**
     * Id 0 goes to ModernProfileFragment; every other id goes to ModernMyProfileFragment.
     */
    override fun onVerifiedClick() {
        when (classId) {
            0 -> ModernProfileFragment.lambda10(fragment as ModernProfileFragment)
            else -> ModernMyProfileFragment.lambda3(fragment as ModernMyProfileFragment)
        }
    }
}
