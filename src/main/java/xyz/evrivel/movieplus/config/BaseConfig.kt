/*
 * Bundles a default AdConfig with a TMDB key, both read-only vals.
 */
package xyz.evrivel.movieplus.config

import androidx.annotation.Keep

@Keep
class BaseConfig {

    val adConfig = AdConfig()
    val tmdbKey = "YOUR_TMDB_API_KEY"
}
