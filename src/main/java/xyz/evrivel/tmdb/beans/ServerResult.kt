/*
 * Pairs a numeric code and message with a payload of any type.
 */
package xyz.evrivel.tmdb.beans

data class ServerResult<T>(val code: Int, val msg: String, val data: T)
