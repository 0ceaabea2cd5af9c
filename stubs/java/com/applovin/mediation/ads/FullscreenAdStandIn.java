// Stand-in for the shared load/show flow of AppLovin MAX's full-screen ads (MaxInterstitialAd,
// MaxRewardedAd). A load answers on the main looper: onAdLoaded, or onAdLoadFailed when
// MaxAdsStandIn.noFill is set. showAd on a ready ad calls onAdDisplayed at once and onAdHidden on the
// next main-loop pass, as if the user closed it; on an ad that is not ready it calls onAdDisplayFailed.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public abstract class FullscreenAdStandIn {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final MaxAd ad;
    private boolean ready;

    FullscreenAdStandIn(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.ad = new MaxAd(adUnitId, format);
    }

    abstract MaxAdListener listener();

    void onShown(MaxAd ad) {
    }

    void onClosing(MaxAd ad) {
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        handler.post(() -> {
            MaxAdListener l = listener();
            if (MaxAdsStandIn.noFill) {
                if (l != null) l.onAdLoadFailed(adUnitId, MaxAdsStandIn.noFillError());
            } else {
                ready = true;
                if (l != null) l.onAdLoaded(ad);
            }
        });
    }

    public void showAd() {
        MaxAdListener l = listener();
        if (!ready) {
            if (l != null) l.onAdDisplayFailed(ad, new MaxError(MaxAdsStandIn.NOT_READY, "Ad not ready"));
            return;
        }
        ready = false;
        if (l != null) l.onAdDisplayed(ad);
        onShown(ad);
        handler.post(() -> {
            onClosing(ad);
            MaxAdListener h = listener();
            if (h != null) h.onAdHidden(ad);
        });
    }
}
