/*
 * Checks what EventTracker sends to Firebase. Event names get the "st_" prefix. Each event carries
 * the referrer read from the "referrer" preferences, the Android id as aid, and appid. A page
 * shown by SplashActivity adds its source. The referrer is cut to 96 characters. Reflection clears
 * the tracker's static referrer so that each test reads the value it has just saved.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import android.provider.Settings
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import xyz.evrivel.movieplus.MApp
import xyz.evrivel.movieplus.SplashActivity

/** J19: events go to Firebase as "st_"+event with the merged params, the referrer, the Android id and appid. */
@RunWith(RobolectricTestRunner::class)
class EventTrackerTest {

    @After
    fun forgetReferrer() {
        // Sets the private static field to "", so the next event picks up whatever referrer
        // saveReferrer writes.
        EventTracker::class.java.getDeclaredField("referrer").apply { isAccessible = true }.set(null, "")
    }

    private fun saveReferrer(referrer: String) {
        forgetReferrer()
        // commit() writes synchronously, so the value is in place before the tracker reads it.
        MApp.instance.getSharedPreferences("referrer", Context.MODE_PRIVATE).edit().putString("referrer", referrer).commit()
    }

    private fun last() = FirebaseAnalytics.getLoggedEvents().last()

    @Test
    fun pageShownAndLaterEventsCarryMergedParams() {
        Settings.Secure.putString(MApp.instance.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        saveReferrer("utm_source=test")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Takes the latest page-shown event, since setup may log other events after it.
        val shown = FirebaseAnalytics.getLoggedEvents().last { it.name == "st_show_page" }.params
        assertEquals("splash", shown.getString("source"))
        assertEquals("utm_source=test", shown.getString("referrer"))
        assertEquals("a1b2c3", shown.getString("aid"))
        assertEquals("mystub", shown.getString("appid"))

        EventTracker.logEventWithBundle("clicked", Bundle().apply { putString("item", "7") })
        assertEquals("st_clicked", last().name)
        assertEquals("7", last().params.getString("item"))
        // An event logged by hand carries only its own bundle plus the shared params; the splash
        // page's "source" does not carry over.
        assertNull(last().params.getString("source"))
        assertTrue(last().params.containsKey("enable"))
    }

    @Test
    fun referrerIsCutTo96Characters() {
        // 95 "r" plus "xyz" makes 98 characters; the expected referrer is the first 96, ending in
        // one "x".
        val long = "r".repeat(95) + "xyz"
        saveReferrer(long)
        EventTracker.logEvent("one")
        assertEquals(long.take(96), last().params.getString("referrer"))
        // A referrer of exactly 96 characters passes unchanged.
        saveReferrer("x".repeat(96))
        EventTracker.logEvent("two")
        assertEquals("x".repeat(96), last().params.getString("referrer"))
    }
}
