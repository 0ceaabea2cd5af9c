/*
 * Shows one full-screen ad at a time, either interstitial or rewarded, through FullAdLoaderHub.
 * showAdSequence walks a priority list of ad types and moves to the next type whenever one fails;
 * the scene methods feed it lists from AppConfigHolder. The fullAdShowing flag blocks overlapping
 * shows: it is set when a show starts and cleared by the failure and close callbacks.
 * lastShowTime, stamped when an ad is displayed, spaces out foreground ads.
 */
package app.ads2

import android.app.Activity
import ads.InterstitialAdManager
import ads.RewardedAdManager
import app.adloader.FullAdLoaderHub
import app.logging.AdLogger
import app.config.AppConfigHolder

class FullScreenAdManager {
    private var fullAdShowing = false
    /**
     * It starts at 0, so the first foreground check measures from the epoch and normally passes
     * the interval.
     */
    var lastShowTime = 0L

    interface AdCallback {
        fun onAdLoaded()
        fun onAdFailed()
        /**
         * The default body is empty, so callers override it only when they need the close event.
         */
        fun onAdClose() {}
    }

    fun showAd(activity: Activity, tag: String, type: String, listener: AdCallback) {
        if (this.fullAdShowing) {
            AdLogger.log("FullAdMgr", "$tag show $type block, isFullAdShowing=true")
            return
        }
        when {
            // MAX 插屏广告
            type == "insert_max" -> {
                // The flag is raised before the ad call, so a second showAd made meanwhile returns
                // early. Any type other than these two matches no branch: it shows nothing, leaves
                // the flag clear and never calls listener.
                this.fullAdShowing = true
                showInsertMaxAd(activity, tag, listener)
            }

            // MAX 激励广告
            type == "reward_max" -> {
                this.fullAdShowing = true
                showRewardMaxAd(activity, tag, listener)
            }
        }
    }

    fun showAdSequence(
        activity: Activity,
        tag: String,
        typePriority: List<String>,
        listener: AdCallback?
        ) {
        if (this.fullAdShowing) {
            AdLogger.log("FullAdMgr", "$tag show block, isFullAdShowing=true")
            return
        }

        // This is the position in typePriority, shared with the callback below. An empty list
        // makes the first lookup throw IndexOutOfBoundsException.
        var index = 0

        val sequenceCallback = object : AdCallback {
            override fun onAdLoaded() {
                fullAdShowing = true
                // Stamping here rather than at request time makes the foreground interval count
                // from the moment an ad actually appeared.
                lastShowTime = System.currentTimeMillis()
                listener?.onAdLoaded()
            }

            override fun onAdFailed() {
                index++
                if (index < typePriority.size) {
                    // This retry passes the guard because the ad's own failure callback cleared
                    // fullAdShowing before calling here. For example, with insert_max then
                    // reward_max, a failed interstitial leads to a rewarded ad, and listener gets
                    // onAdFailed only if that fails too.
                    showAd(activity, tag, typePriority[index], this)
                } else {
                    listener?.onAdFailed()
                }
            }

            override fun onAdClose() {
                super.onAdClose()
                listener?.onAdClose()
            }
        }

        showAd(activity, tag, typePriority[index], sequenceCallback)
    }

    fun showEnterDetailAd(activity: Activity, listener: AdCallback) {
        showAdSequence(activity, "EnterDetail", AppConfigHolder.getConfig().adConfig.enterDetailSceneAdTypeList, listener)
    }

    fun showEnterForegroundAd(activity: Activity, listener: AdCallback? = null) {
        // With an interval of 60000 and an ad displayed 30000 ms ago, sinceLastShow is 30000. Nothing is
        // shown and listener is never called.
        val sinceLastShow = System.currentTimeMillis() - this.lastShowTime
        if (sinceLastShow < AppConfigHolder.getConfig().adConfig.insertAdInterval){
            return
        }
        showAdSequence(activity, "EnterForeground", AppConfigHolder.getConfig().adConfig.enterForegroundSceneAdTypeList, listener)
    }

    fun showInPlayingAd(activity: Activity, listener: AdCallback) {
        showAdSequence(activity, "InPlaying", AppConfigHolder.getConfig().adConfig.playingSceneAdTypeList, listener)
    }

    private fun showInsertMaxAd(activity: Activity, tag: String, listener: AdCallback) {
        FullAdLoaderHub.getInterstitialManager().showAd(activity, object: InterstitialAdManager.Companion.AdListener{
            override fun onAdFailed() {
                // Clearing the flag before notifying lets the listener start another ad straight
                // away.
                this@FullScreenAdManager.fullAdShowing = false
                listener.onAdFailed()
            }

            override fun onAdDisplayed() {
                this@FullScreenAdManager.fullAdShowing = true
                listener.onAdLoaded()
            }

            override fun onAdClose() {
                this@FullScreenAdManager.fullAdShowing = false
                listener.onAdClose()
            }
        })
    }

    private fun showRewardMaxAd(activity: Activity, tag: String, listener: AdCallback) {
        FullAdLoaderHub.getRewardedManager().showAd(activity, object : RewardedAdManager.Companion.AdListener{
            override fun onAdFailed() {
                this@FullScreenAdManager.fullAdShowing = false
                listener.onAdFailed()
            }

            override fun onAdDisplayed() {
                this@FullScreenAdManager.fullAdShowing = true
                listener.onAdLoaded()
            }

            override fun onAdClose() {
                this@FullScreenAdManager.fullAdShowing = false
                listener.onAdClose()
            }
        })
    }
}
