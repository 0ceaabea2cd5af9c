/*
 * Defines what every movie or show must expose for display, tagged by mediaType, and turns a JSON
 * search result into the matching subclass.
 */
package xyz.evrivel.tmdb.beans

import java.io.Serializable
import org.json.JSONObject

abstract class TmdbMediaBean(var mediaType: Int = TYPE_MOVIE) : Serializable {
    abstract val showTitle: String
    abstract val overviewStr: String
    abstract val releaseYear: String
    abstract val voteAverageStr: String
    abstract val voteAverage: Double
    abstract val posterPath: String
    abstract val backdropPath: String
    abstract val beanId: Long
    abstract val genreInfo: String
    abstract val otherInfo: String
    var serverId: String = ""

    companion object {
        const val TYPE_MOVIE: Int = 1
        const val TYPE_SHOW: Int = 2

        /**
         * Chooses by media_type: "tv" gives a Show, "movie" gives a Movie, and any other value,
         * including a missing key, gives null.
         */
        fun jsonObjToTmdbBean(jsonObject: JSONObject): TmdbMediaBean? {
            val mediaType = jsonObject.optString("media_type")
            if (mediaType == "tv") {
                return Show(jsonObject)
            } else if (mediaType == "movie") {
                return Movie(jsonObject)
            }

            return null
        }
    }
}
