package ru.dratatra.sweetmeet.oapi

import android.content.ContentResolver
import android.net.Uri

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.BufferedSink
import okio.source

import java.io.IOException

class InputStreamRequestBody(private val contentType: MediaType, private val contentResolver: ContentResolver, private val uri: Uri) : RequestBody() {

    override fun contentType(): MediaType = contentType;

    override fun writeTo(sink: BufferedSink) {
        try {
            // If the resolver returns null for the uri, nothing is written and the request goes
            // out with an empty body.
            contentResolver.openInputStream(uri)?.use { inputStream ->
                sink.writeAll(inputStream.source())
            }
        } catch (t: Throwable) {
            // OkHttp fails the call on an IOException; anything else would crash its thread.
            throw t as? IOException ?: IOException(t)
        }
    }

    // Length is unknown up front
    override fun contentLength(): Long = -1L
}
