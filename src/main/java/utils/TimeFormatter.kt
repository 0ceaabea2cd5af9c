/*
 * Formats durations as clock text and elapsed times as rough relative phrases, both by integer
 * division.
 */
package utils

import java.util.Locale

object TimeFormatter {

    /** A span in ms as "mm:ss", or "h:mm:ss" from an hour on: 6 min 5 s gives "06:05". */
    @JvmStatic
    fun formatDuration(ms: Long): String {
        val total = ms / 1000
        val h = total / 3600
        val m = total % 3600 / 60
        val s = total % 60
        return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s)
        else String.format(Locale.US, "%02d:%02d", m, s)
    }

    /** How long ago a time in ms was, e.g. "5 min ago". */
    @JvmStatic
    fun formatTime(time: Long): String {
        val minutes = (System.currentTimeMillis() - time) / 60000
        return when {
            // A time in the future gives negative minutes, so it also reads as just now.
            minutes < 1 -> "just now"
            minutes < 60 -> "$minutes min ago"
            // Integer division rounds down: 119 minutes gives 1 hours ago, and 1440 minutes gives
            // 1 days ago.
            minutes < 24 * 60 -> "${minutes / 60} hours ago"
            else -> "${minutes / (24 * 60)} days ago"
        }
    }
}
