/*
 * Builds TMDB v3 request URLs for genre, curated-list, popular, now-playing, trending and
 * top-rated queries, then hands each URL to HttpHelper.get together with an adapter callback. Each
 * adapter turns the response body into a typed value in parse. On success it flattens that value
 * into a List<TmdbMediaBean> for the caller's ResultCallback, and on error it forwards the code
 * and message unchanged. Movie and show responses are parsed with Gson through JsonTypeToken
 * subclasses. Mixed trending responses are parsed by hand with org.json, since each entry may be
 * either kind. No method returns data directly; results reach the caller only through the
 * callback.
 */
package app.tmdb

import com.google.gson.Gson
import app.http.HttpHelper
import callback.ResultCallback
import json.JsonTypeToken
import org.json.JSONObject
import xyz.evrivel.tmdb.beans.ListDetail
import xyz.evrivel.tmdb.beans.Movie
import xyz.evrivel.tmdb.beans.Show
import xyz.evrivel.tmdb.beans.TmdbMediaBean
import xyz.evrivel.tmdb.beans.TmdbResult

object TmdbListApi {

    fun action(
        page: Int,
        callback: ResultCallback<List<TmdbMediaBean>>
    ) {
        // Passes a fixed genre id to fetchMoviesByGenre and passes page through unchanged, as the
        // adventure, animation, comedy, crime and documentary methods do with their own ids.
        fetchMoviesByGenre("28", page, callback)
    }

    fun adventure(
        page: Int,
        callback: ResultCallback<List<TmdbMediaBean>>
    ) {
        fetchMoviesByGenre("12", page, callback)
    }

    fun animation(
        page: Int,
        callback: ResultCallback<List<TmdbMediaBean>>
    ) {
        fetchMoviesByGenre("16", page, callback)
    }

    /**
     * Loads a fixed list id as movies; no page parameter is sent, so the caller gets the entries
     * of a single response in one callback.
     */
    fun bestMovies2021(callback: ResultCallback<List<TmdbMediaBean>>) {
        fetchMovieList("8208792", callback)
    }

    /**
     * Same as the movie lists, but the entries are parsed as Show through fetchShowList.
     */
    fun bestTvShows2021(callback: ResultCallback<List<TmdbMediaBean>>) {
        fetchShowList("8208793", callback)
    }

    fun comedy(
        page: Int,
        callback: ResultCallback<List<TmdbMediaBean>>
    ) {
        fetchMoviesByGenre("35", page, callback)
    }

    fun crime(
        page: Int,
        callback: ResultCallback<List<TmdbMediaBean>>
    ) {
        fetchMoviesByGenre("80", page, callback)
    }

    fun documentary(
        page: Int,
        callback: ResultCallback<List<TmdbMediaBean>>
    ) {
        fetchMoviesByGenre("99", page, callback)
    }

    fun fetchMovieList(
        listId: String,
        callback: ResultCallback<List<TmdbMediaBean>>
    ) {
        // Produces /3/list/{listId}; the response is read through ListDetail.items rather than the
        // paged results field.
        val url = "https://api.themoviedb.org/3/list/" + listId + "?api_key=" + TmdbConfig.apiKey
        HttpHelper.get(url, null, MovieListCallback(callback))
    }

    fun nowPlaying(
        page: Int,
        callback: ResultCallback<List<TmdbMediaBean>>
    ) {
        // The language is fixed to en-US, and page is inserted as a decimal number, e.g. page 3
        // gives "...now_playing?language=en-US&page=3&api_key=...".
        val url = "https://api.themoviedb.org/3/movie/now_playing?language=en-US&page=" + page + "&api_key=" + TmdbConfig.apiKey
        fetchMoviePage(url, callback)
    }

    fun popularMovies(
        page: Int,
        callback: ResultCallback<List<TmdbMediaBean>>
    ) {
        // vote_count.gte=0 sets no minimum vote count, unlike the genre queries, which require at
        // least 500 votes.
        val url = "https://api.themoviedb.org/3/discover/movie?vote_count.gte=0&sort_by=popularity.desc&page=" + page + "&api_key=" + TmdbConfig.apiKey
        fetchMoviePage(url, callback)
    }

    fun popularTvShows(page: Int, callback: ResultCallback<List<TmdbMediaBean>>) {
        // Same query as popularMovies against discover/tv; the results go through
        // ShowPageCallback, so the entries are built as Show.
        val url = "https://api.themoviedb.org/3/discover/tv?vote_count.gte=0&sort_by=popularity.desc&page=" + page + "&api_key=" + TmdbConfig.apiKey
        fetchShowPage(url, callback)
    }

