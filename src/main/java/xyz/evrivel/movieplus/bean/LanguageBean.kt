/*
 * Holds a language's ISO 639-1 code, English name and name; Serializable.
 */
package xyz.evrivel.movieplus.bean

import java.io.Serializable

data class LanguageBean(val iso_639_1: String, val english_name: String, val name: String): Serializable {
}
