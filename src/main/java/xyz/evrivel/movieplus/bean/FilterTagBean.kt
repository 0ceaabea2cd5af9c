/*
 * Turns genre and language lists into filter tags of id, display name and parameter string,
 * keeping input order; empty input gives an empty list.
 */
package xyz.evrivel.movieplus.bean

data class FilterTagBean(val id: Int, val name: String, val param: String) {
    companion object{
        fun genresToTagBeans(genres: List<GenreBean>): List<FilterTagBean> {
            val list = ArrayList<FilterTagBean>()
            genres.forEach {
                // The genre id serves as both id and parameter, e.g. id 28 gives param "28".
                list.add(FilterTagBean(it.id, it.name, it.id.toString()))
            }
            return list
        }

        fun languageToTagBeans(languages: List<LanguageBean>): List<FilterTagBean> {
            val list = ArrayList<FilterTagBean>()
            var i = 0
            languages.forEach {
                // Ids follow list position from 0; the ISO 639-1 code becomes the parameter.
                list.add(FilterTagBean(i++, it.english_name, it.iso_639_1))
            }
            return list
        }
    }
}
