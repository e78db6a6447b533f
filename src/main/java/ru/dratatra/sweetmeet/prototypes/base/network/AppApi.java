/*
 * Declares one Retrofit endpoint that posts a multipart body to a relative path chosen per call,
 * with per-call headers, and yields the reply wrapped in BaseResponse.
 */
package ru.dratatra.sweetmeet.prototypes.base.network;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;

import ru.dratatra.sweetmeet.prototypes.base.network.response.BaseResponse;

public interface AppApi {

    /**
     * The {path} placeholder is filled from the path argument, and the Continuation parameter
     * makes this a Kotlin suspend function.
     */
    @POST("{path}")
    Object simpleMethod(
            @Path("path") @NotNull String path,
            @Body @NotNull MultipartBody body,
            @HeaderMap @NotNull HashMap<String, Object> headers,
            @NotNull Continuation<? super BaseResponse<Object>> $completion
    );
}
