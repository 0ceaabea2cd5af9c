package j0

/**
 * The title the finders search for: its TMDB id (the key of its stored lines) and its name.
 */
data class MediaBean(val id: Long, val title: String)
