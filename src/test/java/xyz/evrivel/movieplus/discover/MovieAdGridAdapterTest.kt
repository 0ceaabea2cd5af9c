/*
 * Binds the ad row of MovieAdGridAdapter by hand, without a RecyclerView. The row's container must
 * hold the adapter's single MaxAdView, and the load must be logged with ad_type mercs_max. Binding
 * a second holder moves that same view across and leaves the first container empty, since a view
 * can have only one parent.
 */
package xyz.evrivel.movieplus.discover

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import com.applovin.mediation.ads.MaxAdView
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import xyz.evrivel.movieplus.R
import xyz.evrivel.movieplus.bean.ShowsMovieAdWrapper

/** J18: the ad row of the grids holds one MREC banner, loaded once and reused when the row is bound again. */
@RunWith(RobolectricTestRunner::class)
class MovieAdGridAdapterTest {

    @Test
    fun adRowHoldsTheLoadedMrec() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = MovieAdGridAdapter()
        adapter.replaceData(listOf(ShowsMovieAdWrapper(ShowsMovieAdWrapper.TYPE_AD)))
        val parent = FrameLayout(activity)
        // The FrameLayout only gives inflation a parent for layout params; the holder is never
        // attached to it.
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val container = holder.itemView.findViewById<FrameLayout>(R.id.llAdContainer)!!
        assertSame(adapter.adView, container.getChildAt(0) as MaxAdView)
        // last picks the newest st_ad_loaded event, so loads from earlier tests do not count.
        assertEquals("mercs_max", FirebaseAnalytics.getLoggedEvents().last { it.name == "st_ad_loaded" }.params.getString("ad_type"))

        val again = adapter.createViewHolder(parent, adapter.getItemViewType(0))
        adapter.bindViewHolder(again, 0)
        assertSame(adapter.adView, again.itemView.findViewById<FrameLayout>(R.id.llAdContainer)!!.getChildAt(0))
        assertEquals(0, container.childCount)
    }
}
