/*
 * Serves fixed genre lists from memory, so no genre request is made. The movie list sits at top
 * level and the TV list in the nested object Tv, each with its own genres() call. A genre found in
 * both lists, such as Animation, has the same id in each.
 */
package genres

import xyz.evrivel.tmdb.beans.Genre

/**
 * TMDB's movie genres (the answer of /3/genre/movie/list), in that list's order, and its TV genres
 * (Tv).
 */
object GenreStore {

    /**
     * Not keyed, so a lookup by id has to scan the list.
     */
    private val genres = listOf(
        Genre(28, "Action"),
        Genre(12, "Adventure"),
        Genre(16, "Animation"),
        Genre(35, "Comedy"),
        Genre(80, "Crime"),
        Genre(99, "Documentary"),
        Genre(18, "Drama"),
        Genre(10751, "Family"),
        Genre(14, "Fantasy"),
        Genre(36, "History"),
        Genre(27, "Horror"),
        Genre(10402, "Music"),
        Genre(9648, "Mystery"),
        Genre(10749, "Romance"),
        Genre(878, "Science Fiction"),
        Genre(10770, "TV Movie"),
        Genre(53, "Thriller"),
        Genre(10752, "War"),
        Genre(37, "Western")
    )

    /**
     * TMDB's TV genres (the answer of /3/genre/tv/list), in that list's order.
     */
    private val tvGenres = listOf(
        Genre(10759, "Action & Adventure"),
        Genre(16, "Animation"),
        Genre(35, "Comedy"),
        Genre(80, "Crime"),
        Genre(99, "Documentary"),
        Genre(18, "Drama"),
        Genre(10751, "Family"),
        Genre(10762, "Kids"),
        Genre(9648, "Mystery"),
        Genre(10763, "News"),
        Genre(10764, "Reality"),
        Genre(10765, "Sci-Fi & Fantasy"),
        Genre(10766, "Soap"),
        Genre(10767, "Talk"),
        Genre(10768, "War & Politics"),
        Genre(37, "Western")
    )

    /**
     * Returns the same read-only list on every call.
     */
    fun genres(): List<Genre> = genres

    /**
     * The TV genres under the same call, as TmdbService.genreCache gives them to Show.
     */
    object Tv {
        /**
         * Ids found only here, such as those of Kids or News, match no movie genre.
         */
        fun genres(): List<Genre> = tvGenres
    }
}
