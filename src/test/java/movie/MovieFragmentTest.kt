/*
 * Runs the Movie tab of Discover against StandInServers. It loads page 1 of the grid, scrolls to
 * its end for page 2, narrows the grid with a genre filter and a release-year filter, and opens
 * Detail from a tapped movie. Each step waits on the grid's titles because pages arrive
 * asynchronously, and the log of sent requests shows which query each reload used.
 */
package movie

import discover.DiscoverRun
import discover.DiscoverRun.filter
import discover.DiscoverRun.page
import discover.DiscoverRun.requests
import discover.DiscoverRun.scrollTo
import discover.DiscoverRun.tab
import discover.DiscoverRun.tap
import discover.DiscoverRun.titles
import testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import xyz.evrivel.movieplus.R
import xyz.evrivel.movieplus.discover.MovieAdGridAdapter
import xyz.evrivel.tmdb.beans.TmdbMediaBean

/** J7: the Movie page's grid, its ad row, paging, filters that reload page 1, and a tap opening Detail. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MovieFragmentTest {

    @Test
    fun gridPagesFiltersReloadAndTapOpensDetail() {
        val discover = DiscoverRun.start()
        discover.tab("Movie").performClick()
        val movies = discover.page<MovieFragment>()
        val grid = movies.binding.refreshLayout
        // Page 1 is 21 entries counting the ad row, which sits fourth.
        waitFor("page 1") { grid.titles().size == 21 }
        val first = grid.titles()
        assertEquals(listOf("Iron Tide", "Kami no Chochin", "Star Garden", "ad", "Hanbamui Seoul"), first.take(5))
        // Scrolling to the last position loads page 2, which is appended after page 1: four more
        // titles, 25 in all.
        grid.scrollTo()
        waitFor("page 2") { grid.titles().size == 25 }
        assertEquals(first + listOf("Robotto Kuma", "Red Ledger", "Yuryeong Noseon", "Last Rodeo"), grid.titles())
        assertEquals(1, requests("/discover/movie?page=2&api_key").size)
        grid.scrollTo(-1) // back up to the filters

        movies.filter(R.id.genres_filter_view).tap("Crime")
        waitFor("crime") { grid.titles() == listOf("Hanbamui Seoul", "Double Blind", "La Casa del Puerto", "ad") }
        movies.filter(R.id.release_filter_view).tap("2023")
        waitFor("crime of 2023") { grid.titles() == listOf("Double Blind", "La Casa del Puerto", "ad") }
        // Both filters go into one page-1 request, so a filter change starts the paging over.
        assertEquals(1, requests("/discover/movie?page=1&with_genres=80&primary_release_year=2023&").size)
        assertEquals("Crime · Mystery · Thriller", (grid.recyclerView.adapter as MovieAdGridAdapter).data[0].movie!!.genreInfo)

        // Data index 1 is the second 2023 crime title, and its id reaches Detail in the Intent's
        // media bean.
        grid.scrollTo(1)!!.performClick()
        val detail = shadowOf(movies.requireActivity()).nextStartedActivity
        assertEquals(700107L, (detail.getSerializableExtra("KEY_MEDIA_BEAN") as TmdbMediaBean).beanId)
    }
}
