/*
 * Lists seasons by title and marks the row whose season equals selectedSeason, setting both its
 * text and the whole row as selected; setSelectedSeason switches the choice and refreshes.
 */
package xyz.evrivel.movieplus.discover.tv

import android.annotation.SuppressLint
import android.widget.TextView
import com.zhiyeh.framework.adapter.QuickAdapter
import com.zhiyeh.framework.adapter.QuickViewHolder
import xyz.evrivel.movieplus.R
import xyz.evrivel.tmdb.beans.Season

class SeasonAdapter: QuickAdapter<Season>(R.layout.item_season) {

    @JvmField
    var selectedSeason:Season?=null

    @SuppressLint("SetTextI18n")
    override fun convert(holder: QuickViewHolder, item: Season) {
        (holder.getView(R.id.text) as TextView).text = item.showTitle
        (holder.getView(R.id.text) as TextView).isSelected = (item == selectedSeason)
        holder.itemView.isSelected = (item == selectedSeason)
    }

    fun getSelectedSeason():Season? {
        return selectedSeason
    }

    fun setSelectedSeason(season:Season?){
        // Picking the current season again returns early without a refresh; null clears the
        // selection.
        if (season == this.selectedSeason){
            return
        }
        this.selectedSeason = season
        notifyDataSetChanged()
    }
}
