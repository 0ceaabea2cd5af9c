/*
 * Creates each ad manager once, on first use of the hub, and hands every caller that same
 * instance; @JvmStatic lets Java call the getters without INSTANCE.
 */
package app.adloader

import ads.InterstitialAdManager
import ads.RewardedAdManager

/** The app's one interstitial manager and one rewarded manager, shared by preloading and showing. */
object FullAdLoaderHub {
    private val interstitialManager = InterstitialAdManager()
    private val rewardedManager = RewardedAdManager()

    @JvmStatic
    fun getInterstitialManager(): InterstitialAdManager = interstitialManager

    @JvmStatic
    fun getRewardedManager(): RewardedAdManager = rewardedManager
}
