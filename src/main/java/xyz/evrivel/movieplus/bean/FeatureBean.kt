/*
 * Describes one feature section with id, title, intro, list and movie flags and an optional config
 * string; Serializable allows Java serialization.
 */
package xyz.evrivel.movieplus.bean

import java.io.Serializable

data class FeatureBean(val id: Int, val title: String, val intro: String, val isList: Boolean, val isMovie: Boolean, val config: String?): Serializable {
    /**
     * Named ids from 101 to 115 in steps of one, each distinct.
     */
    companion object {
        const val ID_POPULAR_MOVIE = 101
        const val ID_POPULAR_SHOW = 102
        const val ID_TODAY_TRENDING_MOVIES = 103
        const val ID_WEEK_TRENDING_MOVIES = 104
        const val ID_NOW_PLAYING_MOVIES = 105
        const val ID_BEST_MOVIES_2021 = 106
        const val ID_BEST_TV_SHOW_2021 = 107
        const val ID_BEST_STREAMING_MOVIES = 108
        const val ID_TOP_RATED_MOVIES = 109
        const val ID_ACTION_MOVIE = 110
        const val ID_ANIMATION_MOVIE = 111
        const val ID_ADVENTURE_MOVIE = 112
        const val ID_COMEDY_MOVIE = 113
        const val ID_CRIME_MOVIE = 114
        const val ID_DOCUMENTARY_MOVIE = 115
    }
}
