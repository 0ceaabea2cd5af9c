/*
 * Lists a show's seasons from its detail answer and, while parsing, records each season's URL path
 * in a shared concurrent map; loadEpisodes can only build its URL from that map. So loadSeasons
 * must have parsed the show's answer in this process before loadEpisodes is given one of its
 * season ids. The map only grows, and a season id listed again overwrites its path.
 */
package app.tmdb

import app.http.HttpHelper
import callback.ResultCallback
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject
import xyz.evrivel.tmdb.beans.Episode
import xyz.evrivel.tmdb.beans.Season

/**
 * Seasons and episodes of a TMDB show. TMDB serves a season's episodes by show id and season
 * number, so loadSeasons keeps both for each season id that loadEpisodes is later given.
 */
object TvService {

    private const val BASE_URL = "https://api.themoviedb.org/3/tv/"

    /** Season id to "{show id}/season/{season number}". */
    private val seasonPaths = ConcurrentHashMap<Int, String>()

    /**
     * The show's seasons in TMDB's order, each with no episodes yet.
     */
    fun loadSeasons(showId: Long, callback: ResultCallback<MutableList<Season>>) {
        // There is no query yet, so the key starts with ?, e.g. show 1399 gives
        // .../tv/1399?api_key=....
        val url = BASE_URL + showId + "?api_key=" + TmdbConfig.apiKey
        HttpHelper.get(url, null, object : HttpHelper.ResultCallback<MutableList<Season>> {
            override fun parse(json: String): MutableList<Season> {
                val seasons = ArrayList<Season>()
                // A missing seasons array gives an empty list, but a season without id or
                // season_number makes getInt throw JSONException out of parse.
                val array = JSONObject(json).optJSONArray("seasons") ?: return seasons
                for (i in 0 until array.length()) {
                    val obj = array.getJSONObject(i)
                    val season = Season(obj.getInt("id"), obj.getInt("season_number"), null)
                    // Recorded during parsing, before onSuccess, so the path is there when the
                    // caller gets the season; e.g. show 1399, season 2 gives "1399/season/2".
                    seasonPaths[season.seasonID] = "$showId/season/${season.number}"
                    seasons.add(season)
                }
                return seasons
            }

            override fun onSuccess(result: MutableList<Season>) {
                callback.onResult(result)
            }

            override fun onError(code: Int, msg: String) {
                callback.onError(code, msg)
            }
        })
    }

    /**
     * The episodes of a season that loadSeasons has listed; any other id is an error.
     */
    fun loadEpisodes(seasonId: Int, callback: ResultCallback<List<Episode>>) {
        // An id not in the map fails at once with code -1, without a request, and the error
        // reaches the callback on the calling thread.
        val path = seasonPaths[seasonId]
        if (path == null) {
            callback.onError(-1, "unknown season $seasonId")
            return
        }
        // E.g. the path "1399/season/2" gives .../tv/1399/season/2?api_key=....
        val url = BASE_URL + path + "?api_key=" + TmdbConfig.apiKey
        HttpHelper.get(url, null, object : HttpHelper.ResultCallback<List<Episode>> {
            override fun parse(json: String): List<Episode> {
                val episodes = ArrayList<Episode>()
                val array = JSONObject(json).optJSONArray("episodes") ?: return episodes
                for (i in 0 until array.length()) {
                    val obj = array.getJSONObject(i)
                    // optString gives "" for a missing name, while a missing id or episode_number
                    // makes getInt throw.
                    episodes.add(Episode(obj.getInt("id"), obj.optString("name"), obj.getInt("episode_number")))
                }
                return episodes
            }

            override fun onSuccess(result: List<Episode>) {
                callback.onResult(result)
            }

            override fun onError(code: Int, msg: String) {
                callback.onError(code, msg)
            }
        })
    }
}
