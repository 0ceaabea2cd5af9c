/*
 * Sets up ad blocking and MMKV storage, holds a cache expiry, maps source names to SourceFinder
 * instances and runs link searches. init ties AdBlocker and MMKV to the application and applies
 * the default expiry. search walks the given VideoLine list and starts each line's finder. Every
 * link a finder reports is added to that line's own links and then passed through deliverLink to
 * the caller's LinkCallback.
 */
package ca.da.finder

import android.app.Application
import android.content.Context
import com.tencent.mmkv.MMKV
import common.AdBlocker
import j0.MediaBean
import logging.Logger
import model.VideoLine
import app.remote.PelisPlusSource
import app.remote.VidSrcSource

object FinderManager {

    /**
     * Defaults to 4 * 3600 * 1000 = 14,400,000, which is four hours in milliseconds. initialize
     * replaces it, and getCacheExpiry reads it.
     */
    private var cacheExpiry = 4 * 3600 * 1000L

    fun init(app: Application) {
        AdBlocker.init(app)
        initialize(app, 4 * 3600 * 1000L)
    }

    fun initialize(app: Application, cacheExpiry: Long) {
        MMKV.initialize(app)
        this.cacheExpiry = cacheExpiry
    }

    /**
     * Only these exact, case-sensitive names match; any other string gives null.
     */
    fun createSource(source: String): SourceFinder? = when (source) {
        "PELI-SRC" -> PelisPlusSource()
        "Vid-Src"  -> VidSrcSource()
        else       -> null
    }

    var loading = false

    fun search(
        context: Context,
        detail: MediaBean,
        sourceList: List<VideoLine>,
        linkHandler: LinkCallback
    ) {
        loading = false
        // Lines whose finder() returns null are skipped. Each finder reports through its own
        // listener, possibly several links per line.
        sourceList.forEach { line ->
            line.finder()?.apply {
                this.start(
                    context,
                    detail, object : SourceFinder.FinderListener {
                        override fun onComplete() {
                        }

                        override fun onStart() {
                            Logger.log("Finder","Main onStart")
                        }

                        override fun onError() {
                            Logger.log("Finder","Main onError")
                        }

                        override fun onLink(link: Link) {
                            Logger.log("Finder","Main onResult link=$link")
                            line.links().add(link)
                            deliverLink(link, linkHandler)
                        }
                    }
                )
            }

        }
    }

    /**
     * Locks on FinderManager, so links from several finders reach the callback one at a time.
     */
    @Synchronized
    fun deliverLink(link: Link, linkHandler: LinkCallback) {
        linkHandler.onLinkFound(link)
    }

    fun interface LinkCallback {
        fun onLinkFound(link: Link)
    }

    fun getCacheExpiry() = cacheExpiry
}
