package xyz.evrivel.tmdb.beans

import java.io.Serializable
import org.json.JSONObject

/**
 * mediaType defaults to TYPE_MOVIE; Show passes TYPE_SHOW explicitly.
 */
abstract class TmdbMediaBean(var mediaType: Int = TYPE_MOVIE) : Serializable {
    abstract fun getShowTitle(): String
    abstract fun getOverviewStr(): String
    abstract fun getReleaseYear(): String
    abstract fun getVoteAverageStr(): String
    abstract fun getVoteAverage(): Double
    abstract fun getPosterPath(): String
    abstract fun getBackdropPath(): String
    abstract fun getBeanId(): Long
    abstract fun getGenreInfo(): String
    abstract fun getOtherInfo(): String
    var serverId: String = ""

    companion object {
        const val TYPE_MOVIE: Int = 1
        const val TYPE_SHOW: Int = 2

        /**
         * Any media_type other than "tv" or "movie", including a missing one, returns null.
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
