/*
 * Starts Discover on the Feature page and checks two sources of content: the banner of 20 movies
 * and the 15 cards under it. It checks that a banner page and a card cell each open
 * MovieDetailActivity with the matching bean. It then checks that expand doubles the first card
 * from 6 to 12 items and relabels it, and that "all" opens FeatureActivity with that card's
 * FeatureBean.
 */
package app.feature

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.Banner
import discover.DiscoverRun
import discover.DiscoverRun.page
import testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import xyz.evrivel.movieplus.R
import xyz.evrivel.movieplus.bean.FeatureBean
import xyz.evrivel.movieplus.detail.MovieDetailActivity
import xyz.evrivel.movieplus.discover.feature.FeatureActivity
import xyz.evrivel.movieplus.discover.feature.FeatureCardView
import xyz.evrivel.tmdb.beans.TmdbMediaBean

/** J6: the Feature page shows the top movies' banner and the 15 cards, each with the first six of its list. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class FeatureFragmentTest {

    @Test
    fun bannerAndCardsFillAndOpenDetailMoreAndAll() {
        val feature = DiscoverRun.start().page<FeatureFragment>()
        val main = shadowOf(feature.requireActivity())
        val banner = feature.requireView().requireViewById<Banner<*, *>>(R.id.banner)
        // realCount counts the banner's items, not the extra pages a looping banner may add.
        waitFor("banner") { banner.realCount == 20 }
        // The ViewPager2's first child is its internal RecyclerView, which holds the bound page
        // views.
        val pages = banner.viewPager2.getChildAt(0) as RecyclerView
        // Waits until the page at the current item is bound, since performClick needs a real view.
        waitFor("banner page") { pages.findViewHolderForAdapterPosition(banner.viewPager2.currentItem) != null }
        val shown = pages.findViewHolderForAdapterPosition(banner.viewPager2.currentItem)!!.itemView
        shown.performClick()
        val detail = main.nextStartedActivity
        assertEquals(MovieDetailActivity::class.java.name, detail.component!!.className)
        // The title shown on the page must match the bean passed to the detail screen.
        assertEquals(shown.requireViewById<TextView>(R.id.tv_title).text, (detail.getSerializableExtra("KEY_MEDIA_BEAN") as TmdbMediaBean).showTitle)

        // Children 1 to 15 of layContent are the cards; child 0 is skipped.
        val cards = (1..15).map { feature.binding.layContent.getChildAt(it) as FeatureCardView }
        // Reads each card's adapter item count, which is how many cells the card shows now.
        fun shown() = cards.map { it.requireViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount }
        waitFor("cards") { shown().none { it == 0 } }
        // Cards show at most six items; a shorter list shows all it has, down to 1.
        assertEquals(listOf(6, 6, 6, 6, 4, 3, 2, 6, 4, 3, 1, 3, 1, 3, 1), shown())
        assertEquals("Best TV Shows of 2021", cards[6].requireViewById<TextView>(R.id.tvTitle).text)

        val cell = cards[0].requireViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Iron Tide", cell.requireViewById<TextView>(R.id.tv_title).text)
        cell.performClick()
        assertEquals("Iron Tide", (main.nextStartedActivity.getSerializableExtra("KEY_MEDIA_BEAN") as TmdbMediaBean).showTitle)

        cards[0].requireViewById<View>(R.id.layExpand).performClick()
        // Expanding the first card raises it from 6 to 12 shown items.
        assertEquals(12, shown()[0])
        assertEquals("More Movie", cards[0].requireViewById<TextView>(R.id.tvExpand).text)
        cards[0].requireViewById<View>(R.id.layAll).performClick()
        val all = main.nextStartedActivity
        assertEquals(FeatureActivity::class.java.name, all.component!!.className)
        // The "all" link passes the card's FeatureBean, and its id identifies the first card's
        // list.
        assertEquals(101, (all.getSerializableExtra("KEY_FEATURE_BEAN") as FeatureBean).id)
    }
}
