/*
 * Test helpers for the Robolectric suites: a polling wait that drives the paused main looper while
 * background threads finish their work, and a reflective reset of MovieDatabase between tests.
 */
package testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import xyz.evrivel.movieplus.db.MovieDatabase
import java.time.Duration

/** Runs the main looper (and the work it posts) until cond holds; fails after `seconds` with what it waited for. */
fun waitFor(what: String, seconds: Int = 10, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!cond()) {
        check(System.currentTimeMillis() < end) { "timed out: $what" }
        // Idling runs the callbacks posted so far, and the sleep gives real worker threads time to
        // post more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
}

/** Closes and forgets MovieDatabase's instance, so that the next test opens its own. */
fun resetMovieDatabase() {
    MovieDatabase::class.java.getDeclaredField("instance").run { isAccessible = true; (get(null) as MovieDatabase?)?.close(); set(null, null) }
}
