/*
 * Builds a 300 by 250 dp MREC ad view and centres it in the given container. It then starts the
 * first load and returns the view so the caller can keep a reference to it.
 */
package ads

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils

object MercsAdManager {
    fun loadBanner(adContainer: FrameLayout, context: Context): MaxAdView {

        val adView = MaxAdView("YOUR_MREC_AD_UNIT_ID", MaxAdFormat.MREC, context.applicationContext)
        adView.setListener(MercsAdListener())

        val widthPx: Int = AppLovinSdkUtils.dpToPx(context, 300)
        val heightPx: Int = AppLovinSdkUtils.dpToPx(context, 250)

        adView.layoutParams = FrameLayout.LayoutParams(widthPx, heightPx, Gravity.CENTER)
        adContainer.addView(adView)

        adView.loadAd()
        return adView

    }
}
