/*
 * Holds one found URL with its srt, p, source name, referer and an expiry time set four hours
 * after the object is created.
 */
package ca.da.finder

import androidx.annotation.Keep
import java.util.concurrent.TimeUnit

@Keep
data class Link(
    val url: String,
    var srt: String,
    var p: String,
    var source: String,
    var referer: String,
    var timeout: Long = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(4),
) {
    /**
     * Leaves srt and referer empty and sets p to "Default" and source to "Unknown".
     */
    constructor(url: String) : this(
        url,
        "",
        "Default",
        "Unknown",
        "",
        System.currentTimeMillis() + TimeUnit.HOURS.toMillis(4)
    )
}
