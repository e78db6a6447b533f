/*
 * Requests the chatting.usersList remote method with one parameter, limit, and returns the Flow
 * from call(), typed as SearchListResponse.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.repository;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

import ru.dratatra.sweetmeet.prototypes.base.network.ApiRequest;
import ru.dratatra.sweetmeet.prototypes.base.network.ApiResponse;
import ru.dratatra.sweetmeet.prototypes.paid_chat.network.response.SearchListResponse;

public final class SearchRepository {

    public SearchRepository() {}

    @NotNull
    public final Flow<ApiResponse<SearchListResponse>> getSearchList(final int limit) {
        final ApiRequest<SearchListResponse> request = new ApiRequest<>(
                SearchListResponse.class, "chatting.usersList", 2,
                MapsKt.hashMapOf(new Pair("limit", limit))
        );
        return request.call();
    }

}
