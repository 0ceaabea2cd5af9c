/*
 * Grid adapter that uses a single layout for TmdbMediaBean items. Each cell shows title, year,
 * rating stars and poster, and opens MovieDetailActivity when tapped. An optional background
 * drawable, passed to the second constructor or set later, is applied to every cell as it binds.
 */
package xyz.evrivel.movieplus.discover

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.zhiyeh.framework.adapter.QuickAdapter
import com.zhiyeh.framework.adapter.QuickViewHolder
import xyz.evrivel.movieplus.R
import xyz.evrivel.movieplus.detail.MovieDetailActivity
import xyz.evrivel.movieplus.view.StarView
import xyz.evrivel.tmdb.beans.TmdbMediaBean

class MovieGridAdapter : QuickAdapter<TmdbMediaBean> {

    /**
     * A change to this takes effect only for cells bound afterwards, since it is read inside
     * convert.
     */
    var background: Drawable? = null

    constructor() : super(R.layout.item_movie_grid)

    constructor(background: Drawable) : super(R.layout.item_movie_grid) {
        this.background = background
    }

    override fun convert(helper: QuickViewHolder, item: TmdbMediaBean) {
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        tvTitle.setText(item.showTitle)

        val tvYear = helper.getView<TextView>(R.id.tv_year)
        tvYear.setText(item.releaseYear)

        val tvRatingNumber = helper.getView<TextView>(R.id.tv_rating_number)
        tvRatingNumber.setText(item.voteAverageStr)

        val starView = helper.getView<StarView>(R.id.star_view)
        starView.setRatingWithSize(item.voteAverage.toFloat(), 10f)

        val posterUrl = item.posterPath
        helper.loadImage(R.id.iv_poster, posterUrl, R.drawable.ic_default_poster)

        helper.itemView.setOnClickListener { view ->
            openMovie(this, item, view)
        }

        // With null, a recycled cell keeps the background it had before.
        background?.let {
            helper.itemView.background = it
        }
    }

    companion object {

        fun openMovie(adapter: MovieGridAdapter, item: TmdbMediaBean, view: View) {
            // Every item goes to the same launcher whatever its media type.
            MovieDetailActivity.LAUNCHER.start(adapter.getContext(), item)
        }
    }
}
