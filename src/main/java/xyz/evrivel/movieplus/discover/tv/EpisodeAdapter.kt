/*
 * Lists episodes by title and highlights the one equal to selectedEpisode: its text is marked
 * selected and its bg view shown, while other rows hide bg. setSelectedEpisode reports whether the
 * choice changed.
 */
package xyz.evrivel.movieplus.discover.tv

import android.view.View
import android.widget.TextView
import com.zhiyeh.framework.adapter.QuickAdapter
import com.zhiyeh.framework.adapter.QuickViewHolder
import xyz.evrivel.movieplus.R
import xyz.evrivel.tmdb.beans.Episode

class EpisodeAdapter :QuickAdapter<Episode>(R.layout.item_episode){
    @JvmField
    var selectedEpisode:Episode? = null
    override fun convert(helper: QuickViewHolder, episode: Episode?) {
        helper.setText(R.id.text,episode?.showTitle.toString())
        (helper.getView(R.id.text) as TextView).isSelected = (selectedEpisode == episode)
        if (selectedEpisode == episode){
            helper.setViewVisibility(R.id.bg,View.VISIBLE)
        }else{
            helper.setViewVisibility(R.id.bg,View.GONE)
        }
    }

    /**
     * Returns false and skips the refresh when the episode equals the current one, so a repeated
     * pick causes no redraw.
     */
    fun setSelectedEpisode(episode: Episode?):Boolean{
        return if (episode == selectedEpisode){
            false
        }else{
            selectedEpisode = episode
            notifyDataSetChanged()
            true
        }
    }
}
