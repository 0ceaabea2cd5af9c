/*
 * Makes a new formatter on each call, since SimpleDateFormat is not thread-safe; Locale.US keeps
 * the digits ASCII.
 */
package dateutil

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {

    /** A time in ms as its local date, e.g. "2024-05-01". */
    @JvmStatic
    fun format(time: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(time))
}
