/*
 * Keeps one shared FullScreenAdManager and starts loading ads before they are needed, taking the
 * kinds to load from the configured preload list.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import ads.MercsAdManager
import app.adloader.FullAdLoaderHub
import app.config.AppConfigHolder

object PreloadManager {
    @Synchronized
    fun getFullAdManager(): FullScreenAdManager {
        // @Synchronized keeps two threads from both seeing null and each creating its own manager.
        if (fullAdManager == null) {
            fullAdManager = FullScreenAdManager()
        }
        return fullAdManager!!
    }

    fun preloadAds(
        context: Activity,
        forceInsertMax: Boolean
    ) {
        initPreload(context)
        val list = AppConfigHolder.getConfig().adConfig.preloadTypeList

        // An empty list loads all three kinds.
        if (list.isEmpty()) {
            preloadRewardAds(context)
            preloadInsertAds(context)
            preloadBannerAds(context)

            return
        }

        // Types load in list order. Unknown entries are skipped, and a repeated entry requests
        // another load.
        for (type in list) {
            if (type == "reward_max") {
                preloadRewardAds(context)
            } else if (type == "mercs_max") {
                preloadBannerAds(context)
            } else if (type == "insert_max") {
                preloadInsertAds(context)
            }
        }
    }

    /**
     * This field is read and written only inside getFullAdManager.
     */
    private var fullAdManager: FullScreenAdManager? = null

    fun preloadRewardAds(context: Activity) {
        FullAdLoaderHub.getRewardedManager().loadAd(context)
    }

    fun preloadInsertAds(context: Activity) {
        FullAdLoaderHub.getInterstitialManager().loadAd(context)
    }

    /** Starts loading one MREC ("mercs_max"), the banner type. */
    fun preloadBannerAds(context: Context) {
        MercsAdManager.loadBanner(FrameLayout(context), context)
    }

    /** Sets up the shared FullScreenAdManager that shows the preloaded full-screen ads. */
    fun initPreload(context: Context) {
        getFullAdManager()
    }
}
