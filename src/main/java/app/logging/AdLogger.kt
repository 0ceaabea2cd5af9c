/*
 * Writes ad messages to logcat at info level, under the caller's tag or the default AdLogger tag.
 */
package app.logging

import android.util.Log

object AdLogger {

    private const val TAG = "AdLogger"

    @JvmStatic
    fun log(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun log(msg: String) {
        Log.i(TAG, msg)
    }
}
