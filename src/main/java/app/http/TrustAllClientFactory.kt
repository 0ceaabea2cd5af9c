/*
 * Builds a new OkHttpClient on each call, with its own TLS context and connection pool, so clients
 * from separate calls share nothing.
 */
package app.http

import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

/**
 * Base OkHttp client for HttpHelper: accepts any certificate and host name, and logs every call
 * through LoggingInterceptor.
 */
object TrustAllClientFactory {

    private val trustAll = object : X509TrustManager {
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
    }

    fun getTrustAllClient(): OkHttpClient {
        val sslContext = SSLContext.getInstance("TLS")
        // Null key managers and a null random source leave the platform defaults in place; the
        // trust manager array holds only trustAll.
        sslContext.init(null, arrayOf(trustAll), null)
        return OkHttpClient.Builder()
            .sslSocketFactory(sslContext.socketFactory, trustAll)
            .hostnameVerifier { _, _ -> true }
            .addInterceptor(LoggingInterceptor())
            .build()
    }
}
