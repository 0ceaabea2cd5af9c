/*
 * Checks the lockout screen against values written into both store handles: its countdown text,
 * its ticking, that back is ignored, and how long each lockout count lasts. lockout writes the
 * same count and back-dated start through both handles. open builds a fresh screen each time, and
 * countdown reads its timer text. The After hook clears both handles, so every test starts
 * unlocked.
 */
package xyz.evrivel.movieplus.ad

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import app.ads2.AdProtector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.Preferences
import xyz.evrivel.movieplus.R
import java.time.Duration

/** J2: the lockout screen counts down from the stored count and start, and ends with RESULT_OK. */
@RunWith(RobolectricTestRunner::class)
class ForbiddenDialogActivityTest {

    // Both handles open MMKV "id_ad_protect_mmkv"; AdProtector (an object) keeps the one it opened under the
    // first test's Application, so a test writes through both.
    private val stores get() = listOf(Preferences.store(), AdProtector.protectStore)

    @After
    fun clearLockout() {
        stores.forEach { it.edit().clear().commit() }
    }

    private fun lockout(times: Int, startedMsAgo: Long) = stores.forEach {
        it.edit().putInt("KEY_FORBIDDEN_TIMES", times)
            .putLong("KEY_START_FORBIDDEN_TIME", System.currentTimeMillis() - startedMsAgo).commit()
    }

    private fun open() = Robolectric.buildActivity(ForbiddenDialogActivity::class.java).setup().get()

    private fun ForbiddenDialogActivity.countdown() = findViewById<TextView>(R.id.tv_countdown)!!.text.toString()

    @Test
    fun countdownTicksIgnoresBackAndEndsWithResultOk() {
        // the remaining time comes from the wall clock, the ticks from the main looper
        lockout(2, 10 * 60 * 1000L - 2500)
        // Count 2 lasts ten minutes, as lockoutLengthByCount shows; a start ten minutes minus 2.5
        // s ago leaves 2.5 s, shown as 00:02.
        val dialog = open()
        assertEquals("00:02", dialog.countdown())
        // Both clocks must move: the sleep ages the wall-clock remainder to about 1.5 s, and
        // idling fires the one-second tick, giving 00:01.
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("00:01", dialog.countdown())
        dialog.onBackPressed()
        assertFalse(dialog.isFinishing)
        // Another 1.6 s of wall time takes the remainder past zero, so the next tick finishes the
        // screen.
        Thread.sleep(1600)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(dialog.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).resultCode)
    }

    /** isForbiddenNow (AdProtector's store) and the dialog's text (Preferences.store()) agree for each count. */
    @Test
    fun lockoutLengthByCount() {
        // Count 0 means no lockout, and the screen finishes at once. Counts 1, 2 and 3 last 1, 10
        // and 30 minutes, and 500 ms in they show one second short, rounded down. Count 4 never
        // ends.
        val expected = listOf(0 to "", 1 to "00:59", 2 to "09:59", 3 to "29:59", 4 to "Forever")
        for ((times, text) in expected) {
            lockout(times, 500)
            assertEquals("count $times", times > 0, AdProtector.isForbiddenNow())
            val dialog = open()
            if (times == 0) assertTrue(dialog.isFinishing) else assertEquals(text, dialog.countdown())
        }
        // One second before the full length the lockout still holds, and once the full length has
        // passed it is over.
        for ((times, length) in listOf(1 to 1L, 2 to 10L, 3 to 30L)) {
            lockout(times, length * 60 * 1000 - 1000)
            assertTrue("count $times", AdProtector.isForbiddenNow())
            lockout(times, length * 60 * 1000)
            assertFalse("count $times", AdProtector.isForbiddenNow())
        }
        // Count 4 stays locked a year after its start, and two seconds of ticks leave its text at
        // Forever.
        lockout(4, 365L * 24 * 3600 * 1000)
        assertTrue(AdProtector.isForbiddenNow())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("Forever", open().countdown())
    }
}
