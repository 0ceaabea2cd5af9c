/*
 * getString gives a non-string element as its text, e.g. the number 5 becomes "5".
 */
package app.sdkutil

import org.json.JSONArray

object JsonUtils {
    /** Each element of the array as a string, in order. */
    @JvmStatic
    fun toStringList(array: JSONArray): List<String> = (0 until array.length()).map { array.getString(it) }
}
