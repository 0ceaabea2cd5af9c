/*
 * Drives SearchActivity under Robolectric, typing keywords into the binding's search field and
 * reading results and history back from the adapters behind its two recycler views. Saved history
 * is read through MovieDatabase's callback API, and waitFor polls for it because the answer does
 * not come back synchronously. The first test needs StandInServers started before the activity is
 * built, since the search goes out over the network. The second test only touches the database.
 * closeDatabase runs after each test, so every test starts from the same reset database.
 */
package xyz.evrivel.movieplus.search

import testing.resetMovieDatabase
import testing.waitFor
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import callback.ResultCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import stubs.host.StandInServers
import xyz.evrivel.movieplus.R
import xyz.evrivel.movieplus.bean.SearchHistoryBean
import xyz.evrivel.movieplus.databinding.ActivitySearchBinding
import xyz.evrivel.movieplus.db.MovieDatabase
import xyz.evrivel.movieplus.detail.MovieDetailActivity
import xyz.evrivel.movieplus.discover.MovieGridAdapter

/** J10 through SearchActivity against the stand-in, and the search history's order and delete. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SearchActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun closeDatabase() {
        // Runs after every test, so history rows saved by one test are not seen by the next.
        resetMovieDatabase()
    }


    /**
     * A RecyclerView that has not been measured and laid out has no view holders, so
     * findViewHolderForAdapterPosition would give null. Measuring and laying it out at a fixed
     * 1080x1920 binds the rows that fit. The `!!` fails for a position that falls outside that
     * area.
     */
    private fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Builds a set, so the order of search results is ignored; history() below keeps a list
     * because its order is what is under test.
     */
    private fun ActivitySearchBinding.ids() = (rvResult.adapter as MovieGridAdapter).data.map { it.beanId }.toSet()

    private fun ActivitySearchBinding.history() = (rvHistory.adapter as HistoryAdapter).data.map { it.keyword }

    /**
     * The callback may arrive on another thread, so stored is polled rather than read at once.
     * onError throws inside the callback and leaves stored null.
     */
    private fun storedRows(): List<SearchHistoryBean> {
        var stored: List<SearchHistoryBean>? = null
        MovieDatabase.getDatabase(app).getSearchHistory(object : ResultCallback<List<SearchHistoryBean>> {
            override fun onResult(result: List<SearchHistoryBean>) { stored = result }
            override fun onError(code: Int, msg: String) { throw AssertionError(msg) }
        })
        waitFor("history read") { stored != null }
        return stored!!
    }

    private fun storedHistory() = storedRows().map { it.keyword }

    @Test
    fun searchesKeepEachKeywordOnceInHistoryDeletesOneAndClears() {
        StandInServers.start()
        val c = Robolectric.buildActivity(SearchActivity::class.java).setup()
        val b = c.get().binding
        b.etSearch.setText("the")
        b.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // While results are shown, the history list is hidden, which the next assertion checks.
        waitFor("results for the") { b.rvResult.visibility == View.VISIBLE && b.ids() == setOf(700102L, 700110L, 800203L) }
        assertEquals(View.GONE, b.rvHistory.visibility)

        b.etSearch.setText("harbor")
        b.tvSearch.performClick()
        waitFor("results for harbor") { b.ids() == setOf(700102L, 800201L) }
        // The same keyword again while its results are shown: it stands once, as a new row on top.
        waitFor("harbor saved") { storedHistory() == listOf("harbor", "the") }
        // Keeps the id of the newest row. After the same search runs again, a different id on top
        // with the same keyword list shows the old "harbor" row was replaced rather than
        // duplicated.
        val first = storedRows()[0].id
        b.tvSearch.performClick()
        waitFor("harbor saved again") { storedRows().let { it[0].id != first && it.map { r -> r.keyword } == listOf("harbor", "the") } }
        b.rvResult.row(0).performClick()
        // Robolectric records the started intent instead of launching it, so the component name
        // shows that a result click opens MovieDetailActivity.
        assertEquals(MovieDetailActivity::class.java.name, shadowOf(c.get()).nextStartedActivity.component!!.className)

        b.etSearch.setText("")
        // Emptying the search text brings the history list back, newest first.
        waitFor("history") { b.history() == listOf("harbor", "the") }
        assertEquals(View.VISIBLE, b.rvHistory.visibility)
        // Row 1 is "the"; after the search it must appear first, and only once: ["the", "harbor"].
        b.rvHistory.row(1).performClick() // searches "the" again; it moves to the top, once
        waitFor("searched again") { b.rvResult.visibility == View.VISIBLE && b.ids().size == 3 }
        b.etSearch.setText("")
        waitFor("history again") { b.history() == listOf("the", "harbor") }

        b.rvHistory.row(0).findViewById<View>(R.id.delete)!!.performClick()
        // The adapter drops the row at once, so this is asserted without waiting; the database
        // delete finishes later, hence the waitFor after it.
        assertEquals(listOf("harbor"), b.history())
        waitFor("deleted") { storedHistory() == listOf("harbor") }
        b.tvClear.performClick()
        waitFor("cleared") { b.history().isEmpty() }
        // Asserted straight away once the list is empty, so this expects the database clear to
        // have finished by the time the adapter shows nothing.
        assertEquals(emptyList<String>(), storedHistory())
    }

    @Test
    fun historyIsNewestFirstAndDeletesOnlyTheGivenRow() {
        val db = MovieDatabase.getDatabase(app)
        val older = SearchHistoryBean(0, "older", 1_000)
        val newer = SearchHistoryBean(0, "newer", 3_000)
        val middle = SearchHistoryBean(0, "middle", 2_000)
        // The rows are inserted in the order 1_000, 3_000, 2_000, which differs from the expected
        // newer, middle, older, so the read must sort by the third field and not by insertion
        // order. The worker thread is joined before reading. Each returned id is written back to
        // its bean so deleteSearchHistory(middle) targets that row.
        Thread { listOf(older, newer, middle).forEach { it.id = db.getHistoryDao().insertOne(it) } }.apply { start(); join() }
        assertEquals(listOf("newer", "middle", "older"), storedHistory())
        db.deleteSearchHistory(middle)
        waitFor("deleted") { storedHistory() == listOf("newer", "older") }
    }
}
