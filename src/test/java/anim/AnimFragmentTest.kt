/*
 * Opens the Discover screen, switches to the Animation tab and waits for the first grid page. It
 * then picks 2023 in the release filter and checks the shrunk list. It also checks that exactly
 * one TV discover request carried genre 16 and the year. Finally it taps the first cell and reads
 * the TmdbMediaBean from the Detail intent.
 */
package anim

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
import xyz.evrivel.tmdb.beans.TmdbMediaBean

/** J9: the Animation page lists shows of genre 16, filtered by release year, and a tap opens Detail. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AnimFragmentTest {

    @Test
    fun animatedShowsFilterByYearAndTapOpensDetail() {
        val discover = DiscoverRun.start()
        discover.tab("Animation").performClick()
        val anim = discover.page<AnimFragment>()
        val grid = anim.binding.refreshLayout
        // The first page is expected to hold two titles plus an entry titled "ad", in this order.
        waitFor("page 1") { grid.titles() == listOf("Sora no Kitsune", "Tiny Planet Pals", "ad") }

        anim.filter(R.id.releaseFilterView).tap("2023")
        waitFor("2023") { grid.titles() == listOf("Tiny Planet Pals", "ad") }
        // Exactly one request with this path and query is expected, so the filter issues no
        // duplicate fetch.
        assertEquals(1, requests("/discover/tv?page=1&with_genres=16&first_air_date_year=2023&").size)

        // scrollTo returns the cell view at position 0, which is "Tiny Planet Pals" after the
        // filter; the !! fails the test if no cell is there.
        grid.scrollTo(0)!!.performClick()
        val detail = shadowOf(anim.requireActivity()).nextStartedActivity
        // The started activity's extra must be the tapped item's bean, identified by its beanId.
        assertEquals(800204L, (detail.getSerializableExtra("KEY_MEDIA_BEAN") as TmdbMediaBean).beanId)
    }
}
