/*
 * Drives MainActivity's Discover screen to its TV Shows tab through DiscoverRun's helpers and
 * checks the show grid against the data StandInServers serves. Every step waits on the grid's
 * titles before asserting, because pages arrive asynchronously. The filter taps build on one
 * another in order, so each later expectation depends on the tags selected before it.
 */
package app.tv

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

/** J8: the TV page's grid of shows, its filters and a tap opening Detail. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class TvFragmentTest {

    @Test
    fun showsFilterByTvGenreAndLanguageAndTapOpensDetail() {
        val discover = DiscoverRun.start()
        discover.tab("TV Shows").performClick()
        val tv = discover.page<TvFragment>()
        val grid = tv.binding.refreshLayout
        // The nine entries of page 1 include the ad row, which titles() names "ad".
        waitFor("page 1") { grid.titles().size == 9 }
        assertEquals(listOf("Harbor Lights", "Bimilui Jeongwon", "Sora no Kitsune", "ad", "Frontier Station"), grid.titles().take(5))

        tv.filter(R.id.genres_filter_view).tap("Comedy")
        tv.filter(R.id.language_filter_view).tap("English")
        waitFor("english comedies") { grid.titles() == listOf("Tiny Planet Pals", "ad") }
        // Both taps land in a single page-1 request, so a filter change reloads from the first
        // page with every chosen filter in its query.
        assertEquals(1, requests("/discover/tv?page=1&with_genres=35&with_original_language=en&").size)

        // Data index 0 is the one English comedy, and scrollTo shifts it by one adapter position
        // before clicking.
        grid.scrollTo(0)!!.performClick()
        val detail = shadowOf(tv.requireActivity()).nextStartedActivity
        assertEquals(800204L, (detail.getSerializableExtra("KEY_MEDIA_BEAN") as TmdbMediaBean).beanId)

        // The TV genres: Sci-Fi & Fantasy (10765) is no movie genre, and a show names each of its genres.
        tv.filter(R.id.genres_filter_view).tap("Sci-Fi & Fantasy")
        // English stays selected while this genre tap takes Comedy's place, leaving one show.
        waitFor("english sci-fi and fantasy shows") { grid.titles() == listOf("Frontier Station", "ad") }
        // Tapping the selected English tag again clears it, so both sci-fi shows come back.
        tv.filter(R.id.language_filter_view).tap("English")
        waitFor("sci-fi and fantasy shows") { grid.titles() == listOf("Sora no Kitsune", "Frontier Station", "ad") }
        assertEquals("Action & Adventure · Animation · Sci-Fi & Fantasy · 2022-04-03",
            (grid.recyclerView.adapter as MovieAdGridAdapter).data[0].show!!.otherInfo)
    }
}
