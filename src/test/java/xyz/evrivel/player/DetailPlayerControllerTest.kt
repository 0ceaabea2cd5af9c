/*
 * Plays one stream through DetailPlayerController on a GSYExoSubTitleVideoView set as the content
 * of a bare FragmentActivity. It checks the view's play state, how often the listener's onStart
 * fires, and how often the watch limit is asked. The limit is timed on wall-clock play time, so
 * watch() both sleeps and advances the main looper. The steps run in a fixed order: play, pause,
 * resume, stop, then the activity's own pause, resume and destroy.
 */
package xyz.evrivel.player

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The detail player's play states (a stop blocks resumes) and its watch limit (counted while playing only). */
@RunWith(RobolectricTestRunner::class)
class DetailPlayerControllerTest {
    private val looper get() = shadowOf(Looper.getMainLooper())

    /** Plays for about [millis] of wall-clock time (the watch limit is timed by it), ticking the player's clock. */
    private fun watch(millis: Long) = repeat((millis / 200).toInt()) { Thread.sleep(200); looper.idleFor(Duration.ofMillis(200)) }

    @Test
    fun playStatesAndWatchLimit() {
        val c = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val view = GSYExoSubTitleVideoView(c.get(), null).also { c.get().setContentView(it) }
        val controller = DetailPlayerController(c.get(), view, c.get())
        var starts = 0
        var limits = 0
        controller.setPlaybackListener(object : DetailPlayerController.PlaybackListener {
            override fun onQuitFullscreen() {}
            override fun onProgress(progress: Long) {}
            override fun onComplete() {}
            override fun onEnterFullscreen() {}
            override fun onStart() { starts++ }
        })
        controller.setWatchLimit(object : DetailPlayerController.WatchLimit {
            // Every check is counted and reports the limit as reached, so limits tells how many
            // times the controller asked. The limit is 1500 ms.
            override fun isLimitReached(): Boolean { limits++; return true }
            override fun getLimitDuration(): Long = 1500
        })

        controller.playVideo("https://video-api.example/hls/a.m3u8", "A", "https://video-api.example/sub/a.vtt", 0)
        looper.idle()
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, view.getCurrentState())
        assertEquals(1, starts)
        assertEquals("https://video-api.example/sub/a.vtt", view.getSubTitle())
        // 2600 ms of play passes the 1500 ms limit, and exactly one check is expected.
        watch(2600)
        assertEquals(1, limits)

        controller.pausePlayback()
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PAUSE, view.getCurrentState())
        watch(2000) // paused time is not counted
        controller.resumePlayback()
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, view.getCurrentState())
        watch(1000)
        // Play time is now about 3600 ms, yet limits stays at 1: the limit is asked only once.
        assertEquals(1, limits)

        controller.stopPlayback()
        // After stopPlayback, neither resumePlayback nor the activity's pause and resume may start
        // play again, so the state stays PAUSE.
        controller.resumePlayback()
        c.pause().resume()
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PAUSE, view.getCurrentState())
        // About 2600 + 1000 = 3600 ms were played, so the position must be at least 3000 ms.
        assertTrue(controller.getCurrentPosition() >= 3000)
        c.pause().stop().destroy()
        // Destroying the activity returns the view to its NORMAL state.
        assertEquals(GSYVideoPlayer.CURRENT_STATE_NORMAL, view.getCurrentState())
    }
}
