/*
 * Hosts RecordFragment in a FragmentActivity to check its watched, watching and expect pages, then
 * exercises the rules behind them: RecordBean's save calls, MovieDatabase lookups and PlayRecent
 * play positions. Results arrive through ResultCallback, so answer() waits for the first callback
 * of each call. The pages reload after a RefreshEvent is posted, and the database is reset after
 * every test so records never carry over.
 */
package records

import testing.resetMovieDatabase
import testing.waitFor
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import base.BaseFragment
import callback.ResultCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import event.RefreshEvent
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import xyz.evrivel.movieplus.R
import xyz.evrivel.movieplus.bean.PlayRecent
import xyz.evrivel.movieplus.bean.RecordBean
import xyz.evrivel.movieplus.databinding.FragmentWatchedBinding
import xyz.evrivel.movieplus.db.MovieDatabase
import xyz.evrivel.movieplus.detail.MovieDetailActivity
import xyz.evrivel.movieplus.record.ExpectRecordAdapter
import xyz.evrivel.movieplus.record.WatchedRecordAdapter
import xyz.evrivel.tmdb.beans.Movie
import xyz.evrivel.tmdb.beans.Show

/** J15 through RecordFragment's three pages, and the record and play-position rules of MovieDatabase. */
@RunWith(RobolectricTestRunner::class)
class RecordFragmentTest {
    /**
     * These are getters, so each use reads the current test's main looper and application.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Only the test that builds a host sets this, so tearDown can take that activity through
     * pause, stop and destroy.
     */
    private var host: ActivityController<FragmentActivity>? = null
    private val movie = Movie().apply { id = 700101; title = "Iron Tide"; original_title = "Iron Tide"; release_date = "2021-05-01" }
    private val show = Show().apply { id = 800201; name = "Harbor Lights"; original_name = "Harbor Lights"; first_air_date = "2019-09-01" }

    @After
    fun tearDown() {
        host?.pause()?.stop()?.destroy()
        resetMovieDatabase()
    }


    /** Waits for a callback's answer; an error answers its message. */
    private fun <T> answer(call: (ResultCallback<T>) -> Unit): Any? {
        // Collects every answer but returns the first; an error comes back as its message String,
        // so a failed cast shows what went wrong.
        val out = ArrayList<Any?>()
        call(object : ResultCallback<T> {
            override fun onResult(result: T) { out += result }
            override fun onError(code: Int, msg: String) { out += msg }
        })
        waitFor("answer") { out.isNotEmpty() }
        return out[0]
    }

    private fun records(type: Int) =
        (answer<List<RecordBean>> { MovieDatabase.getDatabase(app).getRecords(type, it) } as List<*>).map { it as RecordBean }

    private val RecordBean.title get() = tmdbBean!!.showTitle

    @Test
    fun eachPageListsItsRecordsAfterARefreshAndShowsItsEmptyViewWhenNone() {
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val record = RecordFragment.newInstance()
        host!!.get().supportFragmentManager.beginTransaction().add(android.R.id.content, record).commitNow()
        looper.idle()
        val pages = record.childFragmentManager.fragments
        assertEquals(listOf(WatchedFragment::class, WatchingFragment::class, ExpectFragment::class), pages.map { it::class })
        @Suppress("UNCHECKED_CAST")
        val lists = pages.map { (it as BaseFragment<FragmentWatchedBinding>).binding.refreshLayout.recyclerView }
        // An empty page holds one item, the adapter's empty view.
        waitFor("empty views") { lists.all { it.adapter!!.itemCount == 1 && it.adapter!!.getItemViewType(0) == BaseQuickAdapter.EMPTY_VIEW } }

        val other = Movie().apply { id = 700105; title = "Laugh Track"; original_title = "Laugh Track" }
        answer<RecordBean> { RecordBean.saveWatched(app, movie, 6f, it) }
        answer<RecordBean> { RecordBean.saveWatching(app, show, 40, it) }
        answer<RecordBean> { RecordBean.saveExpect(app, other, it) }
        // After this event, each page lists the single record of its type.
        EventBus.getDefault().post(RefreshEvent())
        waitFor("listed") { lists.all { it.adapter!!.itemCount == 1 && it.adapter!!.getItemViewType(0) != BaseQuickAdapter.EMPTY_VIEW } }
        val titles = lists.map { ((it.adapter as BaseQuickAdapter<*, *>).getItem(0) as RecordBean).title }
        assertEquals(listOf("Iron Tide", "Harbor Lights", "Laugh Track"), titles)

        // A height spec of 0 is UNSPECIFIED, so the list measures to its content; the layout then
        // binds row 0 so it can be clicked.
        lists[1].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        lists[1].layout(0, 0, 1080, 1920)
        lists[1].findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(host!!.get()).nextStartedActivity
        assertEquals(MovieDetailActivity::class.java.name, started.component!!.className)
        // The watching row's Show, id 800201, is the media bean of the Intent.
        assertEquals(800201L, (started.getSerializableExtra("KEY_MEDIA_BEAN") as Show).id)

        // The page's view made again (detached, then attached) keeps its three pages.
        host!!.get().supportFragmentManager.beginTransaction().detach(record).commitNow()
        host!!.get().supportFragmentManager.beginTransaction().attach(record).commitNow()
        assertEquals(3, record.binding.viewPager.adapter!!.count)
    }

