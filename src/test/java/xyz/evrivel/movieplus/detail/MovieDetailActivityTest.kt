/*
 * Opens MovieDetailActivity with a movie or show bean in its intent and checks it against
 * StandInServers, which is started once for the class. The checks cover the title and cast with
 * the person sheet, the expect and watched records, seasons and episodes, playback, and lines
 * found by finders. Every controller goes into opened, so tearDown can destroy those still alive;
 * resetMovieDatabase then makes the next test open its own database. Database reads go through db,
 * which runs the query on a separate thread and blocks for the result, while waitFor polls the
 * views until background loads land.
 */
package xyz.evrivel.movieplus.detail

import testing.resetMovieDatabase
import testing.waitFor
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.person.PersonBottomSheet
import ca.da.finder.LineAdapter
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import event.RefreshEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.ConscryptMode
import stubs.host.StandInServers
import xyz.evrivel.movieplus.R
import xyz.evrivel.movieplus.bean.PlayRecent
import xyz.evrivel.movieplus.bean.RecordBean
import xyz.evrivel.movieplus.databinding.ActivityMovieDetailBinding
import xyz.evrivel.movieplus.db.MovieDatabase
import xyz.evrivel.movieplus.discover.MovieGridAdapter
import xyz.evrivel.movieplus.discover.tv.EpisodeAdapter
import xyz.evrivel.movieplus.discover.tv.SeasonAdapter
import xyz.evrivel.tmdb.beans.Credit
import xyz.evrivel.tmdb.beans.Movie
import xyz.evrivel.tmdb.beans.Show
import xyz.evrivel.tmdb.beans.TmdbMediaBean
import java.time.Duration
import java.util.concurrent.Executors

