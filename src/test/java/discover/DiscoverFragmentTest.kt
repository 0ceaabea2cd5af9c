/*
 * Clicks each title of the Discover tab strip, waits for the ViewPager to settle on that page, and
 * checks the analytics page event and every title's colour. It then opens Search from the search
 * bar.
 */
package discover

import com.google.firebase.analytics.FirebaseAnalytics
import discover.DiscoverRun.tab
import testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import xyz.evrivel.movieplus.search.SearchActivity
import xyz.evrivel.movieplus.view.ScaleTransitionPagerTitleView

/** J5: the Discover tab strip selects and refreshes its pages; the search bar opens Search. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class DiscoverFragmentTest {

    /**
     * The source param of the latest st_show_page event in FirebaseAnalytics' logged events names
     * the page shown last.
     */
    private fun lastPageShown() = FirebaseAnalytics.getLoggedEvents().last { it.name == "st_show_page" }.params.getString("source")

    @Test
    fun tabsSelectAndRefreshTheirPagesAndSearchOpens() {
        val discover = DiscoverRun.start()
        val titles = listOf("Feature", "Movie", "TV Shows", "Animation").map { discover.tab(it) as ScaleTransitionPagerTitleView }
        // No two clicks in a row pick the same page, so each click has to move the pager.
        for ((index, source) in listOf(1 to "movie_tab", 2 to "tv_tab", 3 to "anim_tab", 0 to "feature_tab")) {
            titles[index].performClick()
            // A scrollX that divides evenly by the width means the pager has come to rest on a
            // page boundary rather than midway.
            waitFor("page $index") { discover.binding.viewPager.currentItem == index && discover.binding.viewPager.scrollX % discover.binding.viewPager.width == 0 }
            assertEquals(source, lastPageShown())
            titles.forEachIndexed { i, title -> assertEquals(if (i == index) title.selectedColor else title.normalColor, title.currentTextColor) }
        }
        discover.binding.laySearch.performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(discover.requireActivity()).nextStartedActivity.component!!.className)
    }
}
