/*
 * Models a TV show both as a Room entity and as a TmdbMediaBean, filled either column by column or
 * from a JSON object whose keys match the field names. The JSON constructor first takes defaults
 * from the empty constructor, then overwrites each field and collects genre ids. The display
 * getters match genre ids against the shared genre cache in TmdbService, and build image URLs by
 * appending the stored paths to fixed bases.
 */
package xyz.evrivel.tmdb.beans

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.tmdb.TmdbService
import org.json.JSONObject

@Entity
data class Show(
    @PrimaryKey var id: Long,
    var backdrop_path: String,
    var first_air_date: String,
    var name: String,
    var original_language: String,
    var original_name: String,
    var overview: String,
    var popularity: Double,
    var poster_path: String,
    var vote_average: Double,
    var vote_count: Int
) : TmdbMediaBean(TYPE_SHOW) {
    /**
     * Gives every column a zero or empty default so the JSON constructor has a complete object to
     * overwrite.
     */
    @Ignore
    constructor() : this(0, "", "", "", "", "", "", 0.0, "", 0.0, 0)
    @Ignore
    constructor(jsonObject: JSONObject) : this() {
        id = jsonObject.optLong("id")
        backdrop_path = jsonObject.optString("backdrop_path")
        first_air_date = jsonObject.optString("first_air_date")
        name = jsonObject.optString("name")
        original_language = jsonObject.optString("original_language")
        original_name = jsonObject.optString("original_name")
        overview = jsonObject.optString("overview")
        // optDouble yields NaN, not zero, when the key is missing or not numeric.
        popularity = jsonObject.optDouble("popularity")
        poster_path = jsonObject.optString("poster_path")
        vote_average = jsonObject.optDouble("vote_average")
        vote_count = jsonObject.optInt("vote_count")

        // A missing or non-array genre_ids leaves the list empty, so both genre getters fall back
        // to their no-genre results.
        val genres = jsonObject.optJSONArray("genre_ids")
        if (genres != null) {
            val len = genres.length()
            for (g in 0 until len) {
                genre_ids.add(genres.getInt(g))
            }
        }

        mediaType = TYPE_SHOW
    }

    /**
     * Excluded from the Room table, so these lists are not stored with the row.
     */
    @Ignore
    val origin_country: MutableList<String> = mutableListOf()
    @Ignore
    var genre_ids: MutableList<Int> = mutableListOf()
    @Ignore
    var seasons: MutableList<Season> = mutableListOf()

    override val beanId: Long get() = id

    override val genreInfo: String get() {
        // Keeps cached genres whose id appears in genre_ids, in the cache's order rather than the
        // show's.
        val genres = TmdbService.genreCache.genres().filter{ genre_ids?.contains(it.id) == true }

        if (genres.isEmpty())
            return ""

        // drop the trailing " · " separator
        return StringBuffer().apply {
            // For Drama and Crime this builds "Drama · Crime · ", and the cut then leaves "Drama ·
            // Crime".
            genres.forEach { genre ->
                append(genre.name)
                append(" · ")
            }
        }.toString().let { it.substring(0, it.length - 3) }
    }

    override val otherInfo: String get() {
        val genres = TmdbService.genreCache.genres().filter{ genre_ids?.contains(it.id) == true }

        if (genres.isEmpty())
            return first_air_date ?: ""

        // Unlike genreInfo, the last separator stays and the air date follows it, as "Drama · "
        // plus first_air_date.
        return StringBuffer().apply {
            genres.forEach { genre ->
                append(genre.name)
                append(" · ")
            }
            append(first_air_date)
        }.toString()
    }

    override val showTitle: String get() = original_name

    override val overviewStr: String get() = overview

    /**
     * Takes the text before the first hyphen; a date with no hyphen comes back whole, and an empty
     * date gives an empty string.
     */
    override val releaseYear: String get() = first_air_date?.split("-")?.get(0) ?: ""

    override val voteAverage: Double get() = vote_average

    /**
     * Rounds to one decimal, so 8.46 shows as 8.5; the default locale picks the decimal mark.
     */
    override val voteAverageStr: String get() = "%.1f".format(vote_average)

    /**
     * An empty poster_path leaves just the base URL.
     */
    override val posterPath: String get() = "https://image.tmdb.org/t/p/w342$poster_path"

    override val backdropPath: String get() = "https://image.tmdb.org/t/p/w780$backdrop_path"
}
