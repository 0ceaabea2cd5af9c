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
        // The user's own vote is drawn at size 12f; without one, no star is filled, so a reused
        // row shows nothing of the record it held before.
        (item.vote ?: 0f).let {
            (helper.getView(R.id.myStar) as StarView).setRatingWithSize(it,12f)
        }
        // Without tmdbBean the TMDB stars are empty and the rank is blank.
        item.tmdbBean.let {
            (helper.getView(R.id.star) as StarView).setRatingWithSize(it?.voteAverage ?: 0,12f)
            helper.setText(R.id.rank,it?.voteAverageStr)
        }
    }
}
