/*
 * Builds a request for the meeting.getWhoWannaMeet remote method at the given offset and returns
 * the Flow from call(), typed as WhoWannaMeetResponse.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.repository;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

import ru.dratatra.sweetmeet.prototypes.base.network.ApiRequest;
import ru.dratatra.sweetmeet.prototypes.base.network.ApiResponse;
import ru.dratatra.sweetmeet.prototypes.paid_chat.network.response.WhoWannaMeetResponse;

public final class WhoWannaMeetNetworkRepository {
    public WhoWannaMeetNetworkRepository() {}
    @NotNull
    public final Flow<ApiResponse<WhoWannaMeetResponse>> getWhoWannaMeet(final int offset) {
        // The raw ApiRequest type bypasses generic checks, so the declared result type rests only
        // on the class token passed first. Every request sends the fixed appBuild entry next to
        // offset.
        return new ApiRequest(WhoWannaMeetResponse.class, "meeting.getWhoWannaMeet", 3,
                MapsKt.hashMapOf(new Pair[]{
                        new Pair("offset", offset),
                        new Pair("appBuild", 1639)
                })
        ).call();
    }


}
