// Stand-in for Unity LevelPlay's banner ad view listener: the app only passes it through
// (BannerAdEvents) and calls none of its members.
package com.unity3d.mediation.banner;

public interface LevelPlayBannerAdViewListener {
}