    @Test
    fun aReusedRowShowsNoVoteOfTheRecordBoundBefore() {
        val rated = RecordBean().apply { vote = 8f }
        for (adapter in listOf(ExpectRecordAdapter(), WatchedRecordAdapter())) {
            // The rated record and then a record with no vote set are bound to the same row, as
            // happens to a recycled holder.
            adapter.replaceData(listOf(rated, RecordBean()))
            val row = adapter.onCreateViewHolder(FrameLayout(app), adapter.getItemViewType(0))
            adapter.onBindViewHolder(row, 0)
            adapter.onBindViewHolder(row, 1)
            val stars = row.getView<View>(R.id.myStar)
            // All five stars must be the empty outline, so the second bind cleared what the rated
            // record had filled.
            assertTrue(listOf(R.id.ivStar1, R.id.ivStar2, R.id.ivStar3, R.id.ivStar4, R.id.ivStar5).all {
                shadowOf(stars.findViewById<ImageView>(it)!!.drawable).createdFromResId == R.drawable.baseline_star_border_24
            })
        }
    }

    @Test
    fun savesOfOneTitleLeaveOneRecordWithItsBeanAndLookUpsOfNothingGiveNull() {
        val db = MovieDatabase.getDatabase(app)
        // Expect, watched and then watching for one movie leave a single record of the last type,
        // with progress 55, and an empty watched list.
        answer<RecordBean> { RecordBean.saveExpect(app, movie, it) }
        answer<RecordBean> { RecordBean.saveWatched(app, movie, 8f, it) }
        val last = answer<RecordBean> { RecordBean.saveWatching(app, movie, 55, it) }
        assertTrue("$last", last is RecordBean)
        // The show is a separate title, so its expect record sits next to the movie's record.
        answer<RecordBean> { RecordBean.saveExpect(app, show, it) }
        assertEquals(emptyList<RecordBean>(), records(RecordBean.TYPE_WATCHED))
        val watching = records(RecordBean.TYPE_WATCHING).single()
        assertEquals(55L, watching.progress)
        assertTrue(watching.tmdbBean is Movie)
        assertEquals("Iron Tide", watching.title)
        val expected = records(RecordBean.TYPE_EXPECT).single()
        assertTrue(expected.tmdbBean is Show)
        assertEquals("Harbor Lights", expected.title)

        // Deleting reports true; afterwards the show is not found, while the movie's record is
        // still there as watching.
        assertEquals(true, answer<Boolean> { db.deleteRecord(expected, it) })
        assertNull(answer<RecordBean?> { db.getRecord(800201, it) })
        assertEquals(RecordBean.TYPE_WATCHING, (answer<RecordBean?> { db.getRecord(700101, it) } as RecordBean).type)

        // A play position is saved and loaded by media type.
        PlayRecent.savePlaySeek(movie, null, null, null, null, 61_000)
        PlayRecent.savePlaySeek(show, 20102, 2, 2010203, 3, 42_000)
        // savePlaySeek takes no callback, so the TV lookup is repeated until the 42000 ms position
        // appears.
        waitFor("positions") { (answer<PlayRecent?> { PlayRecent.asyncLoadTvPlayRecent(800201, it) } as PlayRecent?)?.progress == 42_000L }
        val moviePosition = answer<PlayRecent?> { PlayRecent.asyncLoadRecent(movie, it) } as PlayRecent
        assertEquals(61_000L, moviePosition.progress)
        assertEquals(-1, moviePosition.episodeId)
        // The TV lookup finds nothing under a movie's id, and neither lookup finds a movie that
        // was never saved.
        assertNull(answer<PlayRecent?> { PlayRecent.asyncLoadTvPlayRecent(700101, it) })
        assertNull(answer<PlayRecent?> { PlayRecent.asyncLoadRecent(Movie().apply { id = 700109 }, it) })
    }
}
