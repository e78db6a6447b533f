/*
 * Function0 that answers one of three play-state questions about the stored fragment, chosen by
 * classId. 0 asks whether a ModernMyProfileFragment's own MediaPlayer is playing. 1 asks whether
 * Spotify is enabled on a BaseMyProfileNewFragment, and any other value asks whether Spotify is
 * playing there.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import kotlin.jvm.functions.Function0;

import ru.dratatra.sweetmeet.fragment.base.BaseFragment;

public final class ModernMyProfileFragment$$ExternalSyntheticLambda9 implements Function0 {
    public final int classId;
    public final BaseFragment f$0;

    public ModernMyProfileFragment$$ExternalSyntheticLambda9(BaseFragment baseFragment, int i) {
        this.classId = i;
        this.f$0 = baseFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // isAudioPlaying already returns a boxed Boolean, so only the other two cases need
                // Boolean.valueOf.
                return ModernMyProfileFragment.isAudioPlaying((ModernMyProfileFragment) this.f$0);
            case 1:
                return Boolean.valueOf(((BaseMyProfileNewFragment) this.f$0).isSpotifyEnabled());
            default:
                return Boolean.valueOf(((BaseMyProfileNewFragment) this.f$0).isSpotifyPlaying());
        }
    }
}
