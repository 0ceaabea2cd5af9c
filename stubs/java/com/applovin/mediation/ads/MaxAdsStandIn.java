// Stand-in switch for the AppLovin MAX stand-ins (not part of the real SDK). By default every ad
// load fills; only a test's own call sets noFill, which makes every load fail with "No Fill".
// No ad request leaves the device.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxError;

public final class MaxAdsStandIn {
    public static volatile boolean noFill = false;

    static final int NO_FILL = 204;
    static final int NOT_READY = -24;

    private MaxAdsStandIn() {
    }

    static MaxError noFillError() {
        return new MaxError(NO_FILL, "No Fill");
    }
}
