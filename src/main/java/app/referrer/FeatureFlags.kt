/*
 * Reads the flag from the same preferences file as ReferrerManager, anew on each call.
 */
package app.referrer

object FeatureFlags {

    /** The saved "enable" flag beside the referrer; off when none is saved. */
    @JvmStatic
    fun isEnabled(): Boolean = ReferrerManager.prefs().getBoolean("enable", false)
}
