package ca.da.finder

import android.content.Context
import android.util.Log
import ca.da.finder.webview.BlockWebView
import j0.LinkStore
import app.util.MainThread
import j0.MediaBean
import logging.Logger
import java.util.concurrent.CopyOnWriteArrayList

abstract class SourceFinder {
    /**
     * 301000 ms is just over five minutes before start() reports failure.
     */
    var timeoutMillis = 301000L
    lateinit var mediaBean: MediaBean
    var timedOut: Boolean = false
    var listener: FinderListener? = null
    val links = CopyOnWriteArrayList<String>()

    /** Counts starts and endings, so a timeout finds it changed once its run has ended or restarted. */
    @Volatile
    private var run = 0

    abstract val sourceName: String
    abstract fun startFetch(context: Context, mediaBean: MediaBean)
    fun logDebug(msg: String) {
        Logger.debug("Finder_$sourceName", msg)
    }

    fun logWarn(msg: String) {
        Log.w("Finder_$sourceName", msg)
    }

    // Loads the page and collects every requested URL accepted by the filter.
    protected fun collectUrls(context: Context, url: String, referer: String, urlFilter: UrlFilter) {
        BlockWebView.loadWithReferer(context, url, referer, UrlCollector(urlFilter, ArrayList()))
    }

    /**
     * Never blocks a request. It records the URLs the filter accepts and hands over the whole list
     * once the page finishes, whatever the loaded flag.
     */
    internal class UrlCollector(val urlFilter: UrlFilter, val urls: ArrayList<String>) : BlockWebView.BlockCallback {
        // Requests arrive on the web view's background threads, so the list is only used under its lock.
        override fun shouldBlock(url: String): Boolean {
            if (urlFilter.accept(url)) {
                synchronized(urls) { urls.add(url) }
            }
            return false
        }

        override fun onPageLoaded(loaded: Boolean) {
            urlFilter.onUrlsCollected(synchronized(urls) { ArrayList(urls) })
        }
    }

    fun completeAsync() {
        run++
        MainThread.post { if (listener != null) listener!!.onComplete() }
    }

    fun failAsync(code: Int, msg: String) {
        run++
        MainThread.post {
            listener?.onError()
            listener?.onComplete()
        }
    }

    /**
     * The listener is read only when the post runs, so links queued just before the timeout are
     * dropped too.
     */
    protected fun sendNext(link: Link) {
        if (timedOut) {
            logWarn("sendNext() is timeout, send fail")
            return
        }

        MainThread.post {
            link.source = sourceName
            if (listener != null) {
                listener!!.onLink(link)
            }
        }
    }

    fun start(context: Context, mediaBean: MediaBean, listener: FinderListener) {
        this.mediaBean = mediaBean
        this.listener = listener
        this.timedOut = false
        listener.onStart()

        // After the timeout, report failure once and drop the listener so later links are ignored,
        // unless this run has ended or a new start has begun by then.
        val thisRun = ++run
        MainThread.postDelayed({
            if (thisRun != run) return@postDelayed
            timedOut = true
            this.listener?.onError()
            this.listener?.onComplete()
            this.listener = null
        }, timeoutMillis)
        startFetch(context, mediaBean)
    }

    @Throws(InterruptedException::class)
    protected fun saveLink(link: Link) {
        // isOk only feeds the log. The link is stored and sent whatever it returns.
        logDebug("syncSaveLink:isOk=${HttpClient.isOk(link.url)} link${link}")

        LinkStore.save(mediaBean.id, link)
        sendNext(link)
    }


    interface UrlFilter {
        fun accept(url: String): Boolean
        fun onUrlsCollected(urls: List<String>)
    }

    interface FinderListener {
        fun onStart()
        fun onComplete()
        fun onError()
        fun onLink(link: Link)
    }
}
