/*
 * Keeps one interstitial ad and reports its lifecycle to an AdListener and to AdEventTracker.
 * loadAd must run first, because it creates the ad and attaches the callbacks. After each close or
 * failed display, the callbacks request a new ad. Failed loads are retried after a growing delay.
 * showAd stores the caller's listener, so callbacks report to whichever listener was set most
 * recently.
 */
package ads

import android.app.Activity
import android.os.Handler
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import ih.AdEventTracker
import app.logging.AdLogger
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

class InterstitialAdManager {

    private var ad: MaxInterstitialAd? = null
    /**
     * Counts load failures in a row, and onAdLoaded resets it. It is a Double so it can go
     * straight into pow.
     */
    private var retryCount = 0.0
    var listener: AdListener? = null


    fun loadAd(activity: Activity) {

        if (ad == null) {

            ad = MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", activity)
            ad?.setListener(object : MaxAdListener {
                override fun onAdClicked(maxAd: MaxAd) {

                    AdEventTracker.trackClick("insert_max")

                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    // The parameter named ad hides the field, so the field is reached through the
                    // outer this to request a new ad.
                    this@InterstitialAdManager.ad?.loadAd()
                    AdLogger.log("MaxInsertAdManager onAdDisplayFailed() error:$error")
                    listener?.onAdFailed()

                }

                override fun onAdDisplayed(maxAd: MaxAd) {
                    listener?.onAdDisplayed()
                    AdEventTracker.trackDisplayed("insert_max")

                }

                override fun onAdHidden(maxAd: MaxAd) {

                    ad?.loadAd()
                    listener?.onAdClose()
                    AdEventTracker.trackHidden("insert_max")

                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {

                    AdLogger.log("MaxInsertAdManager onAdLoadFailed() error:$error")
                    retryCount++

                    // Exponential backoff, capped at 2^6 seconds
                    val delayMillis = TimeUnit.SECONDS.toMillis(
                        2.0.pow(min(6.0, retryCount)).toLong()
                    )
                    // For example, the first failure waits 2^1 = 2 s and the third waits 8 s. From
                    // the sixth failure on, the delay stays at 64 s.
                    Handler().postDelayed(
                        { ad?.loadAd() },
                        delayMillis
                    )
                    AdEventTracker.trackLoadFailed("insert_max")

                }

                override fun onAdLoaded(maxAd: MaxAd) {

                    retryCount =0.0
                    AdEventTracker.trackLoaded("insert_max")
                }

            })
        }
        ad?.loadAd()
        AdEventTracker.trackLoad("insert_max", "", "")
    }

    fun showAd(activity: Activity, onAdListener: AdListener) {
        this.listener = onAdListener
        // If no ad is ready, a load is started and the new listener is told of failure at once,
        // without waiting for that load.
        if (ad?.isReady == true) {

            ad?.showAd()

        } else {
            loadAd(activity)
            listener?.onAdFailed()
        }


    }

    companion object {
        interface AdListener{

            fun onAdFailed()
            fun onAdDisplayed()
            fun onAdClose()
        }
    }
}
