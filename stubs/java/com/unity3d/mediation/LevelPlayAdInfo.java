// Stand-in for Unity LevelPlay's LevelPlayAdInfo: the app only passes it through (BannerAdEvents).
package com.unity3d.mediation;

public class LevelPlayAdInfo {
}
