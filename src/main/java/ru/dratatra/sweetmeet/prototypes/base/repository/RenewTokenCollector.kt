/*
 * Handles each auth.authorize response produced during a token renewal. A successful reply with
 * status "OK" stores the new token and refresh secret. Any other status, or an error, sends the
 * user to the auth screen through the repository. Loading states are ignored.
 */
package ru.dratatra.sweetmeet.prototypes.base.repository

import kotlinx.coroutines.flow.FlowCollector
import ru.dratatra.sweetmeet.oapi.OapiSession
import ru.dratatra.sweetmeet.prototypes.base.network.ApiResponse
import ru.dratatra.sweetmeet.prototypes.base.network.response.AuthorizeResponse
import ru.dratatra.sweetmeet.utils.LifecycleHandler
import ru.dratatra.sweetmeet.utils.SharedPrefs

internal class RenewTokenCollector(
    private val repository: AccessTokenRepository
) : FlowCollector<ApiResponse<AuthorizeResponse>> {
    override suspend fun emit(value: ApiResponse<AuthorizeResponse>) {
        when (value) {
            is ApiResponse.Success -> {
                val data = value.data
                if (data.status != "OK") {
                    // The auth screen is reopened unless the app is visible and
                    // SimpleAuthVideoMainActivity was the last activity opened. This keeps
                    // repeated failures from restarting a screen the user already sees.
                    if (!LifecycleHandler.isApplicationVisible() ||
                        "SimpleAuthVideoMainActivity" != LifecycleHandler.sLastOpenedActivityName
                    ) {
                        repository.openAuth()
                    }
                } else {
                    OapiSession.getInstance().setToken(value.data.token)
                    // The refresh secret is read back by the next renewal request, so it is saved
                    // alongside the new token.
                    SharedPrefs.getInstance().set("refresh_secret", value.data.refresh_secret)
                }
            }
            is ApiResponse.Error -> {
                if (!LifecycleHandler.isApplicationVisible() ||
                    "SimpleAuthVideoMainActivity" != LifecycleHandler.sLastOpenedActivityName
                ) {
                    repository.openAuth()
                }
            }
            is ApiResponse.Loading -> {}
        }
    }
}
