/*
 * Pairs a name with a Resource; both can be reassigned.
 */
package xyz.evrivel.tmdb.beans

data class LineResult(var name:String, var resource:Resource)
