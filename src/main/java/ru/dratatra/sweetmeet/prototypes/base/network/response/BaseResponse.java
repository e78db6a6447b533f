/*
 * Immutable envelope for a server reply: a typed result, a list of raw JSON error objects and two
 * token-refresh flags. The constructor sets all four once, and the getters only read them.
 */
package ru.dratatra.sweetmeet.prototypes.base.network.response;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class BaseResponse<T> {
    @Nullable
    private final T result;

    @Nullable
    private final ArrayList<JsonObject> errors;

    /**
     * Boxed Boolean, so null means no value was given, which is distinct from false. The same
     * holds for access_token_refresh.
     */
    @Nullable
    private final Boolean token_refresh;

    @Nullable
    private final Boolean access_token_refresh;

    public BaseResponse(@Nullable T result, @Nullable ArrayList<JsonObject> errors, @Nullable Boolean tokenRefresh, @Nullable Boolean accessTokenRefresh) {
        this.result = result;
        this.errors = errors;
        this.token_refresh = tokenRefresh;
        this.access_token_refresh = accessTokenRefresh;
    }

    @Nullable
    public final T getResult() {
        return this.result;
    }

    @Nullable
    public final ArrayList<JsonObject> getErrors() {
        return this.errors;
    }

    @Nullable
    public final Boolean getToken_refresh() {
        return this.token_refresh;
    }

    @Nullable
    public final Boolean getAccess_token_refresh() {
        return this.access_token_refresh;
    }
}
