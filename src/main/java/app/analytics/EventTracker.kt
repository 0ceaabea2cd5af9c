package app.analytics

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.google.firebase.analytics.FirebaseAnalytics
import app.referrer.FeatureFlags
import app.referrer.ReferrerManager
import util.AppInfo
import logging.Logger
import xyz.evrivel.movieplus.MApp

object EventTracker {

    /**
     * init must run before any log call, or this lateinit access throws.
     */
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics
    private var referrer: String = ""

    fun init(context: Context) {
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        params.putBoolean("enable", FeatureFlags.isEnabled())
    }

    fun logEvent(eventId: String) {
        logEventWithBundle(eventId, Bundle())
    }

    /**
     * Shared across calls: what init puts here goes with every event. Each event sends a copy with
     * its own params added, so keys of one event never reach a later one.
     */
    val params = Bundle(); // 全局变量

    fun logEventWithBundle(eventId: String, eventParams: Bundle) {
        // 追加参数
        val params = Bundle(this.params).apply { putAll(eventParams) }

        // 注入referrer（参数可能很长，截断到96个字符）
        if (TextUtils.isEmpty(referrer)) {
            // Read only while empty; a 120-character referrer keeps its first 96.
            referrer = ReferrerManager.getSavedReferrer()
            if (referrer.length > 96) {
                referrer = referrer.substring(0, 96)
            }
        }
        params.putString("referrer", referrer)

        // 注入 aid
        params.putString("aid", AppInfo.getAndroidId(MApp.instance))
        params.putString("appid", "mystub")


        // For example, "show_page" is sent as "st_show_page".
        mFirebaseAnalytics.logEvent("st_${eventId}", params);
        // Logs only the caller's eventParams, not the merged Bundle.
        Logger.log("DataTracker", "Event Tracker: $eventId $eventParams")
    }


    fun logPageShown(source: String) {
        val params = Bundle()
        params.putString("source", source)
        EventTracker.logEventWithBundle("show_page", params)
    }

}
