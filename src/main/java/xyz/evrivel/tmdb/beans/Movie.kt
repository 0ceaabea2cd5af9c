/*
 * Holds one movie that Room stores keyed on id and that can also be built from a JSON object, and
 * exposes display values through TmdbMediaBean overrides. The JSON constructor first runs the
 * no-argument constructor for defaults, then overwrites each field from the object. genre_ids is
 * matched against GenreStore.genres() to build the genre text in genreInfo and otherInfo.
 */
package xyz.evrivel.tmdb.beans

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import genres.GenreStore
import org.json.JSONException
import org.json.JSONObject

@Entity
data class Movie(
    @PrimaryKey
    var id: Long,
    var adult: Boolean,
    var backdrop_path: String? = "",
    var original_language: String,
    var original_title: String,
    var overview: String,
    var popularity: Double,
    var poster_path: String? = "",
    var release_date: String? = "",
    var title: String,
    var video: Boolean,
    var vote_average: Double,
    var vote_count: Int
) : TmdbMediaBean(TYPE_MOVIE) {

    /**
     * Not a Room column, so a Movie that Room creates keeps this empty list and its genreInfo is
     * "".
     */
    @Ignore
    var genre_ids: MutableList<Int> = ArrayList()

    /**
     * Supplies zero, false and empty defaults so the JSON constructor can delegate here and then
     * assign each field.
     */
    @Ignore
    constructor() : this(0, false, "", "", "", "", 0.0, "", "", "", false, 0.0, 0)

    @Throws(JSONException::class)
    constructor(jsonObject: JSONObject) : this() {
        // The opt calls return a default instead of throwing when a key is missing: 0, false or
        // "", and NaN for optDouble.
        id = jsonObject.optLong("id")
        adult = jsonObject.optBoolean("adult")
        backdrop_path = jsonObject.optString("backdrop_path")
        original_language = jsonObject.optString("original_language")
        original_title = jsonObject.optString("original_title")
        overview = jsonObject.optString("overview")
        popularity = jsonObject.optDouble("popularity")
        poster_path = jsonObject.optString("poster_path")
        release_date = jsonObject.optString("release_date")
        title = jsonObject.optString("title")
        video = jsonObject.optBoolean("video")
        vote_average = jsonObject.optDouble("vote_average")
        vote_count = jsonObject.optInt("vote_count")

        // A missing or non-array genre_ids value gives null here and leaves the list empty.
        val jsonArray = jsonObject.optJSONArray("genre_ids")
        if (jsonArray != null) {
            for (i in 0 until jsonArray.length()) {
                genre_ids.add(jsonArray.getInt(i))
            }
        }

        mediaType = TYPE_MOVIE
    }

    override val showTitle: String get() {
        return original_title
    }

    override val releaseYear: String get() {
        val date = release_date

        // Keeps the text before the first dash, so "2019-05-30" gives "2019" and "" gives "".
        return date?.split("-")?.get(0) ?: ""
    }

    override val voteAverageStr: String get() {
        // Rounds to one decimal in the default locale, so 7.46 gives "7.5".
        return String.format("%.1f", vote_average)
    }

    override val voteAverage: Double get() {
        return vote_average
    }

    override val genreInfo: String get() {
        val genres = ArrayList<Genre>()
        // Genres come out in GenreStore order, not in genre_ids order.
        for (genre in GenreStore.genres()) {
            if (genre_ids?.contains(genre.id) == true) {
                genres.add(genre)
            }
        }

        if (genres.isEmpty()) return ""

        var genreInfo = ""
        for (genre in genres) {
            genreInfo += genre.name + " \u00B7 "
        }

        // Drops the final three characters, a space, middle dot and space, so "Action · Drama · "
        // becomes "Action · Drama".
        return genreInfo.substring(0, genreInfo.length - 3)
    }

    override val otherInfo: String get() {
        val genres = ArrayList<Genre>()
        for (genre in GenreStore.genres()) {
            if (genre_ids?.contains(genre.id) == true) {
                genres.add(genre)
            }
        }

        if (genres.isEmpty()) return release_date ?: ""

        var info = ""
        // Unlike genreInfo, the trailing separator is kept, so the result reads like "Action ·
        // 2019-05-30".
        for (genre in genres) {
            info += genre.name + " \u00B7 "
        }

        return info + release_date
    }

    override val overviewStr: String get() {
        return overview
    }

    override val beanId: Long get() {
        return id
    }

    override val posterPath: String get() {
        // poster_path is appended as it stands, so a value such as "/abc.jpg" completes the w342
        // image URL.
        return "https://image.tmdb.org/t/p/w342$poster_path"
    }

    override val backdropPath: String get() {
        return "https://image.tmdb.org/t/p/w780$backdrop_path"
    }
}
