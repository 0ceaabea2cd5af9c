/*
 * All callers share one main-looper Handler and one cached thread pool.
 */
package app.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/**
 * Runs blocks on the main thread (now or later) or on a background thread.
 */
object MainThread {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * A cached pool starts threads as needed and reuses idle ones, so background work never waits
     * in a queue.
     */
    private val background = Executors.newCachedThreadPool()

    @JvmStatic
    fun post(block: () -> Unit) {
        handler.post(block)
    }

    @JvmStatic
    fun postDelayed(block: () -> Unit, delayMillis: Long) {
        // The delay counts in uptime, which stops while the device sleeps.
        handler.postDelayed(block, delayMillis)
    }

    @JvmStatic
    fun runOnBackground(block: () -> Unit) {
        background.execute(block)
    }

    @JvmStatic
    fun runOnMain(block: () -> Unit) {
        // On the main thread the block runs at once, before runOnMain returns; from any other
        // thread it is queued, as with post.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else handler.post(block)
    }
}
