/*
 * Checks the feature card's expand steps and FeatureActivity's paged list against StandInServers.
 * The card test clicks layExpand four times and records the item count with the label after each
 * click. openAll builds the activity from a FeatureBean extra and scrolls to the last item to ask
 * for the next page. It then waits on the server's request log and idles a little longer, so the
 * answer reaches the adapter before the titles are read.
 */
package xyz.evrivel.movieplus.discover.feature

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import discover.DiscoverRun.requests
import testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import stubs.host.StandInServers
import java.time.Duration
import xyz.evrivel.movieplus.R
import xyz.evrivel.movieplus.bean.FeatureBean
import xyz.evrivel.movieplus.discover.MovieGridAdapter
import xyz.evrivel.movieplus.search.SearchActivity

/** FeatureCardView's More/Less steps and FeatureActivity's paged full list with its back and search buttons (J6). */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class FeatureCardTest {

    @Test
    fun moreGrowsBySixUntilAllThenLessGoesBackToSix() {
        StandInServers.start()
        val card = FeatureCardView(Robolectric.buildActivity(Activity::class.java).setup().get())
        card.bindCard(FeatureBean(103, "Trending Today", "", false, false, "")) // 20 movies and shows
        val grid = card.requireViewById<RecyclerView>(R.id.recyclerView).adapter!!
        waitFor("card") { grid.itemCount > 0 }
        val steps = (1..4).map {
            card.requireViewById<View>(R.id.layExpand).performClick()
            "${grid.itemCount} " + card.requireViewById<TextView>(R.id.tvExpand).text
        }
        // Twenty items, six at a time: 6, 12, 18, then all 20 with the label turned to Less, and
        // one more click back to 6 with More.
        assertEquals(listOf("12 More TV Shows", "18 More TV Shows", "20 Less TV Shows", "6 More TV Shows"), steps)
    }

    /** Opens the feature's full list and scrolls to its end until the second page (the sent-th such request) is answered. */
    private fun openAll(bean: FeatureBean, secondPage: String, sent: Int): FeatureActivity {
        StandInServers.start()
        val all = Robolectric.buildActivity(FeatureActivity::class.java, Intent().putExtra("KEY_FEATURE_BEAN", bean)).setup().get()
        val list = all.binding.refreshLayout.recyclerView
        waitFor("first page") { all.titles.isNotEmpty() }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // Waiting on the request count rather than the list size also works when page 2 adds
        // nothing, as it does for the list feature.
        waitFor("second page") { requests(secondPage).size == sent }
        // Fifteen rounds of 20 ms looper time and sleep give the answered page time to reach the
        // adapter.
        repeat(15) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
        return all
    }

    private val FeatureActivity.titles get() = (binding.refreshLayout.recyclerView.adapter as MovieGridAdapter).data.map { it.showTitle }

    @Test
    fun allListsEveryPageButAListFeatureOnlyItsFirst() {
        val popular = openAll(FeatureBean(101, "Popular Movies", "", false, true, ""), "popularity.desc&page=2&", 1)
        // 24 titles means the second page was appended to the first.
        assertEquals(24, popular.titles.size)
        popular.binding.laySearch.performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(popular).nextStartedActivity.component!!.className)
        popular.binding.ivBack.performClick()
        assertTrue(popular.isFinishing)
        // A list has one page: the same items come again as page 2 and are not added.
        assertEquals(listOf("Kami no Chochin", "The Quiet Harbor", "Deep Roots"),
            openAll(FeatureBean(106, "Best Movies of 2021", "", true, true, ""), "/list/8208792?", 2).titles)
    }
}
