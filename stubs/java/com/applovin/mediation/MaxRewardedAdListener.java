// Stand-in for AppLovin MAX's MaxRewardedAdListener, in the older shape that still has the
// video started/completed callbacks that RewardedAdManager overrides.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onRewardedVideoStarted(MaxAd ad);

    void onRewardedVideoCompleted(MaxAd ad);

    void onUserRewarded(MaxAd ad, MaxReward reward);
}
