/*
 * Holds the string fields cnt and timeout; @Keep stops code shrinking from removing or renaming
 * them.
 */
package xyz.evrivel.movieplus.ad

import androidx.annotation.Keep

@Keep
data class AdConfigBean(var cnt: String, var timeout: String) {
}
