/*
 * Wraps a list of seasons under a single field named List.
 */
package xyz.evrivel.tmdb.beans

data class SeasonList(val List: List<Season>)
