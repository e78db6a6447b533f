/*
 * Holds a client and URL that must be assigned before api is first read, which then builds one
 * shared HttpApi.
 */
package com.moloco.sdk.acm.http

import io.ktor.client.HttpClient

internal object HttpClientConfig {
    lateinit var httpClient: HttpClient
    lateinit var apiUrl: String

    val api: HttpApi by lazy { HttpApi(httpClient, apiUrl) }
}
