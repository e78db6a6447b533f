/*
 * Passes every request through the OkHttp chain unchanged, and holds helpers that turn a request
 * body into curl-style argument text. bodyToString chooses its output by body type. Form fields
 * and JSON objects become one -d 'key=value&...' string. Each multipart part becomes a -F
 * "name=value" flag, with its body rendered by a recursive call. bodyFormToString supplies the raw
 * UTF-8 text that JSON parsing starts from and that both fallbacks return, and
 * getPartNameFromContentDisposition supplies the part names.
 */
package ru.dratatra.sweetmeet.utils.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import java.io.IOException
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

class CurlInterceptor : Interceptor {


    /**
     * Form and JSON bodies come out as -d '...', and multipart bodies as space-separated -F flags;
     * form fields a=1 and b=2 give -d 'a=1&b=2'.
     */
    @Suppress("unchecked_cast")
    private fun bodyToString(requestBody: RequestBody?): String? {
        var parsedData = ""
        var tempParams: LinkedTreeMap<Any, Any> = LinkedTreeMap<Any, Any>()
        // Set true only for multipart, whose -F text is already complete and must skip the -d
        // wrapping below.
        var isFormData = false
        if (requestBody is FormBody) {
            for (i in 0 until requestBody.size) {
                tempParams[requestBody.name(i)] = requestBody.value(i)
            }
            isFormData = false
        } else if (requestBody is MultipartBody) {
            for (i in 0 until requestBody.size) {
                val nextValue = bodyToString(requestBody.part(i).body)
                val partName = getPartNameFromContentDisposition(requestBody.part(i))

                // Parts without a name in Content-Disposition are left out of the output.
                if (partName != null) {
                    parsedData += "-F \"$partName=$nextValue\" "
                }
            }
            isFormData = true
        } else {
            try {
                val text = bodyFormToString(requestBody)
                val type1 = object : TypeToken<Map<String, Any>>() {}.type
                // LONG_OR_DOUBLE makes a JSON 5 print as 5 rather than 5.0.
                val gson: Gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()

                // Gson builds a LinkedTreeMap for a String-keyed Map. A JSON array or non-JSON
                // text throws, and an empty body yields null so the cast throws; all of these end
                // in the catch.
                tempParams = gson.fromJson<Any>(text, type1) as LinkedTreeMap<Any, Any>
                val type2 = object : com.google.gson.reflect.TypeToken<ArrayList<Any>>() {}.type
                val json = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
                tempParams = (json.fromJson<Any>(text, type1)) as LinkedTreeMap<Any, Any>
            } catch (e: Exception) {
                // Any body that is not a JSON object is returned as its raw text, without -d.
                val tempParams2 = bodyFormToString(requestBody)
                return tempParams2 ?: ""
            }
        }
        if (!isFormData) {
            try {
                parsedData += "-d '"
                for (param in tempParams) {
                    val key = param.key
                    val value = param.value
                    parsedData += "${key}=${value}&"
                }

                var newParsedData = ""

                if (parsedData.length > 0)
                    // Drops the trailing & left by the loop.
                    newParsedData = parsedData.removeRange(parsedData.length - 1, parsedData.length)

                parsedData = "$newParsedData'"
            } catch (e: Exception) {
                val tempParams2 = bodyFormToString(requestBody)
                parsedData = tempParams2 ?: ""
            }
        }
        return parsedData
    }


    private fun bodyFormToString(requestBody: RequestBody?): String? {
        // Returned if writing the body throws IOException; a null body gives an empty string
        // instead.
        var result = "did not work"
        try {
            val bufferedSink = Buffer()
            if (requestBody != null)
                requestBody.writeTo(bufferedSink)
            result = bufferedSink.readUtf8()
        } catch (e: IOException) {
        }
        return result
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        return chain.proceed(request)
    }

 /**
  * Returns the first name="..." value in the part's Content-Disposition header, or null if the
  * header or a match is missing; form-data; name="avatar"; filename="a.jpg" gives avatar. The
  * pattern also matches inside filename=, so a header that lists filename first returns that
  * value.
  */
 fun getPartNameFromContentDisposition(part: MultipartBody.Part): String? {
        val contentDispositionHeader = part.headers?.get("Content-Disposition") ?: return null
        
        // Регулярное выражение для извлечения значения name
        val nameRegex = """name="([^"]+)"""".toRegex()
        val matchResult = nameRegex.find(contentDispositionHeader)
        
        return matchResult?.groups?.get(1)?.value
    }
}
