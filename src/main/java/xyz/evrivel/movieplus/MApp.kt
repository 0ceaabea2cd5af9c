/*
 * Sets the shared instance, then starts analytics and the finder, and registers a callback that
 * counts started activities. When that count drops to zero outside a configuration change, the
 * next start shows the foreground ad.
 */
package xyz.evrivel.movieplus

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.ads2.PreloadManager
import app.analytics.EventTracker
import ca.da.finder.FinderManager

class MApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set before the init calls, so anything they run can already read MApp.instance.
        instance = this
        EventTracker.init(this)
        FinderManager.init(this)
        registerActivityLifecycleCallbacks(ForegroundAdCallbacks())
    }

    /** Shows the enter-foreground ad when the app comes back from the background (not at cold start or on rotation). */
    private class ForegroundAdCallbacks : ActivityLifecycleCallbacks {
        private var started = 0
        private var wentToBackground = false

        override fun onActivityStarted(activity: Activity) {
            // The post-increment tests the count as it was before this start, so only the first
            // start after all activities stopped can show the ad.
            if (started++ == 0 && wentToBackground) PreloadManager.getFullAdManager().showEnterForegroundAd(activity)
        }

        override fun onActivityStopped(activity: Activity) {
            if (--started == 0) wentToBackground = !activity.isChangingConfigurations
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        @JvmStatic
        lateinit var instance: MApp
    }
}
