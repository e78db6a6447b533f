/*
 * Provides a single shared AppApi client built from a lazily created Retrofit instance held in the
 * companion object. Reading appApi first builds retrofit, which builds an OkHttp client limited to
 * TLS 1.2 and 1.3 with a fixed cipher list, then adds Gson conversion and the base URL from
 * OapiRequest. Both values use Kotlin's default synchronized lazy, so they are created once even
 * if first read from several threads.
 */
package ru.dratatra.sweetmeet.prototypes.base.network.client

import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.prototypes.base.network.AppApi
import java.util.concurrent.TimeUnit

class NetworkModule {
  companion object {

    /**
     * This is the only spec given to the client, so cleartext http URLs are refused, and servers
     * offering none of these suites fail during the handshake.
     */
    private val spec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(
      TlsVersion.TLS_1_3,
      TlsVersion.TLS_1_2
    ).cipherSuites(
      CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
      CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256,
      CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
      CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA,
      CipherSuite.TLS_DHE_RSA_WITH_AES_128_CBC_SHA,
      CipherSuite.TLS_DHE_DSS_WITH_AES_128_CBC_SHA,
      CipherSuite.TLS_DHE_RSA_WITH_AES_256_CBC_SHA,
      CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
      CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
      CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,
      CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA
    ).build()

    /**
     * OapiRequest.getOapiUrl() is read only here, on first use, so later changes to that URL do
     * not reach this instance.
     */
    private val retrofit: Retrofit by lazy {
      provideRetrofit(provideOkHttp())
    }

    val appApi: AppApi by lazy {
      retrofit.create(AppApi::class.java)
    }

    /**
     * Each timeout applies to its own phase, so a whole call can run longer than 20 seconds in
     * total.
     */
    private fun provideOkHttp(): OkHttpClient {
      return OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .writeTimeout(20, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .connectionSpecs(listOf(spec))
        .addInterceptor { chain ->
          val request = chain.request()
          // Forwards every request unchanged, and runs before the logging interceptor because
          // application interceptors run in the order they are added.
          chain.proceed(request)
        }
        // Bodies and headers carry auth tokens, so only request/response lines are logged
        .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)).build()
    }

    /**
     * With LONG_OR_DOUBLE, untyped JSON numbers become Long when integral (5 gives 5L) and Double
     * otherwise (5.5), while serializeNulls writes null fields as explicit nulls; Retrofit rejects
     * a base URL whose path lacks a trailing slash.
     */
    private fun provideRetrofit(client: OkHttpClient): Retrofit {
      return Retrofit.Builder()
        .client(client)
        .baseUrl(OapiRequest.getOapiUrl())
        .addConverterFactory(
          GsonConverterFactory.create(
            GsonBuilder()
              .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
              .serializeNulls()
              .create()
          )
        )
        .build()
    }
  }
}
