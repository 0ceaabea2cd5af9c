/*
 * Checks app start. MApp must exist, and SplashActivity hands over to MainActivity after five
 * seconds of looper time. While a lockout is stored in AdProtector's store, the splash opens
 * ForbiddenDialogActivity for a result first and MainActivity only once that result arrives. The
 * After hook clears the store, so a lockout written by one test does not reach another.
 */
package xyz.evrivel.movieplus

import android.app.Activity
import android.os.Looper
import app.ads2.AdProtector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import xyz.evrivel.movieplus.ad.ForbiddenDialogActivity
import java.time.Duration

/** J1: MApp, then SplashActivity, which opens MainActivity after 5 s, or the lockout dialog first. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @After
    fun clearLockout() {
        AdProtector.protectStore.edit().clear().commit()
    }

    @Test
    fun splashOpensMainAfterFiveSeconds() {
        assertTrue(MApp.instance is MApp)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // 4900 ms falls short of five seconds, so nothing has started; the next 200 ms crosses it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900))
        assertNull(shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun lockoutOpensTheDialogAndMainOnlyAfterItsResult() {
        // A count of 1 with a start time of now is a lockout still in force.
        AdProtector.protectStore.edit().putInt("KEY_FORBIDDEN_TIMES", 1)
            .putLong("KEY_START_FORBIDDEN_TIME", System.currentTimeMillis()).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        val dialog = shadowOf(splash).nextStartedActivityForResult
        assertEquals(ForbiddenDialogActivity::class.java.name, dialog.intent.component!!.className)
        assertEquals(111, dialog.requestCode)
        // The result request also shows up once among the started activities; after it nothing
        // else, so MainActivity waits for the result.
        assertEquals(dialog.intent, shadowOf(splash).nextStartedActivity)
        assertNull(shadowOf(splash).nextStartedActivity)

        shadowOf(splash).receiveResult(dialog.intent, Activity.RESULT_OK, null)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
