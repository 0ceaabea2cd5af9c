package xyz.evrivel.tmdb.beans

/**
 * A TMDB genre: its id as used in genre_ids and with_genres, and its English name.
 */
data class Genre(val id: Int, val name: String)
