package media

/**
 * A play-API server line: the server's name and its streams and subtitle tracks.
 */
data class LineData(val serverName: String, val sources: ServerSources)
