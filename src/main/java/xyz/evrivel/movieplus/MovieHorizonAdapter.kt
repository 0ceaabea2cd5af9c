/*
 * Binds each TmdbMediaBean to a horizontal movie item: title, release year, score text, star
 * rating, poster with a placeholder, and a click that opens MovieDetailActivity for that item.
 */
package xyz.evrivel.movieplus

import android.widget.TextView
import com.zhiyeh.framework.adapter.QuickAdapter
import com.zhiyeh.framework.adapter.QuickViewHolder
import xyz.evrivel.movieplus.detail.MovieDetailActivity
import xyz.evrivel.movieplus.view.StarView
import xyz.evrivel.tmdb.beans.TmdbMediaBean

class MovieHorizonAdapter : QuickAdapter<TmdbMediaBean>(R.layout.lay_movie_horizon_item) {

    override fun convert(helper: QuickViewHolder, item: TmdbMediaBean) {
        helper.getView<TextView>(R.id.tvMovieTitle).text = item.showTitle
        helper.getView<TextView>(R.id.tvMovieYears).text = item.releaseYear
        helper.getView<TextView>(R.id.tvRateScore).text = item.voteAverageStr
        helper.getView<StarView>(R.id.scoreStarView).setRatingWithSize(item.voteAverage,10f)
        helper.loadImage(R.id.ivPoster, item.posterPath, R.drawable.bg_photo_normal)
        // The listener is set again on every bind, so a recycled view opens the item it now shows.
        helper.itemView.setOnClickListener {
            MovieDetailActivity.LAUNCHER.start(context, item)
        }
    }

}
