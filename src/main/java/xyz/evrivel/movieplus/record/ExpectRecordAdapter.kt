package xyz.evrivel.movieplus.record

import com.zhiyeh.framework.adapter.QuickAdapter
import com.zhiyeh.framework.adapter.QuickViewHolder
import xyz.evrivel.movieplus.R
import xyz.evrivel.movieplus.bean.RecordBean
import xyz.evrivel.movieplus.view.StarView

class ExpectRecordAdapter:QuickAdapter<RecordBean>(R.layout.item_expect_record) {
    override fun convert(helper: QuickViewHolder, item: RecordBean) {
        helper.loadImage(R.id.poster,item.tmdbBean?.posterPath,R.drawable.empty_poster)
        helper.setText(R.id.name,item.tmdbBean?.showTitle)
        helper.setText(R.id.desc,item.genres)
        helper.setText(R.id.release,item.releaseDate)
        // The user's own vote is drawn only when present, as a Float at size 12f.
        item.vote?.toFloat()?.let {
            (helper.getView(R.id.myStar) as StarView).setRatingWithSize(it,12f)
        }
        // The TMDB stars and rank are only set when tmdbBean exists.
        item.tmdbBean?.let {
            (helper.getView(R.id.star) as StarView).setRatingWithSize(it.voteAverage,12f)
            helper.setText(R.id.rank,it.voteAverageStr)
        }
    }
}
