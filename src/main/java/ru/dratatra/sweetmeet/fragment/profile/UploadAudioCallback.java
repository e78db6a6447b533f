/*
 * Handles the response to the voice-greeting upload. On success, and only while the fragment is
 * resumed, it logs the upload and asks CurrentUserManager to refresh the user. After 2.5 seconds
 * on the main looper, it rebuilds the fragment's voice card.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;

import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

class UploadAudioCallback implements OapiRequest.OapiCallback {

    /**
     * Held until the delayed refresh runs.
     */
    final BaseMyProfileNewFragment outerFragment;

    public UploadAudioCallback(BaseMyProfileNewFragment fragment) {
        this.outerFragment = fragment;
    }

    @Override
    public void onSuccess(@NonNull JsonElement response) {
        // A fragment that is not resumed gets no stats and no refresh.
        if (!outerFragment.isResumed()) {
            return;
        }

        Statistic.getInstance().increment(1041);
        StatisticsManager.getInstance().send("AUDIO_GREETING", "audio_my_profile_upload");

        CurrentUserManager.getInstance().refreshWithMainScope(user -> null);

        // Обновляем карточку через 2.5 секунды
        Handler refreshHandler = new Handler(Looper.getMainLooper());

        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateProfile();
            }
        }, 2500);
    }

    @Override
    public void onError(@Nullable OapiRequest.OapiError error) {
    }


    private void updateProfile() {
        outerFragment.updateProfileAfterAudioUploading();
    }
}
