/*
 * Builds a TMDB URL for each screen's query and sends all but search through one private request,
 * which appends the api key and adapts the caller's ResultCallback to HttpHelper's callback. Typed
 * answers are parsed with Gson through a JsonTypeToken, while combined credits are parsed by hand
 * so that each cast entry becomes its own bean subtype. The object is its own instance, so
 * getInstance, api and tvService only hand out singletons.
 */
package app.tmdb

import app.http.HttpHelper
import callback.ResultCallback
import com.google.gson.Gson
import genres.GenreStore
import java.net.URLEncoder
import json.JsonTypeToken
import org.json.JSONArray
import org.json.JSONObject
import xyz.evrivel.tmdb.beans.Credit
import xyz.evrivel.tmdb.beans.CreditList
import xyz.evrivel.tmdb.beans.Movie
import xyz.evrivel.tmdb.beans.PersonDetail
import xyz.evrivel.tmdb.beans.Show
import xyz.evrivel.tmdb.beans.TmdbMediaBean
import xyz.evrivel.tmdb.beans.TmdbResult

/**
 * TMDB v3 requests of the discover pages, the detail screen and the person sheet. The feature
 * lists are in TmdbListApi (api()), the seasons and episodes of a show in TvService (tvService()).
 * Results and errors reach the callback on the main thread.
 */
object TmdbService {

    private const val BASE_URL = "https://api.themoviedb.org/3"

    /**
     * Gives the nested Tv object itself, so callers reach the TV list through genreCache.genres().
     */
    val genreCache = GenreStore.Tv

    fun getInstance(): TmdbService = this

    fun api(): TmdbListApi = TmdbListApi

    fun tvService(): TvService = TvService

    /**
     * The first page of the top rated movies.
     */
    fun topMovies(callback: ResultCallback<TmdbResult<Movie>>) {
        // Always page 1; the URL already has a query, so request joins the api key with &.
        request("$BASE_URL/movie/top_rated?page=1", object : JsonTypeToken<TmdbResult<Movie>>() {}, callback)
    }

    /**
     * A null filter is left out of the request.
     */
    fun discoverMovies(
        page: Int,
        genreId: String?,
        language: String?,
        year: String?,
        callback: ResultCallback<TmdbResult<Movie>>
    ) {
        // Filter values go in as given, without URL encoding. E.g. page 2, genre "28", null
        // language and year "" give .../discover/movie?page=2&with_genres=28, then &api_key=... is
        // appended.
        val url = "$BASE_URL/discover/movie?page=$page" + param("with_genres", genreId) +
                param("with_original_language", language) + param("primary_release_year", year)
        request(url, object : JsonTypeToken<TmdbResult<Movie>>() {}, callback)
    }

    fun loadShows(
        page: Int,
        genres: String?,
        language: String?,
        releaseYear: String?,
        callback: ResultCallback<TmdbResult<Show>>
    ) {
        // Same as discoverMovies, except that TV filters its year by first_air_date_year.
        val url = "$BASE_URL/discover/tv?page=$page" + param("with_genres", genres) +
                param("with_original_language", language) + param("first_air_date_year", releaseYear)
        request(url, object : JsonTypeToken<TmdbResult<Show>>() {}, callback)
    }

    fun getSimilarMovies(movieId: Long, page: Int, callback: ResultCallback<TmdbResult<Movie>>) {
        request("$BASE_URL/movie/$movieId/similar?page=$page", object : JsonTypeToken<TmdbResult<Movie>>() {}, callback)
    }

    /**
     * The cast of a movie or a show, for the detail screen.
     */
    fun getCredits(bean: TmdbMediaBean, callback: ResultCallback<CreditList<Credit>>) {
        // Any media type other than TYPE_SHOW is asked for as a movie.
        val kind = if (bean.mediaType == TmdbMediaBean.TYPE_SHOW) "tv" else "movie"
        request("$BASE_URL/$kind/${bean.beanId}/credits", object : JsonTypeToken<CreditList<Credit>>() {}, callback)
    }

    /**
     * Movies and shows whose title matches keyword; other kinds of results are dropped.
     */
    fun search(keyword: String, page: Int, callback: ResultCallback<List<TmdbMediaBean>>) {
        // Builds its own URL with the api key and skips request, since the answer goes to
        // TmdbListApi.MediaListCallback, not to a parser here; URLEncoder writes a space in the
        // keyword as +.
        val url = "$BASE_URL/search/multi?query=" + URLEncoder.encode(keyword, "UTF-8") +
                "&page=$page&api_key=" + TmdbConfig.apiKey
        HttpHelper.get(url, null, TmdbListApi.MediaListCallback(callback))
    }

    fun getPersonDetails(id: Int, callback: ResultCallback<PersonDetail>) {
        request("$BASE_URL/person/$id", object : JsonTypeToken<PersonDetail>() {}, callback)
    }

    /**
     * Each cast entry is a Movie or a Show by its media_type, as jsonObjToTmdbBean makes it;
     * entries of other kinds are dropped.
     */
    fun getPersonCombinedCredits(id: Int, callback: ResultCallback<CreditList<TmdbMediaBean>>) {
        request("$BASE_URL/person/$id/combined_credits", callback) { json ->
            val obj = JSONObject(json)
            // A missing cast array gives an empty list rather than an error.
            val cast = obj.optJSONArray("cast") ?: JSONArray()
            // optInt gives 0 when the answer has no id.
            CreditList(obj.optInt("id"), (0 until cast.length()).mapNotNull {
                TmdbMediaBean.jsonObjToTmdbBean(cast.getJSONObject(it))
            })
        }
    }

    /**
     * Null and empty both give "", e.g. param("with_genres", "28") gives "&with_genres=28" and
     * param("with_genres", "") gives "".
     */
    private fun param(name: String, value: String?): String =
        if (value.isNullOrEmpty()) "" else "&$name=$value"

    /**
     * Adds the api key to url and parses the answer with Gson as type, or with parser.
     */
    internal fun <T> request(url: String, type: JsonTypeToken<T>, callback: ResultCallback<T>) =
        request(url, callback) { Gson().fromJson(it, type.type) }

    private fun <T> request(url: String, callback: ResultCallback<T>, parser: (String) -> T) {
        // E.g. .../person/5 gets ?api_key=..., while .../movie/top_rated?page=1 gets &api_key=....
        val sep = if (url.contains('?')) "&" else "?"
        // Adapts HttpHelper's three-method callback to ResultCallback: parse runs the given
        // parser, and onSuccess and onError pass straight through.
        HttpHelper.get(url + sep + "api_key=" + TmdbConfig.apiKey, null, object : HttpHelper.ResultCallback<T> {
            override fun parse(json: String): T = parser(json)

            override fun onSuccess(result: T) {
                callback.onResult(result)
            }

            override fun onError(code: Int, msg: String) {
                callback.onError(code, msg)
            }
        })
    }
}