    fun fetchShowList(
        listId: String,
        callback: ResultCallback<List<TmdbMediaBean>>
    ) {
        val url = "https://api.themoviedb.org/3/list/" + listId + "?api_key=" + TmdbConfig.apiKey
        // Mirrors fetchMovieList, but ShowListCallback parses the items as Show.
        HttpHelper.get(url, null, ShowListCallback(callback))
    }

    fun fetchMoviePage(
        url: String,
        callback: ResultCallback<List<TmdbMediaBean>>
    ) {
        // url must already carry the api_key and any paging; no extra headers are sent.
        HttpHelper.get(url, null, MoviePageCallback(callback))
    }

    fun fetchShowPage(url: String, callback: ResultCallback<List<TmdbMediaBean>>) {
        HttpHelper.get(url, null, ShowPageCallback(callback))
    }

    // Discovers movies of the given TMDB genre with at least 500 votes, most popular first.
    fun fetchMoviesByGenre(
        genreId: String,
        page: Int,
        callback: ResultCallback<List<TmdbMediaBean>>
    ) {
        // For genreId "35" and page 2 this yields
        // "...discover/movie?vote_count.gte=500&page=2&with_genres=35&sort_by=popularity.desc&api_key=...".
        val url =
            "https://api.themoviedb.org/3/discover/movie?vote_count.gte=500&page=" + page + "&with_genres=" + genreId + "&sort_by=popularity.desc&api_key=" + TmdbConfig.apiKey
        fetchMoviePage(url, callback)
    }

    fun trendingToday(page: Int, callback: ResultCallback<List<TmdbMediaBean>>) {
        val url = "https://api.themoviedb.org/3/trending/all/day?page=" + page + "&api_key=" + TmdbConfig.apiKey
        // trending/all returns both movies and shows, so the per-entry parsing in
        // MediaListCallback is used instead of a Gson page type.
        fetchMediaPage(url, callback)
    }

    fun topRated(
        page: Int,
        callback: ResultCallback<List<TmdbMediaBean>>
    ) {
        // vote_count.gte=10000 leaves only titles with at least 10000 votes, sorted by average
        // vote, highest first.
        val url = "https://api.themoviedb.org/3/movie/top_rated?vote_count.gte=10000&sort_by=vote_average.desc&page=" + page + "&api_key=" + TmdbConfig.apiKey
        fetchMoviePage(url, callback)
    }

    // Mixed movie/show results, requested with browser-like headers.
    fun fetchMediaPage(url: String, callback: ResultCallback<List<TmdbMediaBean>>) {
        // LinkedHashMap keeps the headers in the order they are inserted.
        val headers = LinkedHashMap<String, String>()
        headers["User-Agent"] =
            "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/103.0.0.0 Safari/537.36"
        // The Host value is fixed, so url must point at api.themoviedb.org for it to match.
        headers["Host"] = "api.themoviedb.org"
        HttpHelper.get(url, headers, MediaListCallback(callback))
    }

    fun trendingThisWeek(page: Int, callback: ResultCallback<List<TmdbMediaBean>>) {
        // Weekly counterpart of trendingToday; the URL and parsing are the same apart from the
        // time window.
        val url = "https://api.themoviedb.org/3/trending/all/week?page=" + page + "&api_key=" + TmdbConfig.apiKey
        fetchMediaPage(url, callback)
    }

    fun bestStreamingMovies2021(callback: ResultCallback<List<TmdbMediaBean>>) {
        // Third fixed movie list, fetched and parsed the same way as bestMovies2021.
        fetchMovieList("8208794", callback)
    }

    /**
     * Adapts a ListDetail<Movie> response to the caller's callback; the callback is declared
     * nullable but is dereferenced with !!, so it must be non-null by the time a response or error
     * arrives.
     */
    class MovieListCallback(callback: ResultCallback<List<TmdbMediaBean>>?) :
        HttpHelper.ResultCallback<ListDetail<Movie>> {

        private var callback: ResultCallback<List<TmdbMediaBean>>? = null

        init {
            this.callback = callback
        }

        /**
         * A new Gson instance is built per parse; the token's type carries the Movie type
         * argument, which a plain class literal would lose to erasure.
         */
        override fun parse(serverData: String): ListDetail<Movie> {
            return Gson().fromJson<ListDetail<Movie>>(
                serverData,
                MovieListDetailType().type
            )
        }


        /**
         * Copies each item into a fresh list typed as TmdbMediaBean; an empty items list yields an
         * empty list, which is still delivered through onResult.
         */
        override fun onSuccess(result: ListDetail<Movie>) {
            val data = ArrayList<TmdbMediaBean>()
            for (item in result.items) {
                data.add(item)
            }
            callback!!.onResult(data)
        }

        override fun onError(code: Int, msg: String) {
            // The code and message are passed on unchanged.
            callback!!.onError(code, msg)
        }

        class MovieListDetailType : JsonTypeToken<ListDetail<Movie>>() {

        }


    }

