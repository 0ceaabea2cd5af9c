/*
 * Logs every request URL and body before the request is sent, then logs the elapsed time and up to
 * 1 MiB of the response body. It adds a fixed browser user-agent header to each request and
 * returns the response unchanged.
 */
package app.http

import java.io.IOException
import logging.Logger
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

class LoggingInterceptor : Interceptor {
    @Throws(IOException::class)
    fun bodyToString(request: RequestBody?): String {
        val buffer = Buffer()
        return if (request != null) {
            request.writeTo(buffer)
            buffer.readUtf8()
        } else {
            ""
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val urlToFetch = originalRequest.url.toString()
        // addHeader appends to any user-agent header already set. The URL is set again from its
        // own string form.
        val request = originalRequest.newBuilder()
            .addHeader(
                "user-agent",
                "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/103.0.0.0 Safari/537.36"
            )
            .url(urlToFetch).build()
        //请求前的时间（纳秒）
        val startTime = System.nanoTime()
        Logger.log(
            "发送请求: [" + originalRequest.url + "]"
                    + " body=" + bodyToString(
                originalRequest.body
            )
        )

        //我们请求了服务器
        val response = chain.proceed(request)

        //请求后的时间（纳秒）
        val endTime = System.nanoTime()

        // peekBody copies at most 1 MiB without consuming the response, so the caller can still
        // read the full body.
        val responseBody = response.peekBody(1024 * 1024L)

        // Nanoseconds divided by 1e6 give milliseconds as a double, so 2,500,000 ns is logged as
        // 2.5ms.
        Logger.log(
            "接收响应MS：[" + response.request.url
                    + "] time=" + (endTime - startTime) / 1e6 + "ms"
        )
        val json = responseBody.string()
        Logger.log(
            "接收响应：[" + response.request.url
                    + "] time=" + (endTime - startTime) / 1e6 + "ms json:" + json + "  "
        )
        //返回原始响应
        return response
    }
}
