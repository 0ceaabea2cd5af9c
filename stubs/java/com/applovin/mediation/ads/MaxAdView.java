// Stand-in for AppLovin MAX's MaxAdView (banner/MREC): a plain grey box marked "Ad"; loadAd answers on the main
// looper with onAdLoaded, or onAdLoadFailed when MaxAdsStandIn.noFill is set. No ad is fetched.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.FrameLayout;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final MaxAd ad;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, MaxAdFormat format, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        this.ad = new MaxAd(adUnitId, format);
        setBackgroundColor(0xFF3A3F47);
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(0xFFFFFFFF);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (listener == null) return;
            if (MaxAdsStandIn.noFill) {
                listener.onAdLoadFailed(adUnitId, MaxAdsStandIn.noFillError());
            } else {
                listener.onAdLoaded(ad);
            }
        });
    }
}
