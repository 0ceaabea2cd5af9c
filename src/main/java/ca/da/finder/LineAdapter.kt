/*
 * Shows each video line as a tab labelled with its source, highlights the selected one, and shows
 * a progress bar until the line is loaded. The selection lives in one field. setSelected redraws
 * every row so the old and new highlights change together. findBySource marks matching lines
 * loaded and redraws only those rows.
 */
package ca.da.finder

import android.annotation.SuppressLint
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.zhiyeh.framework.adapter.QuickAdapter
import com.zhiyeh.framework.adapter.QuickViewHolder
import model.VideoLine

@Suppress("MemberVisibilityCanBePrivate")
class LineAdapter : QuickAdapter<VideoLine>(R.layout.lay_item_line) {
    private var selected: VideoLine? = null

    @SuppressLint("SetTextI18n")
    override fun convert(holder: QuickViewHolder, item: VideoLine) {
        holder.getView<TextView>(R.id.tv_line_name).text = "#${item.source}"
        holder.getView<TextView>(R.id.tv_line_name).isSelected = item == selected
        if (item.isLoaded) {
            holder.getView<ProgressBar>(R.id.pb_loading).visibility = View.GONE
        } else {
            holder.getView<ProgressBar>(R.id.pb_loading).visibility = View.VISIBLE
        }
    }

    public fun getSelected(): VideoLine? {
        return selected
    }


    public fun setSelected(videoLine: VideoLine) {
        selected = videoLine
        // A full refresh is needed because both the previously selected row and the new one change
        // their state.
        notifyDataSetChanged()
    }

    /**
     * Every line with this source is marked loaded and redrawn. If several match, the last one is
     * returned. If none match, the result is null.
     */
    fun findBySource(source: String): VideoLine? {
        var result: VideoLine? = null
        data.forEachIndexed { index, line ->
            if (line.source == source) {
                line.isLoaded = true
                notifyItemChanged(index)
                result = line
            }
        }
        return result
    }
}
