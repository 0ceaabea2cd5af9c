/*
 * Passes each banner ad view event, with the possibly null listener that would receive it and the
 * ad info, to a static handler; all handlers ignore their arguments and return at once.
 */
package app.ads

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener

/**
 * No-op default handlers for banner ad view listener events.
 */
object BannerAdEvents {

    @JvmStatic
    fun onAdLoaded(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    fun onAdDisplayed(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    fun onAdLoadFailed(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo, error: LevelPlayAdError) {
    }

    @JvmStatic
    fun onAdClicked(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    fun onAdExpanded(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    fun onAdCollapsed(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) {
    }
}
