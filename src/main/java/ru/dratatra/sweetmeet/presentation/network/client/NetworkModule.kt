/*
 * Builds one shared AppApi instance the first time it is read. appApi lazily asks for retrofit,
 * which lazily builds an OkHttp client and then wraps it in Retrofit. The client applies fixed
 * 20-second timeouts and the TLS connection spec held in the companion, and it also allows
 * plain-text connections. Retrofit resolves requests against the URL from OapiRequest.getOapiUrl()
 * and converts JSON through Gson.
 */
package ru.dratatra.sweetmeet.presentation.network.client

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
import ru.dratatra.sweetmeet.presentation.network.AppApi
import java.util.concurrent.TimeUnit

class NetworkModule {

    companion object {
        /**
         * OkHttp uses only those listed TLS versions and cipher suites that the platform also
         * supports.
         */
        private val spec = ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
            .tlsVersions(
                TlsVersion.TLS_1_3,
                TlsVersion.TLS_1_2,
                TlsVersion.TLS_1_1,
                TlsVersion.TLS_1_0
            )
            .cipherSuites(
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_RC4_128_SHA,
                CipherSuite.TLS_ECDHE_RSA_WITH_RC4_128_SHA,
                CipherSuite.TLS_DHE_RSA_WITH_AES_128_CBC_SHA,
                CipherSuite.TLS_DHE_DSS_WITH_AES_128_CBC_SHA,
                CipherSuite.TLS_DHE_RSA_WITH_AES_256_CBC_SHA,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA

            )
            .build()

        /**
         * Kotlin's lazy uses synchronized mode by default, so the client and Retrofit are built
         * only once, even when several threads first read appApi at the same time.
         */
        private val retrofit: Retrofit by lazy {
            provideRetrofit(provideOkHttp())
        }

        /**
         * The proxy is created once per process, and every caller shares it.
         */
        val appApi: AppApi by lazy {
            retrofit.create(AppApi::class.java)
        }

        private fun provideOkHttp(): OkHttpClient {
            val builder = OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .connectionSpecs(listOf(spec, ConnectionSpec.CLEARTEXT))
                .addInterceptor { chain ->
                    chain.proceed(chain.request())
                }
            builder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE));

            return builder.build()
        }

        /**
         * Untyped JSON numbers become Long when they are integral and Double otherwise, so 3
         * becomes 3L and 3.5 stays a Double. Null fields are written out instead of being left
         * out.
         */
        private fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
            return Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(OapiRequest.getOapiUrl())
                .addConverterFactory(GsonConverterFactory.create(
                    GsonBuilder()
                        .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                        .serializeNulls()
                        .create()
                ))
                .build()
        }
    }
}
