/*
 * Records MREC banner events with AdEventTracker under one tag and logs load failures. Collapse,
 * expand and display-failure events are ignored, and nothing here retries a failed load.
 */
package ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import ih.AdEventTracker
import app.logging.AdLogger

class MercsAdListener : MaxAdViewAdListener {
    override fun onAdCollapsed(ad: MaxAd) {}
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
    override fun onAdExpanded(ad: MaxAd) {}

    override fun onAdClicked(ad: MaxAd) {
        AdEventTracker.trackClick("mercs_max")
    }

    override fun onAdDisplayed(ad: MaxAd) {
        AdEventTracker.trackDisplayed("mercs_max")
    }

    override fun onAdHidden(ad: MaxAd) {
        AdEventTracker.trackHidden("mercs_max")
    }

    /**
     * Only reports and logs the failure; no further load is scheduled from here.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        AdEventTracker.trackLoadFailed("mercs_max")
        AdLogger.log("MaxMERCsAdManager $error")
    }

    override fun onAdLoaded(ad: MaxAd) {
        AdEventTracker.trackLoaded("mercs_max")
    }


}
