/*
 * Maps a feature card's numeric id to the matching TmdbService request and passes the caller's
 * callback through to receive the media list. Paged cards forward the page number. Ids outside 101
 * to 115 match no branch, make no request, and never call the callback.
 */
package app.feature

import callback.ResultCallback
import app.tmdb.TmdbService
import xyz.evrivel.movieplus.bean.FeatureBean
import xyz.evrivel.tmdb.beans.TmdbMediaBean

object FeatureCardLoader {
    fun loadCardData(
        cardBean: FeatureBean,
        page: Int,
        callback: ResultCallback<List<TmdbMediaBean>>
    ) {
        when (cardBean.id) {
            101 -> TmdbService.api().popularMovies(page, callback)
            102 -> TmdbService.api().popularTvShows(page, callback)
            103 -> TmdbService.api().trendingToday(page, callback)
            104 -> TmdbService.api().trendingThisWeek(page, callback)
            105 -> TmdbService.api().nowPlaying(page, callback)
            // Cards 106 to 108 take no page argument, so every page request gets the same result.
            106 -> TmdbService.api().bestMovies2021(callback)
            107 -> TmdbService.api().bestTvShows2021(callback)
            108 -> TmdbService.api().bestStreamingMovies2021(callback)
            109 -> TmdbService.api().topRated(page, callback)
            110 -> TmdbService.api().action(page, callback)
            111 -> TmdbService.api().animation(page, callback)
            112 -> TmdbService.api().adventure(page, callback)
            113 -> TmdbService.api().comedy(page, callback)
            114 -> TmdbService.api().crime(page, callback)
            115 -> TmdbService.api().documentary(page, callback)
        }
    }

    // Only the streaming-movies card (id 108) is loaded here
    fun loadStreamingMovies(
        cardBean: FeatureBean,
        page: Int,
        callback: ResultCallback<List<TmdbMediaBean>>
    ) {
        // For any other id nothing is requested and the callback is never invoked.
        if (cardBean.id == 108) {
            TmdbService.api().bestStreamingMovies2021(callback)
        }
    }
}
