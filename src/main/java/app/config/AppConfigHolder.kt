/*
 * Creates the config once, on first use, so every caller shares that same instance.
 */
package app.config

import xyz.evrivel.movieplus.config.BaseConfig

/** The app's one BaseConfig (with its AdConfig), starting from the defaults in BaseConfig. */
object AppConfigHolder {
    private val config = BaseConfig()

    @JvmStatic
    fun getConfig(): BaseConfig = config
}
