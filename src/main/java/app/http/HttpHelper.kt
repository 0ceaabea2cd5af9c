/*
 * Sends GET and POST requests asynchronously through one shared OkHttp client and delivers either
 * a parsed result or an error to a ResultCallback. A call goes from get or post to enqueue, which
 * counts the attempt in requestCounts and queues the call with a RetryCallback. On a transport
 * failure, a non-success status or a missing body, RetryCallback checks the count and either
 * enqueues the same Request again or removes its entry and reports the error. Parsing runs on
 * OkHttp's callback thread, while onSuccess and onError are posted to MainThread.
 */
package app.http

import java.io.IOException
import java.security.KeyStore
import java.util.concurrent.ConcurrentHashMap
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.internal.tls.OkHostnameVerifier
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONException
import app.util.MainThread

object HttpHelper {

    private val client: OkHttpClient =
        withPlatformTls(TrustAllClientFactory.getTrustAllClient())

    /**
     * Rebuilds the given client with the platform's default X509 trust manager and OkHttp's
     * standard hostname verifier, keeping its other settings.
     */
    private fun withPlatformTls(base: OkHttpClient): OkHttpClient {
        val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory load the platform's default trusted certificates.
        tmf.init(null as KeyStore?)
        // first() throws NoSuchElementException if the factory returns no X509TrustManager, which
        // would make initialising HttpHelper fail.
        val trustManager = tmf.trustManagers.filterIsInstance<X509TrustManager>().first()
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf(trustManager), null)
        return base.newBuilder()
            .sslSocketFactory(sslContext.socketFactory, trustManager)
            .hostnameVerifier(OkHostnameVerifier)
            .build()
    }

    /**
     * Attempts per Request object. Retries reuse the same object, so its count keeps rising until
     * it is removed on success or on final failure. Callbacks of several requests reach it at once
     * from OkHttp's threads, hence a concurrent map.
     */
    private val requestCounts: MutableMap<Request, Int> = ConcurrentHashMap()


    // ---------- 核心回调 ----------
    interface ResultCallback<T> {
        fun onSuccess(result: T)
        fun onError(code: Int, msg: String)
        @Throws(JSONException::class)
        fun parse(json: String): T
    }

    /**
     * Handles the result of one attempt at a request and decides whether to retry it or finish it.
     */
    class RetryCallback<T>(
        private val request: Request,
        private val maxRetry: Int,
        private val callback: ResultCallback<T>
    ) : okhttp3.Callback {
        override fun onFailure(call: okhttp3.Call, e: IOException) {
            // The !! depends on enqueue storing the count before the call is queued. The entry is
            // removed only when the request finishes, so it is present here.
            val times = getRequestCounts()[request]!!

            // With maxRetry = 2, the first attempt leaves the count at 1, and 1 < 2 triggers a
            // retry that raises it to 2. A second failure gives 2 < 2, which is false, so the
            // request ends with two attempts in all.
            if (times < maxRetry) {
                // 重试
                retry(request, maxRetry, callback)
            } else {
                // 超过最大次数
                // 请求通信失败
                getRequestCounts().remove(request)
                reportError(-1, "onFailure", callback)
            }
        }


        override fun onResponse(call: okhttp3.Call, rsp: Response) {
            if (rsp.isSuccessful.not()) {
                // The failed response is closed before any retry, so its connection is released.
                rsp.close()
                // 返回错误
                val times = getRequestCounts()[request]!!
                if (times < maxRetry) {
                    // 重试
                    retry(request, maxRetry, callback)
                } else {
                    // 请求通信失败
                    getRequestCounts().remove(request)
                    reportError(-1, "response error code ${rsp.code}", callback)
                }
                return
            }
            val rspBody = rsp.body
            if (rspBody == null) {
                // 返回错误
                val times = getRequestCounts()[request]!!
                if (times < maxRetry) {
                    // 重试
                    retry(request, maxRetry, callback)
                } else {
                    // 请求通信失败
                    getRequestCounts().remove(request)
                    reportError(-1, "body is null", callback)
                }
                return
            }
            // The count is cleared once a body is present, so a parse error after this point is
            // reported and not retried.
            getRequestCounts().remove(request)

            val json = rspBody.string()

            try {
                // parse runs on OkHttp's thread. Only the delivery of the result moves to the main
                // thread.
                val obj = callback.parse(json)
                MainThread.post {
                    notifySuccess(callback, obj)
                }
            } catch (e: Exception) {
                reportError(-1, "parse error", callback)
            }
        }

        companion object {
            /**
             * If onSuccess throws, the exception becomes an onError call, so one callback can
             * receive onSuccess and then onError.
             */
            fun <T> notifySuccess(callback: ResultCallback<T>, obj: T) {
                try {
                    callback.onSuccess(obj)
                } catch (e: Exception) {
                    reportError(-1, "handle result error", callback)
                }
            }
        }
    }

    private fun <T> retry(
        request: Request, maxRetry: Int, callback: ResultCallback<T>
    ) {
        enqueue(request, maxRetry, callback)
    }

    private fun <T> reportError(
        code: Int,
        msg: String,
        callback: ResultCallback<T>
    ) {
        postError(code, msg, callback)
    }

    fun <T> enqueue(request: Request, maxRetry: Int, callback: ResultCallback<T>) {
        // The count is written before the call is queued, so RetryCallback can always read it.
        client.newCall(request).also {
            val times = requestCounts[request]
            if (times == null) {
                requestCounts[request] = 1
            } else {
                requestCounts[request] = times + 1
            }
        }.enqueue(RetryCallback(request, maxRetry, callback))
    }


    // ----------- GET 版本 -----------------------------------------------
    fun <T> get(
        url: String,
        headers: Map<String, String>?,
        callback: ResultCallback<T>
    ) {
        val builder = Request.Builder()
        headers?.forEach { (key, value) ->
            builder.addHeader(key, value)
        }
        val request = builder.url(url).get().build()
        // Two attempts in total, meaning one retry.
        val maxRetry = 2
        enqueue(request, maxRetry, callback)
    }

    // ---------- POST 版本 ----------------------------------------------
    fun <T> post(
        url: String,
        json: String,
        headers: Map<String, String>?,
        callback: ResultCallback<T>
    ) {
        val builder: Request.Builder = Request.Builder()
        val mediaType = "application/json;charset=utf-8".toMediaTypeOrNull()
        val body: RequestBody = json.toRequestBody(mediaType)

        headers?.forEach { (key, value) ->
            builder.addHeader(key, value)
        }

        val request = builder
            .url(url)
            .post(body)
            .build()
        val maxRetry = 2
        enqueue(request, maxRetry, callback)
    }

    /**
     * The code argument is not passed on, and onError always receives -1. runCatching discards any
     * exception thrown while posting.
     */
    fun <T> postError(code: Int, errorMsg: String, callback: ResultCallback<T>) {
        kotlin.runCatching {
            MainThread.post {
                notifyError(callback, errorMsg)
            }
        }
    }

    fun getRequestCounts(): MutableMap<Request, Int> {
        return requestCounts
    }

    private fun <T> notifyError(callback: ResultCallback<T>, msg: String) {
        callback.onError(-1, msg)
    }
}
