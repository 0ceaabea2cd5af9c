/*
 * Keeps one process-wide map of config strings, seeded from DEFAULTS and locked on itself for
 * every read and write, so a value set at runtime is seen by all callers.
 */
package app.dsl

/**
 * Remote config values by key. Nothing is fetched: the defaults below ship with the app, and
 * setString replaces a value. An unknown key reads as "".
 */
class RemoteConfig private constructor() {
    /**
     * HashMap copies the entries, so setString never changes DEFAULTS itself.
     */
    private val values = HashMap(DEFAULTS)

    fun getString(key: String): String = synchronized(values) { values[key] ?: "" }

    fun setString(key: String, value: String) {
        synchronized(values) { values[key] = value }
    }

    companion object {
        /** Our_Ad_Config: the promo dialog's settings (read by MainActivity), off by default. */
        private val DEFAULTS = mapOf("Our_Ad_Config" to """{"Enable_Future":false}""")
        /**
         * Must stay below DEFAULTS: companion fields initialise in order, and the constructor
         * copies DEFAULTS.
         */
        private val instance = RemoteConfig()

        @JvmStatic
        fun getInstance(): RemoteConfig = instance
    }
}