/** J11 to J14 through MovieDetailActivity against the stand-in servers, and the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MovieDetailActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() { StandInServers.start() }
    }

    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * Controllers are kept in the order they were opened; j14 reaches its own through opened[0].
     */
    private val opened = ArrayList<ActivityController<MovieDetailActivity>>()

    /**
     * Counts RefreshEvent posts on the default EventBus while it is registered.
     */
    class Refreshes { var count = 0; @Subscribe fun on(e: RefreshEvent) { count++ } }

    @After
    fun tearDown() {
        // j14 destroys its activity itself, so isDestroyed keeps it from being driven through the
        // lifecycle a second time.
        opened.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        resetMovieDatabase()
    }


    /**
     * The query runs off the test thread and get blocks until it returns; a failing query surfaces
     * as an ExecutionException.
     */
    private fun <T> db(query: (MovieDatabase) -> T): T =
        Executors.newSingleThreadExecutor().submit<T> { query(MovieDatabase.getDatabase(RuntimeEnvironment.getApplication())) }.get()

    /**
     * The bean goes in as a Serializable extra under KEY_MEDIA_BEAN, the key the list adapters
     * use. setup runs create through resume, and the controller is recorded for tearDown.
     */
    private fun open(bean: TmdbMediaBean): ActivityMovieDetailBinding {
        val intent = Intent(RuntimeEnvironment.getApplication(), MovieDetailActivity::class.java).putExtra("KEY_MEDIA_BEAN", bean)
        return Robolectric.buildActivity(MovieDetailActivity::class.java, intent).setup().also { opened += it }.get().binding
    }

    private fun movie(id: Long, title: String) = Movie().apply { this.id = id; original_title = title; this.title = title }

    private fun show(id: Long, name: String) = Show().apply { this.id = id; this.name = name; original_name = name }

    /**
     * An exact 1080 by 1920 measure and layout make the RecyclerView create its visible holders.
     * tap depends on this, because findViewHolderForAdapterPosition returns null for a position
     * that is not laid out, and the !! turns that into a failure.
     */
    private fun RecyclerView.laidOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    private fun RecyclerView.tap(position: Int) = laidOut().findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    private fun ActivityMovieDetailBinding.lines() = videoLineTabView.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter as LineAdapter

    /**
     * The binding's root context is the activity itself, which lets helpers reach it from the
     * binding alone.
     */
    private val ActivityMovieDetailBinding.activity get() = root.context as MovieDetailActivity

    private fun ActivityMovieDetailBinding.bornInfo() =
        bottomSheet.refreshLayout.getRecyclerView().laidOut().findViewById<TextView>(R.id.tvBornInfo)!!.text.toString()

    @Test
    fun j11_movieShowsItsInfoCastSimilarAndPersonSheet() {
        val b = open(movie(700101, "Iron Tide"))
        assertEquals("Iron Tide", b.tvTitle.text.toString())
        // Waits for the loading mask to go and for the similar list to fill before the cast count
        // is read.
        waitFor("cast and similar") { b.layLoadingMask.visibility == View.GONE && b.rvSimilar.adapter!!.itemCount > 0 }
        assertEquals(3, b.rvCredit.adapter!!.itemCount)
        // personBottomSheet is private, so reflection reads it to check its visibility and to call
        // showPerson directly.
        val sheet = MovieDetailActivity::class.java.getDeclaredField("personBottomSheet")
            .apply { isAccessible = true }.get(b.activity) as PersonBottomSheet
        val grid = b.bottomSheet.refreshLayout.getRecyclerView().adapter!!

        b.rvCredit.tap(0) // Mara Ellison: born on a date in a place
        assertTrue(sheet.isSheetVisible())
        // The born text and a filled grid are awaited together, because the person's details and
        // films arrive asynchronously.
        waitFor("person 1") { b.bornInfo() == "Born:1984-03-12 in Leeds, England, UK" && grid.itemCount > 1 }
        // Her movies and shows, each with its title; a show opens as a Show.
        assertEquals(listOf("Iron Tide", "La Casa del Puerto", "Dust Road", "Night Shift Zombies", "Silent Orbit", "The Precinct", "Frontier Station"),
            (grid as MovieGridAdapter).data.map { it.showTitle })
        // Position 6 is the last entry, a show, and it is sent as a Show bean carrying its id.
        b.bottomSheet.refreshLayout.getRecyclerView().tap(6)
        assertEquals(800203L, (shadowOf(b.activity).nextStartedActivity.getSerializableExtra("KEY_MEDIA_BEAN") as Show).beanId)
        val films = grid.itemCount
        b.bottomSheetOuter.performClick() // a tap outside closes it
        waitFor("closed") { !sheet.isSheetVisible() }
        b.rvCredit.tap(0) // the same credit keeps its films, with no new load
        assertEquals(films, grid.itemCount)
        b.activity.onBackPressed() // back closes the sheet first
        assertFalse(sheet.isSheetVisible())
        assertFalse(b.activity.isFinishing)

        // The other born forms: none (cleared), the date alone, the place alone.
        b.rvCredit.tap(1)
        waitFor("person 2") { b.bornInfo() == "" }
        b.activity.onBackPressed()
        b.rvCredit.tap(2)
        waitFor("person 3") { b.bornInfo() == "Born:1965-04-21" }
        b.activity.onBackPressed()
        // The cast holds only three credits, so the fourth person is shown by calling showPerson
        // with a built Credit.
        sheet.showPerson(Credit(900309, 1, "Greta Lindqvist", 1, "c", "Greta Lindqvist", "/f900309.png"))
        waitFor("person 4") { b.bornInfo() == "Born:Uppsala, Sweden" }
        b.activity.onBackPressed()

        // More on the similar header opens the similar list screen, and back finishes this one.
        b.laySimilarTitle.tvMore.performClick()
        assertEquals(MovieSimilarActivity::class.java.name, shadowOf(b.activity).nextStartedActivity.component!!.className)
        b.ivBack.performClick()
        assertTrue(b.activity.isFinishing)
    }

    @Test
    fun j12_expectThenWatchedWithAVoteSavesOneRecordAndTellsTheRecordsTab() {
        // The subscriber is unregistered in finally, so a failed assertion does not leave it on
        // the default bus for later tests.
        val refreshes = Refreshes().also { EventBus.getDefault().register(it) }
        try {
            val b = open(movie(700103, "Paper Lanterns"))
            b.layExpect.performClick()
            waitFor("expect saved") { b.layExpect.isSelected }
            // The selected state is awaited first because the record is written in the background.
            assertEquals(RecordBean.TYPE_EXPECT, db { it.getRecordDao().queryOneRecord(700103) }!!.type)

            b.layWatch.performClick()
            assertEquals(View.VISIBLE, b.bottomSheetWatchSubmit.root.visibility)
            // Four stars are saved as a vote of 8, as the check below expects.
            b.bottomSheetWatchSubmit.ivStar4.performClick()
            b.bottomSheetWatchSubmit.laySubmit.performClick()
            assertEquals(View.GONE, b.bottomSheetWatchSubmit.root.visibility)
            // Watched replaces expect in the same record: one row with its type changed, an empty
            // expect list, and two refresh events in all, one per change.
            waitFor("watched saved") { b.layWatch.isSelected }
            assertFalse(b.layExpect.isSelected)
            val record = db { it.getRecordDao().queryOneRecord(700103) }!!
            assertEquals(RecordBean.TYPE_WATCHED, record.type)
            assertEquals(8f, record.vote!!, 0f)
            assertTrue(db { it.getRecordDao().queryRecords(RecordBean.TYPE_EXPECT) }.isEmpty())
            assertEquals(2, refreshes.count)
        } finally {
            EventBus.getDefault().unregister(refreshes)
        }
    }

    @Test
    fun j13_showListsSeasonsWithEpisodesAndRestoresTheLastPlayed() {
        val harbor = show(800201, "Harbor Lights")
        var b = open(harbor)
        // Season 3 has no episodes and is dropped; season 1 episode 1 is chosen and its lines load.
        waitFor("seasons") { b.lines().itemCount == 2 }
        assertEquals(listOf(1, 2), (b.rvSeasons.adapter as SeasonAdapter).data.map { it.number })
        assertEquals(1, (b.rvSeasons.adapter as SeasonAdapter).selectedSeason!!.number)
        assertEquals(4, b.rvEpisodes.adapter!!.itemCount)
        assertEquals(1, (b.rvEpisodes.adapter as EpisodeAdapter).selectedEpisode!!.number)

        // An episode with no lines hides the line tab; the next episode that has lines shows it again.
        b.videoLineTabView.loadLinesByServer(b.activity, "mv800201", 2019999)
        waitFor("hidden") { b.videoLineTabView.visibility == View.GONE }
        // Tapping the second episode loads its lines, which must make the tab visible again.
        b.rvEpisodes.tap(1)
        waitFor("shown again") { b.videoLineTabView.visibility == View.VISIBLE }

        // A saved play position makes the next opening of the show select what it names: season 2,
        // episode 3, among that season's 3 episodes.
        PlayRecent.savePlaySeek(harbor, 20102, 2, 2010203, 3, 5000)
        // The save is not immediate, so the row is polled through db before the screen is opened
        // again.
        waitFor("recent saved") { db { it.getPlayRecentDao().getSinglePlayRecent(2, 800201) } != null }
        // This opens a second screen for the same show; the first stays open until tearDown.
        b = open(harbor)
        waitFor("restored") { (b.rvEpisodes.adapter as EpisodeAdapter).selectedEpisode?.number == 3 }
        assertEquals(2, (b.rvSeasons.adapter as SeasonAdapter).selectedSeason!!.number)
        assertEquals(3, b.rvEpisodes.adapter!!.itemCount)
    }

    @Test
    fun j14_watchNowPlaysTheFirstLineAndSavesTheProgress() {
        val b = open(movie(700101, "Iron Tide"))
        // Watch now selects the first line and starts the player, and the backdrop is hidden once
        // it is playing.
        b.layWatchNow.performClick()
        waitFor("playing") { b.detailPalyer.currentState == GSYVideoPlayer.CURRENT_STATE_PLAYING }
        assertEquals(View.GONE, b.ivBackdrop.visibility)
        assertEquals(b.lines().data[0], b.lines().getSelected())
        assertEquals("https://video-api.example/sub/movie-700101-0/en.vtt", b.detailPalyer.getSubTitle())
        // Five seconds of looper time pass while it plays, so the position saved below can reach
        // 5000.
        looper.idleFor(Duration.ofSeconds(5))

        b.detailPalyer.fullscreenButton.performClick()
        assertNotNull(b.detailPalyer.getFullWindowPlayer())
        b.activity.onBackPressed() // leaves fullscreen, not the screen
        assertNull(b.detailPalyer.getFullWindowPlayer())
        assertFalse(b.activity.isFinishing)

        // Pausing the activity writes both the watching record and the play position; both land
        // asynchronously and are polled.
        opened[0].pause()
        waitFor("saved") { db { it.getRecordDao().queryOneRecord(700101) }?.type == RecordBean.TYPE_WATCHING }
        assertTrue(db { it.getRecordDao().queryOneRecord(700101) }!!.progress!! > 0)
        waitFor("seek") { (db { it.getPlayRecentDao().getSinglePlayRecent(1, 700101) }?.progress ?: 0) >= 5000 }
        // After stop and destroy the player is back in its normal state.
        opened[0].stop().destroy()
        assertEquals(GSYVideoPlayer.CURRENT_STATE_NORMAL, b.detailPalyer.currentState)
    }

    @Test
    fun withoutPlayApiLinesTheFindersAnswerAndTheirLinksAreReusedFirst() {
        // This movie gets no lines from the play API, so the finders search for them, which may
        // take up to 30 seconds.
        var b = open(movie(700102, "The Quiet Harbor"))
        b.layWatchNow.performClick()
        waitFor("found by a finder", 30) { b.detailPalyer.currentState == GSYVideoPlayer.CURRENT_STATE_PLAYING }
        assertEquals(3, b.lines().itemCount)
        // Every line found this way keeps its finder, and the selected line has links.
        assertTrue(b.lines().data.all { it.finder() != null })
        assertTrue(b.lines().getSelected()!!.links.isNotEmpty())

        // Opening the same movie again reuses the links saved by the first search: every line now
        // has links and no finder.
        b = open(movie(700102, "The Quiet Harbor"))
        b.layWatchNow.performClick()
        waitFor("cached", 30) { b.detailPalyer.currentState == GSYVideoPlayer.CURRENT_STATE_PLAYING }
        assertTrue(b.lines().data.all { it.finder() == null && it.links.isNotEmpty() })
    }
}
