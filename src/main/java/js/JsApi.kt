package js

import android.webkit.WebView

/**
 * Script calls into a BlockWebView; it holds the web view it belongs to.
 */
class JsApi(val webView: WebView)
