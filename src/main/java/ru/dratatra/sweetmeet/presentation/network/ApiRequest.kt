/*
 * Wraps one signed API call as a cold Flow that emits Loading and then an Error or a Success.
 * Collecting it builds the form body and headers with wrapRequestParameters and posts them through
 * simpleMethod on the IO dispatcher. It then renews any tokens the response flags and converts the
 * untyped result into clazz with Gson. Each collection repeats the request, and exceptions thrown
 * while requesting become an Error.
 */
package ru.dratatra.sweetmeet.presentation.network

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.HttpException
import ru.dratatra.sweetmeet.fcm.FcmManager
import ru.dratatra.sweetmeet.presentation.network.client.NetworkModule
import ru.dratatra.sweetmeet.presentation.network.response.BaseResponse
import ru.dratatra.sweetmeet.presentation.repository.AccessTokenRepository

/**
 * map goes to wrapRequestParameters, which writes build and device keys into it, so the caller's
 * HashMap is mutated on every collection.
 */
class ApiRequest<T>(
    private val clazz: Class<T>,
    private val method: String,
    private val version: Int,
    private val map: HashMap<String, Any>,
) {

    fun call(): Flow<ApiResponse<T>> {
        return try {
            flow {
                emit(ApiResponse.Loading())
                try {
                    val requestData = wrapRequestParameters(
                        method = method,
                        version = version,
                        map = map,
                    )
                    val response: BaseResponse = NetworkModule.appApi.simpleMethod(
                        method = method,
                        parts = requestData.first,
                        headers = requestData.second,
                    )

                    // Renewal flags are checked before errors and result, so renewal still runs
                    // when the response carries errors.
                    try {
                        if (response.token_refresh == true)
                            FcmManager.getInstance().renewToken()

                        if (response.access_token_refresh == true) {
                            AccessTokenRepository().renewToken()
                        }
                    } catch (exception: Exception) {
                        // token renewal failures must not break the request
                    }

                    // errors take precedence, so a response with both errors and result is
                    // reported as a ServerException.
                    if (response.errors != null) {
                        emit(ApiResponse.Error(ErrorWrapper.ServerException(response.errors)))
                    } else if (response.result == null) {
                        emit(ApiResponse.Error(ErrorWrapper.EmptyResponse(-1)))
                    } else {
                        // Round-trips the untyped result through JSON so Gson can bind it to
                        // clazz.
                        val data = Gson().run {
                            fromJson(toJson(response.result), clazz)
                        }
                        emit(ApiResponse.Success(data))
                    }
                } catch (exception: Exception) {
                    emit(ApiResponse.Error(handleError(exception)))
                }
            }.flowOn(Dispatchers.IO)

        } catch (exception: Exception) {
            // Reached only if building the flow itself throws, and then no Loading is emitted
            // first.
            flow { emit(ApiResponse.Error(handleError(exception))) }
        }
    }

    /**
     * An HTTP failure keeps its status code, e.g. 404 gives NetworkError(404, e). Any other
     * exception, including a Gson parse failure, gives GenericError with -1.
     */
    private fun handleError(exception: Exception): ErrorWrapper {
        return when (exception) {
            is HttpException -> ErrorWrapper.NetworkError(exception.code(), exception)
            else -> ErrorWrapper.GenericError(-1, exception)
        }
    }
}
