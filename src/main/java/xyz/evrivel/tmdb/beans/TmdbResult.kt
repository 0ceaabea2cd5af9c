/*
 * Holds one page of results; hasMore is true while page is below total_pages.
 */
package xyz.evrivel.tmdb.beans

data class TmdbResult<T>(
    val page: Int,
    val total_pages: Int,
    val total_results: Int,
    val results: List<T>
) {

    fun hasMore() = page < total_pages
}
