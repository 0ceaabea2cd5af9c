// Stand-in for Unity LevelPlay's LevelPlayAdError: the app only passes it through (BannerAdEvents).
package com.unity3d.mediation;

public class LevelPlayAdError {
}
