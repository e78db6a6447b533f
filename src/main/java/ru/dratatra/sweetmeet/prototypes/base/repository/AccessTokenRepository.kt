/*
 * Renews the session access token by sending an auth.authorize request built from the app id,
 * advertising id, current token, stored refresh secret and persisted track id. renewToken collects
 * that request's flow and passes each emitted response to RenewTokenCollector. The collector
 * either stores the new token or calls back into openAuth, which restarts the app on the auth
 * screen.
 */
package ru.dratatra.sweetmeet.prototypes.base.repository

import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.SimpleAuthVideoMainActivity
import ru.dratatra.sweetmeet.oapi.OapiSession
import ru.dratatra.sweetmeet.prototypes.base.network.ApiRequest
import ru.dratatra.sweetmeet.prototypes.base.network.ApiResponse
import ru.dratatra.sweetmeet.prototypes.base.network.response.AuthorizeResponse
import ru.dratatra.sweetmeet.utils.SharedPrefs
import ru.dratatra.sweetmeet.utils.referrer.startActivityWithReferrer

class AccessTokenRepository {
    private fun renewTokenRequest(): Flow<ApiResponse<AuthorizeResponse>> {
        return ApiRequest(
            AuthorizeResponse::class.java,
            "auth.authorize",
            1,
            hashMapOf(
                Pair("app_id", SweetMeet.getAppId()),
                Pair("type", 4),
                Pair("adv_id", SweetMeet.getGoogleAid()),
                Pair("access_token", OapiSession.getInstance().token),
                Pair("refresh_secret", SharedPrefs.getInstance().getLong("refresh_secret")),
                Pair("track_id", SharedPrefs.getPersistInstance().get("trackId"))
            )
        ).call()
    }

    fun renewToken() {
        // Each call creates its own MainScope. Dispatchers.IO replaces that scope's main-thread
        // dispatcher, so the network request and its collection run off the UI thread.
        MainScope().launch(Dispatchers.IO) {
            renewTokenRequest().collect(RenewTokenCollector(this@AccessTokenRepository))
        }
    }

    internal fun openAuth() {
        val activityIntent = Intent(SweetMeet.getAppContext(), SimpleAuthVideoMainActivity::class.java)
        // NEW_TASK is required to start an activity from the application context. CLEAR_TASK drops
        // the existing back stack, so the auth screen becomes the only activity in the task.
        activityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        SweetMeet.getAppContext().startActivityWithReferrer("renew_token_auth", activityIntent)
    }
}
