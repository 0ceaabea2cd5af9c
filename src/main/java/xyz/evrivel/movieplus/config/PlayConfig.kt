/*
 * Holds play settings as read-only vals: four empty lists and needSim set to true.
 */
package xyz.evrivel.movieplus.config

import androidx.annotation.Keep

@Keep
class PlayConfig {
    val language: List<String> = ArrayList()
    val needSim = true
    val verCodes: List<Long> = ArrayList()
    val channels: List<String> = ArrayList()
    val searchCodes: List<String> = ArrayList()
}
