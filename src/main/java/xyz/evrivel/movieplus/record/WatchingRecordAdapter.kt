/*
 * Fills a watching-record row from a RecordBean: poster and title from its tmdbBean, plus the
 * watched percentage shown both as text with the formatted update date and as a ProgressBar value.
 */
package xyz.evrivel.movieplus.record

import android.widget.ProgressBar
import com.zhiyeh.framework.adapter.QuickAdapter
import com.zhiyeh.framework.adapter.QuickViewHolder
import dateutil.DateFormatter
import xyz.evrivel.movieplus.R
import xyz.evrivel.movieplus.bean.RecordBean

class WatchingRecordAdapter:QuickAdapter<RecordBean>(R.layout.item_watching_record) {
    override fun convert(helper: QuickViewHolder, item: RecordBean) {
        helper.loadImage(R.id.poster,item.tmdbBean?.posterPath,R.drawable.empty_poster)
        helper.setText(R.id.name,item.tmdbBean?.showTitle)
        val date = DateFormatter.format(item.updateTime)
        // For example, progress 42 shows " Watched 42% " followed by the date; no progress counts as 0.
        helper.setText(R.id.desc," Watched ${item.progress ?: 0}% $date")
        (item.progress ?: 0L).let{
            (helper.getView(R.id.progress) as ProgressBar).progress = it.toInt()
        }

    }
}
