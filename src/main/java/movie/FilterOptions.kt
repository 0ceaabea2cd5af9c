/*
 * Builds three filter groups with fixed ids: 1 for genres, 2 for language and 3 for release year.
 * genresFilter and genres share the id and the label but read different GenreStore lists. The
 * languages are a fixed list, while the years are worked out from the clock on each call.
 */
package movie

import genres.GenreStore
import java.util.Calendar
import xyz.evrivel.movieplus.bean.FilterBean
import xyz.evrivel.movieplus.bean.FilterTagBean
import xyz.evrivel.movieplus.bean.LanguageBean

/**
 * The filters of the Movie, TV and Animation pages. A tag's param is what the TMDB discover
 * request sends: the genre id, the ISO 639-1 language code, or the release year.
 */
object FilterOptions {

    /**
     * The Language tags appear in this list's order.
     */
    private val languages = listOf(
        LanguageBean("en", "English", "English"),
        LanguageBean("ja", "Japanese", "日本語"),
        LanguageBean("ko", "Korean", "한국어"),
        LanguageBean("zh", "Chinese", "中文"),
        LanguageBean("fr", "French", "Français"),
        LanguageBean("es", "Spanish", "Español"),
        LanguageBean("de", "German", "Deutsch"),
        LanguageBean("hi", "Hindi", "हिन्दी")
    )

    fun genresFilter(): FilterBean =
        FilterBean(1, "Genres", FilterTagBean.genresToTagBeans(GenreStore.genres()))

    /**
     * The TV page's genres: TMDB gives shows genre ids of their own.
     */
    fun genres(): FilterBean =
        FilterBean(1, "Genres", FilterTagBean.genresToTagBeans(GenreStore.Tv.genres()))

    fun languageFilter(): FilterBean =
        FilterBean(2, "Language", FilterTagBean.languageToTagBeans(languages))

    /**
     * This year first, back to 2000.
     */
    fun releaseFilter(): FilterBean {
        val thisYear = Calendar.getInstance().get(Calendar.YEAR)
        // Index 0 is the current year and each earlier year adds one, so there are thisYear − 1999
        // tags. The year's string is passed twice.
        val tags = (thisYear downTo 2000).mapIndexed { i, year ->
            FilterTagBean(i, year.toString(), year.toString())
        }
        return FilterBean(3, "Release", tags)
    }
}
