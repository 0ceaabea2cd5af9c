/*
 * Static wrappers over android.util.Log. The one-argument log uses a fixed tag, and the Throwable
 * variants log its toString along with its stack trace.
 */
package logging

import android.util.Log

object Logger {

    private const val TAG = "Logger2"

    @JvmStatic
    fun log(msg: String) {
        Log.i(TAG, msg)
    }

    @JvmStatic
    fun log(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun error(tag: String, t: Throwable) {
        Log.e(tag, t.toString(), t)
    }

    @JvmStatic
    fun d(tag: String, t: Throwable) {
        Log.d(tag, t.toString(), t)
    }
}
