// Stand-in for AppLovin MAX's MaxRewardedAd: one instance per ad unit id; see FullscreenAdStandIn
// for the load/show flow. A shown ad plays to the end: the video starts when displayed and, before
// it closes, completes and rewards the user.
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends FullscreenAdStandIn {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();
    private MaxRewardedAdListener listener;

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId, MaxAdFormat.REWARDED);
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = instances.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            instances.put(adUnitId, ad);
        }
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    @Override
    MaxAdListener listener() {
        return listener;
    }

    @Override
    void onShown(MaxAd ad) {
        if (listener != null) listener.onRewardedVideoStarted(ad);
    }

    @Override
    void onClosing(MaxAd ad) {
        if (listener != null) {
            listener.onRewardedVideoCompleted(ad);
            // This stub grants the same fixed amount of 1 on every close, unlike the SDK, which
            // passes the reward configured for the ad unit.
            listener.onUserRewarded(ad, new MaxReward("", 1));
        }
    }
}
