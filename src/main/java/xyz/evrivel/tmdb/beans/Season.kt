/*
 * Holds one season's number and episodes, titled as "Season N".
 */
package xyz.evrivel.tmdb.beans

data class Season(var seasonID: Int, var number: Int, var episodes: List<Episode>?) {
    val showTitle: String
        get() = "Season $number"
}
