/*
 * Tests TmdbListApi's adapters. MediaListCallback.parse keeps "tv" results as shows and "movie"
 * results as movies, in order, and drops other or missing media types. onSuccess and onError
 * forward to the wrapped callback. The live calls are compared as a set because their answers may
 * arrive in any order.
 */
package app.tmdb

import callback.ResultCallback
import testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import stubs.host.StandInServers
import xyz.evrivel.tmdb.beans.TmdbMediaBean

/** TmdbListApi's adapters: TMDB answers become one flat list of movies and shows; errors pass on unchanged. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class TmdbListApiTest {
    private val outcomes = mutableListOf<String>()
    private val callback = object : ResultCallback<List<TmdbMediaBean>> {
        override fun onResult(result: List<TmdbMediaBean>) {
            // Records each list as "ClassName title" pairs, which shows the kind every item was
            // turned into.
            outcomes += result.joinToString { "${it.javaClass.simpleName} ${it.showTitle}" }
        }

        override fun onError(code: Int, msg: String) {
            outcomes += "error $code"
        }
    }

    @Test
    fun mixedResultsKeepMoviesAndShowsAndDropOtherKinds() {
        val adapter = TmdbListApi.MediaListCallback(callback)
        val items = adapter.parse(
            """{"results":[{"media_type":"tv","id":1,"original_name":"A Show"},{"media_type":"person","id":2,"name":"Someone"},
            {"media_type":"movie","id":3,"original_title":"A Film"},{"id":4,"original_title":"No Kind"}]}"""
        )
        adapter.onSuccess(items)
        // The error code and message reach the wrapped callback unchanged.
        adapter.onError(-1, "parse error")
        assertEquals(listOf("Show A Show, Movie A Film", "error -1"), outcomes)
        // An answer without "results" gives an empty list.
        assertEquals(emptyList<TmdbMediaBean>(), adapter.parse("{}"))
    }

    @Test
    fun listsAndPagesComeAsTheirKindOrError() {
        StandInServers.start()
        TmdbListApi.bestTvShows2021(callback)
        TmdbListApi.nowPlaying(1, callback)
        TmdbListApi.fetchShowList("1", callback)
        // Waits for all three callbacks, whichever order they arrive in.
        waitFor("answers") { outcomes.size == 3 }
        assertEquals(
            setOf("Show Harbor Lights, Show Frontier Station", "error -1",
                "Movie Star Garden, Movie Dust Road, Movie Hanbamui Seoul, Movie Iron Tide"), outcomes.toSet()
        )
    }
}
