/*
 * Fills a watched-record row from a RecordBean: poster and title from its tmdbBean, the formatted
 * update time with " Watched", the user's own star rating, and the TMDB average as tinted stars
 * plus rank text.
 */
package xyz.evrivel.movieplus.record

import android.graphics.Color
import com.zhiyeh.framework.adapter.QuickAdapter
import com.zhiyeh.framework.adapter.QuickViewHolder
import utils.TimeFormatter
import xyz.evrivel.movieplus.R
import xyz.evrivel.movieplus.bean.RecordBean
import xyz.evrivel.movieplus.view.StarView

class WatchedRecordAdapter:QuickAdapter<RecordBean>(R.layout.item_watched_record) {
    override fun convert(helper: QuickViewHolder, item: RecordBean) {
        helper.loadImage(R.id.poster,item.tmdbBean?.posterPath,R.drawable.empty_poster)
        helper.setText(R.id.name,item.tmdbBean?.showTitle)
        helper.setText(R.id.desc, TimeFormatter.formatTime(item.updateTime) +" Watched")
        // Without a vote or tmdbBean, the stars are empty and the rank blank, as in a new row.
        (item.vote ?: 0f).let {
            (helper.getView(R.id.myStar) as StarView).setRatingWithSize(it,12f)
        }
        item.tmdbBean.let {
            (helper.getView(R.id.star) as StarView).setRatingWithSizeAndTint(it?.voteAverage ?: 0,12f,Color.parseColor("#FF4f5f68"))
            helper.setText(R.id.rank,it?.voteAverageStr)
        }

    }
}
