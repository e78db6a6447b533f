/*
 * Wraps a call to one named, versioned server method in a cold Flow that emits Loading and then a
 * Success or Error. The request runs on the IO dispatcher, and any token refreshes the server asks
 * for happen before the result is mapped.
 */
package ru.dratatra.sweetmeet.prototypes.base.network

import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import retrofit2.HttpException

import ru.dratatra.sweetmeet.fcm.FcmManager
import ru.dratatra.sweetmeet.prototypes.base.network.client.NetworkModule
import ru.dratatra.sweetmeet.prototypes.base.network.response.BaseResponse
import ru.dratatra.sweetmeet.prototypes.base.repository.AccessTokenRepository

class ApiRequest<T>(private val clazz: Class<T>, private val method: String, private val version: Int, private val map: HashMap<String, Any>) {

    /**
     * Nothing runs until the flow is collected; each collection sends a new request.
     */
    fun call(): Flow<ApiResponse<T>> = try {
        flow {
            // Emit Loading State
            emit(ApiResponse.Loading())

            try {
                val repsonsePair = wrapRequestParameters(method, version, map)

                val response: BaseResponse<Any> = NetworkModule.appApi.simpleMethod(
                    method, repsonsePair.first, repsonsePair.second
                )

                // Refresh failures are ignored so they never replace the response's own outcome.
                try {
                    if (response.token_refresh == true) {
                        FcmManager.getInstance().renewToken()
                    }

                    if (response.access_token_refresh == true) {
                        AccessTokenRepository().renewToken()
                    }
                } catch (e: Exception) {
                }

                when {
                    // Errors win over a result when both are present; if neither is present, the
                    // flow emits EmptyResponse(-1).
                    response.errors != null -> emit(ApiResponse.Error(ErrorWrapper.ServerException(response.errors)))
                    // The untyped result is serialised back to JSON and parsed as clazz to give it
                    // the requested type.
                    response.result != null -> emit(ApiResponse.Success(Gson().fromJson(Gson().toJson(response.result), clazz)))
                    else -> emit(ApiResponse.Error(ErrorWrapper.EmptyResponse(-1)))
                }

            } catch (e: Exception) {
                // HTTP failures keep their status code; any other exception, including a parse
                // failure, becomes GenericError(-1).
                emit(
                    ApiResponse.Error(
                        if (e is HttpException)
                            ErrorWrapper.NetworkError(
                                code = e.code(),
                                error = e
                            )
                        else
                            ErrorWrapper.GenericError(-1, error = e)
                    )
                )
            }
        }.flowOn(Dispatchers.IO)

    } catch (e: Exception) {
        // Covers failures while building the flow itself; this flow emits only the error, with no
        // Loading first.
        flow {
            emit(
                ApiResponse.Error(
                    if (e is HttpException)
                        ErrorWrapper.NetworkError(
                            code = e.code(),
                            error = e
                        )
                    else
                        ErrorWrapper.GenericError(-1, error = e)
                )
            )
        }
    }
}
