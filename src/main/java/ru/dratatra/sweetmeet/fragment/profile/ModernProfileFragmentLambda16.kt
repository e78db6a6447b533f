package ru.dratatra.sweetmeet.fragment.profile

import android.media.MediaPlayer

import ru.dratatra.sweetmeet.fragment.base.BaseFragment

/** Shared media-player completion callback of the profile fragments; [classId] selects the one that runs. */
class ModernProfileFragmentLambda16(val fragment: BaseFragment, val classId: Int) : MediaPlayer.OnCompletionListener {
    /**
     * Ids 0 and 1 are matched explicitly, and any other id casts to ModernMyProfileFragment. The
     * stored fragment must match classId or the cast throws.
     */
    override fun onCompletion(mediaPlayer: MediaPlayer) {
        when (classId) {
            0 -> ModernProfileFragment.lambda4(fragment as ModernProfileFragment, mediaPlayer)
            1 -> BaseMyProfileNewFragment.lambda0(fragment as BaseMyProfileNewFragment, mediaPlayer)
            else -> ModernMyProfileFragment.lambda1(fragment as ModernMyProfileFragment, mediaPlayer)
        }
    }
}
