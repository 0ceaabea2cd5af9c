/*
 * Every method ends in send, which puts ad_type into a Bundle and logs the Bundle under the event
 * name through EventTracker; only trackLoad adds more, the scene and the placement.
 */
package ih

import android.os.Bundle
import app.analytics.EventTracker

/**
 * Ad lifecycle events, sent through EventTracker as "ad_<step>" with the ad type (the managers'
 * tags, e.g. "insert_max") under "ad_type".
 */
object AdEventTracker {
    @JvmStatic
    fun trackLoad(adType: String, scene: String, placement: String) {
        val params = Bundle()
        params.putString("scene", scene)
        params.putString("placement", placement)
        send("ad_load", adType, params)
    }

    @JvmStatic
    fun trackLoaded(adType: String) = send("ad_loaded", adType)

    @JvmStatic
    fun trackLoadFailed(adType: String) = send("ad_load_failed", adType)

    @JvmStatic
    fun trackDisplayed(adType: String) = send("ad_displayed", adType)

    @JvmStatic
    fun trackHidden(adType: String) = send("ad_hidden", adType)

    @JvmStatic
    fun trackClick(adType: String) = send("ad_click", adType)

    /**
     * A fresh default Bundle is made for each call that passes none, so params never carry over
     * between events; e.g. trackClick("insert_max") logs ad_click with ad_type=insert_max.
     */
    private fun send(event: String, adType: String, params: Bundle = Bundle()) {
        params.putString("ad_type", adType)
        EventTracker.logEventWithBundle(event, params)
    }
}
