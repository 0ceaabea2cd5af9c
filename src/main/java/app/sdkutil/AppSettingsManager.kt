/*
 * Keeps the settings in a concurrent map keyed by application id, so stores and reads may come
 * from any thread; a later store for the same id replaces the earlier one, and an id never stored
 * reads as null.
 */
package app.sdkutil

import java.util.concurrent.ConcurrentHashMap

/**
 * Settings per application id, kept on the device: a caller stores them with setAppSettings and
 * queryAppSettings reads them back. Nothing is fetched, so a requery reads the same store.
 */
object AppSettingsManager {
    /** eventBindings: the event rules as a JSON object text (see DeprecatedParamFilter). */
    class AppSettings(val eventBindings: String?)

    private val settings = ConcurrentHashMap<String, AppSettings>()

    @JvmStatic
    fun setAppSettings(applicationId: String, appSettings: AppSettings) {
        settings[applicationId] = appSettings
    }

    @JvmStatic
    fun queryAppSettings(applicationId: String, forceRequery: Boolean): AppSettings? = settings[applicationId]
}
