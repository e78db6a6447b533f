/*
 * Wraps the remote method events.list in an ApiRequest with an empty parameter map and returns the
 * Flow from call(), typed as a raw JsonArray.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.repository;

import com.google.gson.JsonArray;

import java.util.HashMap;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

import ru.dratatra.sweetmeet.prototypes.base.network.ApiRequest;
import ru.dratatra.sweetmeet.prototypes.base.network.ApiResponse;

public final class EventsRepository {
    public EventsRepository() { }

    @NotNull
    public final Flow<ApiResponse<JsonArray>> getEvents() {
        return new ApiRequest<>(JsonArray.class, "events.list", 2, new HashMap<>()).call();
    }
}
