/*
 * Opens links with an ACTION_VIEW intent, trying the store link first and the web link second, and
 * tells whether a package is installed by asking PackageManager for its info.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

object AppLinkRouter {

    @JvmStatic
    fun isInstalled(context: Context, packageName: String): Boolean = try {
        // Flags 0 asks for no extra details, since only whether the lookup succeeds matters;
        // package visibility rules on newer Android can make an installed package look missing.
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** Opens marketUrl; when nothing handles it, opens jumpUrl instead. */
    @JvmStatic
    fun openLink(context: Context, marketUrl: String, jumpUrl: String) {
        // The result for jumpUrl is dropped, so when both fail nothing is shown.
        if (!view(context, marketUrl)) view(context, jumpUrl)
    }

    private fun view(context: Context, url: String): Boolean = try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // A context that is not an activity has no task to start into, so without NEW_TASK
        // startActivity throws.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        true
    } catch (e: Exception) {
        false
    }
}
