/*
 * All calls share one OkHttpClient, and so its connection pool and dispatcher. Each method turns a
 * string URL into a Request and drops headers whose value is null; a URL OkHttp cannot parse gives
 * no request, which fetchAsync reports as an error and the blocking methods as null or false.
 * fetchAsync runs parse on OkHttp's callback thread and posts only the final onSuccess or onError
 * to the main thread, so a call ends in one of them.
 */
package ca.da.finder

import app.util.MainThread
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * HTTP for the source finders. fetchAsync parses the body on OkHttp's thread and hands the result
 * or the error to the main thread; fetchBody and isOk block, so they run on a background thread.
 */
object HttpClient {

    private val client = OkHttpClient()

    interface ResponseCallback<T> {
        fun parse(text: String): T
        fun onSuccess(result: T)
        fun onError(statusCode: Int, errorMessage: String)
    }

    private fun request(url: String, headers: Map<String, String?>?): Request? {
        val httpUrl = url.toHttpUrlOrNull() ?: return null
        val builder = Request.Builder().url(httpUrl)
        headers?.forEach { (key, value) -> if (value != null) builder.header(key, value) }
        return builder.build()
    }

    fun <T> fetchAsync(url: String, headers: Map<String, String?>?, callback: ResponseCallback<T>) {
        val request = request(url, headers)
        if (request == null) {
            MainThread.post { callback.onError(-1, "bad url $url") }
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                MainThread.post { callback.onError(-1, e.toString()) }
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response on every path, including the early returns from inside
                // it.
                response.use {
                    if (!it.isSuccessful) {
                        // A status outside 200..299, e.g. 404, goes to onError with its code and
                        // reason phrase.
                        MainThread.post { callback.onError(it.code, it.message) }
                        return
                    }
                    // The body is read and parsed on OkHttp's thread, before the post, so parse
                    // must not touch views; a missing body parses as "".
                    val result = try {
                        callback.parse(it.body?.string() ?: "")
                    } catch (e: Exception) {
                        // Any Exception from reading or parsing becomes onError with code -1 and
                        // the exception's text.
                        MainThread.post { callback.onError(-1, e.toString()) }
                        return
                    }
                    MainThread.post { callback.onSuccess(result) }
                }
            }
        })
    }

    /** The body of a successful GET, or null when the request fails. */
    fun fetchBody(url: String, headers: Map<String, String?>?): String? {
        val request = request(url, headers) ?: return null
        return try {
            // execute blocks, and on the main thread Android throws NetworkOnMainThreadException;
            // a non-2xx answer gives null, as a failure does.
            client.newCall(request).execute().use { if (it.isSuccessful) it.body?.string() else null }
        } catch (e: IOException) {
            null
        }
    }

    fun isOk(url: String): Boolean {
        val request = request(url, null) ?: return false
        return try {
            // OkHttp follows redirects by default, so a redirect that ends in a 2xx answer counts
            // as OK; the body is closed unread.
            client.newCall(request).execute().use { it.isSuccessful }
        } catch (e: IOException) {
            false
        }
    }
}
