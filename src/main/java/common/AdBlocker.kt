/*
 * init reads the hosts asset into a set, trimming and lowercasing each line and skipping blank and
 * # lines; isAd then checks a URL's host and each parent domain against that set under its lock.
 * Until init has run, no URL is an ad. urlCache is a separate shared map that callers can use to
 * keep results per URL; nothing here fills it, and emptyResponse gives a web view a blank answer
 * to return for a blocked request.
 */
package common

import android.app.Application
import android.webkit.WebResourceResponse
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.io.ByteArrayInputStream
import java.util.concurrent.ConcurrentHashMap

/**
 * Tells ad requests of the finders' web pages by host: a URL is an ad when its host, or a domain
 * above it, is listed in assets/adblock_hosts.txt.
 */
object AdBlocker {

    private const val HOSTS_FILE = "adblock_hosts.txt"

    private val adHosts = HashSet<String>()
    private val urlCache = ConcurrentHashMap<String, Boolean>()

    fun init(app: Application) {
        val hosts = app.assets.open(HOSTS_FILE).bufferedReader().useLines { lines ->
            lines.map { it.trim().lowercase() }.filter { it.isNotEmpty() && !it.startsWith("#") }.toList()
        }
        // Adds to the set rather than replacing it, so a second init leaves the same hosts.
        synchronized(adHosts) { adHosts.addAll(hosts) }
    }

    fun isAd(url: String): Boolean {
        // HttpUrl lowercases the host, matching the lowercased entries; a URL that is not http or
        // https is never an ad.
        var host = url.toHttpUrlOrNull()?.host ?: return false
        synchronized(adHosts) {
            // E.g. ads.cdn.example.com checks itself, then cdn.example.com, example.com and com,
            // and stops once no dot is left.
            while (true) {
                if (adHosts.contains(host)) return true
                val dot = host.indexOf('.')
                if (dot < 0) return false
                host = host.substring(dot + 1)
            }
        }
    }

    fun urlCache(): MutableMap<String, Boolean> = urlCache

    fun emptyResponse(): WebResourceResponse =
        WebResourceResponse("text/plain", "utf-8", ByteArrayInputStream(ByteArray(0)))
}