    /**
     * Same flow as MovieListCallback, with the list entries deserialized as Show.
     */
    class ShowListCallback(callback: ResultCallback<List<TmdbMediaBean>>?) :
        HttpHelper.ResultCallback<ListDetail<Show>> {

        private var callback: ResultCallback<List<TmdbMediaBean>>? = null

        init {
            this.callback = callback
        }

        override fun parse(serverData: String): ListDetail<Show> {
            return Gson().fromJson<ListDetail<Show>>(
                serverData,
                ShowListDetailType().type
            )
        }


        override fun onSuccess(result: ListDetail<Show>) {
            val data = ArrayList<TmdbMediaBean>()
            for (item in result.items) {
                data.add(item)
            }
            callback!!.onResult(data)
        }

        override fun onError(code: Int, msg: String) {
            callback!!.onError(code, msg)
        }

        class ShowListDetailType : JsonTypeToken<ListDetail<Show>>() {
        }
    }

    /**
     * Reads a paged TmdbResult<Movie> and forwards only its results entries; the page metadata is
     * not passed on.
     */
    class MoviePageCallback(callback: ResultCallback<List<TmdbMediaBean>>?) :
        HttpHelper.ResultCallback<TmdbResult<Movie>> {

        private var callback: ResultCallback<List<TmdbMediaBean>>? = null

        init {
            this.callback = callback
        }

        override fun parse(serverData: String): TmdbResult<Movie> {
            return Gson().fromJson<TmdbResult<Movie>>(
                serverData,
                MoviePageDetailType().type
            )
        }


        override fun onSuccess(result: TmdbResult<Movie>) {
            val data = ArrayList<TmdbMediaBean>()
            // Each Movie is added as a TmdbMediaBean, keeping the order in which the server
            // returned them.
            for (item in result.results) {
                data.add(item)
            }
            callback!!.onResult(data)
        }

        override fun onError(code: Int, msg: String) {
            callback!!.onError(code, msg)
        }

        class MoviePageDetailType : JsonTypeToken<TmdbResult<Movie>>() {
        }
    }

    /**
     * Paged counterpart for shows, used by popularTvShows through fetchShowPage.
     */
    class ShowPageCallback(callback: ResultCallback<List<TmdbMediaBean>>?) :
        HttpHelper.ResultCallback<TmdbResult<Show>> {

        private var callback: ResultCallback<List<TmdbMediaBean>>? = null

        init {
            this.callback = callback
        }

        override fun parse(serverData: String): TmdbResult<Show> {
            return Gson().fromJson<TmdbResult<Show>>(
                serverData,
                ShowPageDetailType().type
            )
        }


        override fun onSuccess(result: TmdbResult<Show>) {
            val data = ArrayList<TmdbMediaBean>()
            for (item in result.results) {
                data.add(item)
            }
            callback!!.onResult(data)
        }

        override fun onError(code: Int, msg: String) {
            callback!!.onError(code, msg)
        }

        class ShowPageDetailType : JsonTypeToken<TmdbResult<Show>>() {
        }
    }

    /**
     * Parses trending responses entry by entry, because a single results array can mix movies and
     * shows.
     */
    class MediaListCallback(callback: ResultCallback<List<TmdbMediaBean>>?) :
        HttpHelper.ResultCallback<List<TmdbMediaBean>> {

        private var callback: ResultCallback<List<TmdbMediaBean>>? = null

        init {
            this.callback = callback
        }

        override fun parse(serverData: String): List<TmdbMediaBean> {
            // org.json's JSONObject constructor throws JSONException when the body is not a JSON
            // object.
            val obj = JSONObject(serverData)
            val data = ArrayList<TmdbMediaBean>()
            // optJSONArray returns null when results is absent or is not an array, so the method
            // then returns an empty list.
            val array = obj.optJSONArray("results");
            if (array != null) {
                // When the array is empty the range 0..-1 is empty and the loop body never runs.
                for (i in 0..array.length() - 1) {
                    val itemObj = array.optJSONObject(i)
                    val item = TmdbMediaBean.jsonObjToTmdbBean(itemObj);
                    // Entries that jsonObjToTmdbBean cannot convert are dropped, e.g. three
                    // results with one rejected give a list of two.
                    if (item != null) {
                        data.add(item)
                    }
                }
            }
            return data
        }


        override fun onSuccess(result: List<TmdbMediaBean>) {
            // parse has already produced the final list, so it is forwarded as is.
            callback!!.onResult(result)
        }

        override fun onError(code: Int, msg: String) {
            callback!!.onError(code, msg)
        }

    }
}
