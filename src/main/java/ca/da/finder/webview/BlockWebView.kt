/*
 * A WebView that loads pages with network images off and JavaScript on. Requests that AdBlocker
 * judges to be ads get its empty response, and other request URLs are reported to a BlockCallback.
 * Loader.load builds the view on the main thread, gives it a 20000 ms timeout, the callback and a
 * user agent, and then loads the URL. Once a page starts, the timeout schedules onPageLoaded(true)
 * and the view's teardown. Ad verdicts are remembered per URL in AdBlocker's shared cache, so
 * later views reuse them.
 */
package ca.da.finder.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import common.AdBlocker
import app.util.MainThread
import common.UserAgentProvider
import js.JsApi
import js.JsBridge

@SuppressLint("ViewConstructor")
class BlockWebView : WebView  {

    private val jsBridge = JsBridge()

    val jsApi = JsApi(this)

    interface BlockCallback {

        fun shouldBlock(url: String): Boolean

        fun onPageLoaded(success: Boolean)
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun setupSettings() {
        settings.apply {
            setBlockNetworkImage(true)
            javaScriptEnabled = true

            // Exposes jsBridge to page scripts under the name local_obj.
            addJavascriptInterface(jsBridge, "local_obj")
        }
    }

    private var blockCallback: BlockCallback? = null
    private var timeout = 0L

    // While set, every request is answered with the blocker's response
    @Volatile
    private var blocking = false

    private fun setupClient() {
        webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                // A timeout of 0, the default, schedules nothing. Otherwise onPageLoaded fires
                // after the fixed delay, counted from each onPageStarted, not when loading
                // actually finishes.
                if (timeout > 0) {
                    MainThread.postDelayed({
                        blocking = false
                        blockCallback?.onPageLoaded(true)
                        // Its work is done: the page stops and the context is let go.
                        destroy()
                    }, timeout)
                }
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                if (blocking) {
                    return AdBlocker.emptyResponse()
                }
                // A null request turns into the string "null", which is still looked up and
                // checked like any URL.
                val url = request?.url.toString()
                // containsKey is checked first, so a cached false is told apart from a missing
                // entry. A fresh isAd verdict is stored for later requests.
                val isAd = if (AdBlocker.urlCache().containsKey(url)) {
                    AdBlocker.urlCache()[url] == true
                } else {
                    AdBlocker.isAd(url).also { AdBlocker.urlCache()[url] = it }
                }
                if (isAd) {
                    return AdBlocker.emptyResponse()
                }
                // The callback's answer does not change the response; every non-ad request goes to
                // the default handling.
                blockCallback?.shouldBlock(url)
                return super.shouldInterceptRequest(view, request)
            }

        }
    }

    constructor(context: Context) : super(context) {
        setupSettings()
        setupHooks()
        setupClient()
        setupExtras()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupSettings()
        setupHooks()
        setupClient()
    }
    fun setupHooks() {}
    fun setupExtras() {}

    /**
     * load posts to the main thread because a WebView must be created and driven on that thread.
     */
    companion object Loader {
        fun load(
            context: Context, url: String, headers: Map<String, String>,
            callback: BlockCallback
        ) {
            MainThread.post {
                BlockWebView(context).also {
                    it.setTimeout(20000)

                    it.blockCallback = callback
                    it.setUa(UserAgentProvider.getUserAgent())

                    it.loadUrl(url, headers)
                }
            }
        }

        fun loadWithReferer(
            context: Context, url: String, referer: String?,
            callback: BlockCallback
        ) {
            // Sends a referer header only when one is given; with null the headers map stays
            // empty.
            load(context, url, HashMap<String, String>().apply {
                if (referer != null) {
                    put("referer", referer)
                }
            }, callback)
        }
    }

    fun setTimeout(timeout: Long) {
        this.timeout = timeout
    }

    fun setBlockCallback(callback: BlockCallback) {
        blockCallback = callback
    }

    fun setUa(ua: String) {
        settings.userAgentString = ua
    }
}
