/*
 * Reads the device id and this package's version. Each getter returns an empty string or 0 instead
 * of null when the context or the value is missing.
 */
package util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

object AppInfo {

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    @JvmStatic
    fun getVersionName(context: Context?): String {
        context ?: return ""
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    @JvmStatic
    fun getVersionCode(context: Context?): Long {
        context ?: return 0
        // PackageInfo.longVersionCode exists from API level 28.
        return context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
    }
}
