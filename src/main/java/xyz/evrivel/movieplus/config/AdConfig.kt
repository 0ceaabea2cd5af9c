/*
 * Holds ad settings as mutable fields with defaults: two intervals, a preload list, one ad type
 * per scene and, for each of three scenes, a four-entry list of ad types.
 */
package xyz.evrivel.movieplus.config

import androidx.annotation.Keep

@Keep
class AdConfig {

    /**
     * 10 * 60 * 1000 is 600000, ten times the 60000 below.
     */
    var playerAdInterval: Long = 10 * 60 * 1000
    var insertAdInterval: Long = 60 * 1000

    var preloadTypeList: List<String> = ArrayList()

    var enterForegroundSceneAdType = "reward_max"
    var enterDetailSceneAdType = "reward_max"
    var playingSceneAdType = "reward_max"

    val enterForegroundSceneAdTypeList = mutableListOf(
        "insert_max",
        "reward_max",
        "insert_max",
        "reward_max"
    )
    val enterDetailSceneAdTypeList = mutableListOf(
        "insert_max",
        "reward_max",
        "insert_max",
        "reward_max"
    )

    val playingSceneAdTypeList = mutableListOf(
        "reward_max",
        "reward_max",
        "insert_max",
        "insert_max"
    )
}
