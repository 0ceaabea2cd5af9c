/*
 * Exercises pieces that no screen reaches: the generated view bindings, two list adapters and the
 * CDN link DAO. A plain Activity built by Robolectric serves as the context. firstRow hosts an
 * adapter in a RecyclerView, lays it out at a fixed phone size and returns the first item view, so
 * its text and click can be checked. The DAO test runs every query on a worker thread and reads
 * the results only after join.
 */
package xyz.evrivel.movieplus

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.concurrent.thread
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import xyz.evrivel.movieplus.bean.CdnBean
import xyz.evrivel.movieplus.bean.FeatureBean
import xyz.evrivel.movieplus.databinding.*
import xyz.evrivel.movieplus.db.MovieDatabase
import xyz.evrivel.movieplus.detail.MovieDetailActivity
import xyz.evrivel.movieplus.discover.feature.FeatureAdapter
import xyz.evrivel.tmdb.beans.TmdbMediaBean

/** J21: the adapters, bindings and DAO that callers use but no screen starts. */
@RunWith(RobolectricTestRunner::class)
class LibraryPiecesTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Idling after setContentView runs the posted attach work, and the explicit measure and layout
     * make the RecyclerView create its children; without a layout pass it has none, and
     * getChildAt(0) returns null.
     */
    private fun firstRow(adapter: RecyclerView.Adapter<*>): View {
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.getChildAt(0)
    }

    /**
     * A missing id fails at once with a NullPointerException from the !!, rather than a confusing
     * text mismatch.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun unusedBindingsInflateTheirLayouts() {
        val inflater = activity.layoutInflater
        // Each binding is inflated without a parent, so its root must come back detached; a layout
        // that cannot inflate throws before the check.
        listOf(ActivityPlayBinding.inflate(inflater), FragmentWatchingBinding.inflate(inflater), LayDialogForbiddenBinding.inflate(inflater),
            LayItemCreditBinding.inflate(inflater), LayItemEpisodeBinding.inflate(inflater), LayItemFeatureBinding.inflate(inflater),
            LayItemFeatureMediaBinding.inflate(inflater), LayItemMoiveAdBinding.inflate(inflater), LayItemMoiveBinding.inflate(inflater),
            LayItemMoiveGridBinding.inflate(inflater), LayItemMovieBannerBinding.inflate(inflater), LayItemRecordExpectBinding.inflate(inflater),
            LayItemRecordWatchedBinding.inflate(inflater), LayItemRecordWatchingBinding.inflate(inflater), LayItemSeasonBinding.inflate(inflater),
            LayItemSourceBinding.inflate(inflater)).forEach { assertEquals(null, it.root.parent) }
    }

    @Test
    fun movieHorizonAdapterBindsAndOpensTheDetail() {
        // The bean is parsed from the same JSON fields a server list would carry; the title row
        // shows original_title and the year row only the year part of release_date.
        val movie = TmdbMediaBean.jsonObjToTmdbBean(JSONObject(
            """{"media_type":"movie","id":949,"original_title":"Heat","release_date":"1995-12-15","vote_average":8.2}"""))!!
        val row = firstRow(MovieHorizonAdapter().apply { replaceData(listOf(movie)) })
        assertEquals("Heat", row.text(R.id.tvMovieTitle))
        assertEquals("1995", row.text(R.id.tvMovieYears))
        // Robolectric records the intent instead of launching it; the bean must arrive whole under
        // KEY_MEDIA_BEAN, compared with equals.
        row.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(MovieDetailActivity::class.java.name, opened.component!!.className)
        assertEquals(movie, opened.getSerializableExtra("KEY_MEDIA_BEAN"))
    }

    @Test
    fun featureAdapterBindsItsCard() {
        val row = firstRow(FeatureAdapter().apply { replaceData(listOf(FeatureBean(999, "Picked", "Our picks", false, false, null))) })
        assertEquals("Picked", row.text(R.id.tvTitle))
        assertEquals("Our picks", row.text(R.id.tvIntro))
        // With both flags false and no last argument, the expand label still reads More TV Shows.
        assertEquals("More TV Shows", row.text(R.id.tvExpand))
    }

    @Test
    fun cdnDaoKeepsLinksPerMovieUntilTheyTimeOut() {
        val dao = MovieDatabase.buildDatabase(RuntimeEnvironment.getApplication()).getCdnDao()
        var found = emptyList<List<Long>>()
        // The DAO calls run on their own thread, and found is read only after join, which makes
        // the thread's writes visible to the assertion.
        thread {
            listOf(CdnBean(1, "a", "l1", 7, "", 100), CdnBean(2, "b", "l2", 7, "", 300), CdnBean(3, "c", "l3", 8, "", 100)).forEach { dao.insertOne(it) }
            val first = dao.getLinksByMovieId(7).map { it.id }
            // Movie 7 has links with last values 100 and 300, and movie 8 has one with 100;
            // deleteTimeout(200) is expected to drop those below 200, so movie 7 goes from [1, 2]
            // to [2] and movie 8 to []. deleteOne(2) then empties movie 7.
            dao.deleteTimeout(200)
            val afterTimeout = dao.getLinksByMovieId(7).map { it.id } + dao.getLinksByMovieId(8).map { it.id }
            dao.deleteOne(2L)
            found = listOf(first, afterTimeout, dao.getLinksByMovieId(7).map { it.id })
        }.join()
        assertEquals(listOf(listOf(1L, 2L), listOf(2L), emptyList()), found)
    }
}
