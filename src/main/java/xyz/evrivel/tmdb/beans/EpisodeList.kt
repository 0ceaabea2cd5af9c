/*
 * Wraps a list of episodes in a property named List.
 */
package xyz.evrivel.tmdb.beans

data class EpisodeList(val List:List<Episode>){

}
