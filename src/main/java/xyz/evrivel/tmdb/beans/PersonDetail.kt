/*
 * Holds one person's details in read-only fields; deathday and homepage are typed Any, so readers
 * must check their runtime type.
 */
package xyz.evrivel.tmdb.beans

data class PersonDetail(
    val adult: Boolean,
    val also_known_as: List<String>,
    val biography: String,
    val birthday: String,
    val deathday: Any,
    val gender: Int,
    val homepage: Any,
    val id: Int,
    val imdb_id: String,
    val known_for_department: String,
    val name: String,
    val place_of_birth: String,
    val popularity: Double,
    val profile_path: String
)
