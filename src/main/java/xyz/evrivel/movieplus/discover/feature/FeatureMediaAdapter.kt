/*
 * Fills each grid cell of a feature card with one media item's title, year, vote text, star rating
 * and poster, and opens MovieDetailActivity for that item when the cell is tapped.
 */
package xyz.evrivel.movieplus.discover.feature

import android.widget.TextView
import com.zhiyeh.framework.adapter.QuickAdapter
import com.zhiyeh.framework.adapter.QuickViewHolder
import xyz.evrivel.movieplus.R
import xyz.evrivel.movieplus.detail.MovieDetailActivity
import xyz.evrivel.movieplus.view.StarView
import xyz.evrivel.tmdb.beans.TmdbMediaBean

class FeatureMediaAdapter : QuickAdapter<TmdbMediaBean>(R.layout.item_card_feature_media) {

    override fun convert(holder: QuickViewHolder, item: TmdbMediaBean) {
        holder.getView<TextView>(R.id.tv_title).text = item.showTitle
        holder.getView<TextView>(R.id.tv_date).text = item.releaseYear
        holder.getView<TextView>(R.id.tv_vote).text = item.voteAverageStr
        holder.getView<StarView>(R.id.star_view).setRatingWithSize(item.voteAverage, 10f)
        holder.loadImage(R.id.iv_pic, item.posterPath, R.drawable.tv)

        // The listener captures this item, so each rebind replaces it with the current one.
        holder.itemView.setOnClickListener {
            MovieDetailActivity.start(getContext(), item)
        }

    }

}
