package xyz.evrivel.movieplus

import android.app.Application
import app.analytics.EventTracker
import ca.da.finder.FinderManager

class MApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        EventTracker.init(this)
        FinderManager.init(this)
    }

    companion object {
        @JvmStatic
        lateinit var instance: MApp
    }
}
