/*
 * Passes a media player's prepared event to a fragment's onAudioPrepared. The id given at
 * construction picks how f$0 is cast: 0 means BaseProfileNewFragment, and any other value means
 * BaseMyProfileNewFragment.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import android.media.MediaPlayer;

import ru.dratatra.sweetmeet.fragment.base.BaseFragment;

public final /* synthetic */ class BaseProfileNewFragment$$ExternalSyntheticLambda1 implements MediaPlayer.OnPreparedListener
{
	public final /* synthetic */ BaseFragment f$0;
	public final /* synthetic */ int $r8$classId;

	public /* synthetic */ BaseProfileNewFragment$$ExternalSyntheticLambda1(BaseFragment baseFragment, int i) {
		this.$r8$classId = i;
		this.f$0 = baseFragment;
	}

	public final void onPrepared(MediaPlayer mediaPlayer)
	{
		switch ($r8$classId)
		{
			case 0:
				( (BaseProfileNewFragment) f$0).onAudioPrepared(mediaPlayer);
				break;
			default:
				( (BaseMyProfileNewFragment) f$0).onAudioPrepared(mediaPlayer);
				break;
		}
	}
}
