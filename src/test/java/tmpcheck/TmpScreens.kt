package tmpcheck

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import discover.DiscoverRun
import discover.DiscoverRun.filter
import discover.DiscoverRun.page
import discover.DiscoverRun.tab
import discover.DiscoverRun.tap
import discover.DiscoverRun.titles
import discover.DiscoverRun.waitFor
import java.io.File
import movie.MovieFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import stubs.host.StandInServers
import xyz.evrivel.movieplus.R
import xyz.evrivel.movieplus.bean.FeatureBean
import xyz.evrivel.movieplus.discover.feature.FeatureActivity

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class TmpScreens {
    private fun save(activity: Activity, name: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("/tmp/discover-$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
    private fun settle() = repeat(40) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(50) }

    @Test
    fun shots() {
        StandInServers.start()
        val a = Robolectric.buildActivity(FeatureActivity::class.java, Intent().putExtra("KEY_FEATURE_BEAN", FeatureBean(103, "Trending Today", "", false, false, ""))).setup().get()
        settle(); save(a, "all")
        val d = DiscoverRun.start()
        d.tab("Movie").performClick()
        val m = d.page<MovieFragment>()
        waitFor("p1") { m.binding.refreshLayout.titles().size == 13 }
        m.filter(R.id.genres_filter_view).tap("Crime")
        settle(); save(m.requireActivity(), "crime")
    }
}
