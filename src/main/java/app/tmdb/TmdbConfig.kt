/*
 * Holds the shared, mutable TMDB API key that TmdbListApi appends to its request URLs.
 */
package app.tmdb

object TmdbConfig {
    var apiKey: String = "YOUR_TMDB_API_KEY"
}
