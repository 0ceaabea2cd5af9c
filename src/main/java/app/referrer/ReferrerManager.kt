/*
 * Opens the private preferences file named referrer through MApp.instance on every call, so no
 * handle is kept here; FeatureFlags reads the same file.
 */
package app.referrer

import android.content.Context
import android.content.SharedPreferences
import xyz.evrivel.movieplus.MApp

object ReferrerManager {

    internal fun prefs(): SharedPreferences = MApp.instance.getSharedPreferences("referrer", Context.MODE_PRIVATE)

    /** The install referrer saved on this device, "" when none is saved. */
    @JvmStatic
    fun getSavedReferrer(): String = prefs().getString("referrer", "") ?: ""
}
