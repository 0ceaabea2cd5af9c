/*
 * Drives FullScreenAdManager and PreloadManager on a paused main looper and reads what happened
 * from two places. The callback records "loaded", "failed" and "closed" in order. The Firebase
 * events are reduced by adEvents to "step:type" strings. The first test follows the splash
 * preload, the detail ad and the foreground ad with its interval. The second follows fallthrough
 * across a type list and the block while an ad shows. The third checks which types preloadAds
 * loads for a given preloadTypeList.
 */
package app.ads2

import android.app.Activity
import android.os.Looper
import app.adloader.FullAdLoaderHub
import app.config.AppConfigHolder
import com.applovin.mediation.ads.MaxAdsStandIn
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import xyz.evrivel.movieplus.SplashActivity

/** J18: preloading, one full-screen ad at a time through the scene's type list, the foreground ad and its interval. */
@RunWith(RobolectricTestRunner::class)
class FullScreenAdManagerTest {
    /**
     * A getter, so each use fetches the shadow of the current main looper.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())
    private val calls = mutableListOf<String>()
    private val callback = object : FullScreenAdManager.AdCallback {
        override fun onAdLoaded() { calls += "loaded" }
        override fun onAdFailed() { calls += "failed" }
        override fun onAdClose() { calls += "closed" }
    }

    /**
     * Runs before and after every test, so no test inherits noFill, a preload list, or a recent
     * show time that would suppress the foreground ad.
     */
    @Before
    @After
    fun reset() {
        MaxAdsStandIn.noFill = false
        AppConfigHolder.getConfig().adConfig.preloadTypeList = ArrayList()
        PreloadManager.getFullAdManager().lastShowTime = 0
    }

    /** The ad events ("step:type") that block logs. */
    private fun adEvents(block: () -> Unit): List<String> {
        // A snapshot of the events already logged. Only events absent from it count as produced by
        // the block.
        val before = FirebaseAnalytics.getLoggedEvents().toSet()
        block()
        // For example, an "st_ad_loaded" event whose ad_type is "insert_max" becomes
        // "loaded:insert_max".
        return FirebaseAnalytics.getLoggedEvents().filter { it !in before && it.name.startsWith("st_ad_") }
            .map { it.name.removePrefix("st_ad_") + ":" + it.params.getString("ad_type") }
    }

    @Test
    fun splashPreloadsThenDetailAndForegroundAdsShow() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java)
        // The preload list is empty after reset, so the splash is expected to load all three
        // types.
        assertEquals(setOf("loaded:reward_max", "loaded:insert_max", "loaded:mercs_max"),
            adEvents { splash.setup(); looper.idle() }.filter { it.startsWith("loaded") }.toSet())

        // Shown from the preloaded interstitial: "loaded" reaches the callback at once, and the
        // close happens only when the looper is idled.
        PreloadManager.getFullAdManager().showEnterDetailAd(splash.get(), callback)
        assertEquals(listOf("loaded"), calls)
        // closing reloads the interstitial
        assertEquals(listOf("hidden:insert_max", "loaded:insert_max"), adEvents { looper.idle() })
        assertEquals(listOf("loaded", "closed"), calls)

        // back from the background: the foreground ad, once insertAdInterval has passed since the last one
        assertEquals(listOf<String>(), adEvents { splash.pause().stop(); splash.restart().resume(); looper.idle() })
        // Moves the last show back by one full insertAdInterval, so the next foreground return
        // counts as due.
        PreloadManager.getFullAdManager().lastShowTime -= AppConfigHolder.getConfig().adConfig.insertAdInterval
        assertEquals(listOf("displayed:insert_max", "hidden:insert_max", "loaded:insert_max"),
            adEvents { splash.pause().stop(); splash.restart().resume(); looper.idle() })
    }

    @Test
    fun sequenceFallsThroughBlocksWhileShowingAndKeepsTheInterval() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A fresh manager, so its lastShowTime and showing state are apart from the shared one
        // used by PreloadManager.
        val manager = FullScreenAdManager()
        val types = listOf("insert_max", "reward_max")
        MaxAdsStandIn.noFill = true
        // Three sequences with no callback run while noFill is on, each followed by idling the
        // looper; the assertions below expect every type to fail after them.
        repeat(3) { manager.showAdSequence(activity, "drain", types, null); looper.idle() }

        // every type fails: each is tried (and reloaded), then onAdFailed once
        assertEquals(listOf("load:insert_max", "load:reward_max"), adEvents { manager.showAdSequence(activity, "t", types, callback) })
        assertEquals(listOf("failed"), calls)
        looper.idle()

        MaxAdsStandIn.noFill = false
        // Only the rewarded type is loaded again, so insert_max still has nothing ready.
        FullAdLoaderHub.getRewardedManager().loadAd(activity)
        looper.idle()
        calls.clear()
        // insert_max has nothing, so it reloads and the sequence falls through to reward_max,
        // which displays.
        assertEquals(listOf("load:insert_max", "displayed:reward_max"), adEvents { manager.showAdSequence(activity, "t", types, callback) })
        // while it shows, nothing else starts
        assertEquals(listOf<String>(), adEvents { manager.showAdSequence(activity, "t", types, callback) })
        looper.idle() // closes it, and the rewarded ad reloads
        assertEquals(listOf("loaded", "closed"), calls)

        // Sets the last show so that only insertAdInterval minus 1000 ms has passed, which is too
        // soon: calls must stay ["loaded", "closed"].
        manager.lastShowTime = System.currentTimeMillis() - AppConfigHolder.getConfig().adConfig.insertAdInterval + 1000
        manager.showEnterForegroundAd(activity, callback)
        assertEquals(listOf("loaded", "closed"), calls)
        // Another 1000 ms back makes the full interval pass, so the foreground ad shows and the
        // callback adds "loaded".
        manager.lastShowTime -= 1000
        manager.showEnterForegroundAd(activity, callback)
        assertEquals(listOf("loaded", "closed", "loaded"), calls)
        // Lets the shown ad close before the test ends.
        looper.idle()
    }

    @Test
    fun preloadsTheListedTypesOrAllWhenTheListIsEmpty() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val loaded = { adEvents { PreloadManager.preloadAds(activity, false); looper.idle() }.filter { it.startsWith("loaded") }.toSet() }
        // "unknown" matches no ad type and loads nothing; only the two listed known types are
        // expected.
        AppConfigHolder.getConfig().adConfig.preloadTypeList = listOf("mercs_max", "insert_max", "unknown")
        assertEquals(setOf("loaded:mercs_max", "loaded:insert_max"), loaded())
        AppConfigHolder.getConfig().adConfig.preloadTypeList = listOf("reward_max")
        assertEquals(setOf("loaded:reward_max"), loaded())
        // An empty list means every type is preloaded.
        AppConfigHolder.getConfig().adConfig.preloadTypeList = listOf()
        assertEquals(setOf("loaded:reward_max", "loaded:insert_max", "loaded:mercs_max"), loaded())
    }
}
