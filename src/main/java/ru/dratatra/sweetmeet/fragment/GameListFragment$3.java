/*
 * Callback for a pool request. It holds its GameListFragment and acts like the anonymous callback
 * in GameListFragment.loadGameCards. Both outcomes release the fragment's request lock. An error
 * also ends the loading state and, for code -100 with no cards shown, reveals the error block. A
 * success submits the JSON to the executor pool, where handleOnSuccess parses it.
 */
package ru.dratatra.sweetmeet.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.threads.ExecutorsPoolProvider;

class GameListFragment$3 extends OapiRequest.OapiCallbackObject {
    final GameListFragment fragment;

    public GameListFragment$3(GameListFragment gameListFragment) {
        this.fragment = gameListFragment;
    }

    @Override
    public void onError(@Nullable OapiRequest.OapiError error) {
        this.fragment.mIsGetUsersLocked = false;
        if (this.fragment.mGamePagerAdapter != null) {
            this.fragment.mGamePagerAdapter.setLoading(false);
        }
        // Only code -100 sets sRequestError. Other codes, and a null error, only end the loading
        // state.
        if (error != null && error.getCode() == -100) {
            GameListFragment.sRequestError = true;
            if (this.fragment.mGamePagerAdapter != null && this.fragment.mGamePagerAdapter.getCount() == 0) {
                this.fragment.mRequestErrorBlock.setVisibility(0);
            }
        }
    }

    @Override
    public void onSuccess(@NonNull final JsonObject jsonResponse) {
        ExecutorsPoolProvider.getInstance().submit(new GameListFragment$$ExternalSyntheticLambda8(1, this, jsonResponse));
        // The lock is released right after submitting. Another load can therefore start before the
        // submitted parsing has added its cards.
        this.fragment.mIsGetUsersLocked = false;
    }

    void handleResponse(final JsonObject jsonResponse) {
        this.fragment.handleOnSuccess(jsonResponse);
    }
}
