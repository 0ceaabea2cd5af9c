/*
 * A list item for a multi-type adapter that holds a movie, a show, or neither for an ad slot.
 * getItemType returns the given type, which the adapter uses to pick the row view.
 */
package xyz.evrivel.movieplus.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

import xyz.evrivel.tmdb.beans.Movie
import xyz.evrivel.tmdb.beans.Show

data class ShowsMovieAdWrapper(
    val type: Int,
    var movie: Movie?,
    var show: Show?
) : MultiItemEntity {

    /**
     * Used for TYPE_AD, so both movie and show are null.
     */
    constructor(type: Int) : this(type, null, null)

    constructor(type: Int, movie: Movie) : this(type, movie, null)

    constructor(type: Int, show: Show) : this(type, null, show)

    override fun getItemType(): Int {
        return type
    }

    companion object {
        const val TYPE_MOVIE = 1
        const val TYPE_AD = 2
        const val TYPE_SHOW = 3
    }
}
