/*
 * Manages one rewarded ad in the same pattern. loadAd creates the ad once, attaches callbacks and
 * requests an ad. showAd either shows a ready ad or starts a load and reports failure. After a
 * close or a failed display the callbacks request the next ad, and failed loads are retried after
 * a delay that doubles up to 64 seconds. The reward, video-start and video-completion callbacks do
 * nothing, so the AdListener learns only of failure, display and close.
 */
package ads

import android.app.Activity
import android.os.Handler
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import ih.AdEventTracker
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class RewardedAdManager {

    private var ad: MaxRewardedAd? = null
    /**
     * Counts load failures in a row. onAdLoaded sets it back to zero, so the next backoff starts
     * again at 2 seconds.
     */
    private var retryCount = 0.0
    var listener: AdListener? = null

    fun loadAd(activity: Activity) {

        if (ad == null) {
            ad = MaxRewardedAd.getInstance("YOUR_REWARDED_AD_UNIT_ID", activity)
            ad!!.setListener(object : MaxRewardedAdListener {
                override fun onAdClicked(maxAd: MaxAd) {
                    AdEventTracker.trackClick("reward_max")
                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    // Qualified because the parameter ad hides the field of the same name.
                    this@RewardedAdManager.ad!!.loadAd()
                    listener?.onAdFailed()
                }

                override fun onAdDisplayed(maxAd: MaxAd) {
                    listener?.onAdDisplayed()
                    AdEventTracker.trackDisplayed("reward_max")
                }

                override fun onAdHidden(maxAd: MaxAd) {
                    ad!!.loadAd()
                    listener?.onAdClose()
                    AdEventTracker.trackHidden("reward_max")
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    retryCount++

                    // Exponential backoff, capped at 2^6 seconds
                    val delayMillis = TimeUnit.SECONDS.toMillis(
                        2.0.pow(6.0.coerceAtMost(retryCount))
                            .toLong()
                    )
                    // coerceAtMost caps the exponent at 6. The fourth retry waits 2^4 = 16 s, and
                    // the ninth still waits 64 s.
                    Handler().postDelayed(
                        { ad!!.loadAd() },
                        delayMillis
                    )
                    AdEventTracker.trackLoadFailed("reward_max")

                }

                override fun onAdLoaded(maxAd: MaxAd) {
                    retryCount =0.0
                    AdEventTracker.trackLoaded("reward_max")
                }

                override fun onRewardedVideoCompleted(maxAd: MaxAd) {}
                override fun onRewardedVideoStarted(maxAd: MaxAd) {}
                override fun onUserRewarded(maxAd: MaxAd, maxReward: MaxReward) {}

            })

        }
        // Runs on every call, not only the first. Each loadAd, including those made by a failed
        // showAd, requests another ad and records a load event.
        ad?.loadAd()
        AdEventTracker.trackLoad("reward_max", "", "")
    }

    fun showAd(activity: Activity, onAdListener: AdListener) {
        this.listener = onAdListener

        if (ad == null) {
            loadAd(activity)
            listener?.onAdFailed()
        } else if (ad?.isReady == true) {
            ad?.showAd()

        } else {
            loadAd(activity)
            listener?.onAdFailed()
        }


    }

    companion object {
        interface AdListener {
            fun onAdFailed()
            fun onAdDisplayed()
            fun onAdClose()

        }
    }
}
