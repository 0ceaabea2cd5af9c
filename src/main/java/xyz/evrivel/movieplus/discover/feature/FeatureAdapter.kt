/*
 * Binds each FeatureBean in the list to the FeatureCardView inside lay_item_feature.
 */
package xyz.evrivel.movieplus.discover.feature

import android.view.ViewGroup
import com.zhiyeh.framework.adapter.QuickAdapter
import com.zhiyeh.framework.adapter.QuickViewHolder
import xyz.evrivel.movieplus.R
import xyz.evrivel.movieplus.bean.FeatureBean

class FeatureAdapter : QuickAdapter<FeatureBean>(R.layout.lay_item_feature) {


    override fun convert(helper: QuickViewHolder, item: FeatureBean) {
        val cardView = helper.getView<FeatureCardView>(R.id.cardView)
        cardView.bindCard(item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): QuickViewHolder {
        val holder = super.onCreateDefViewHolder(parent, viewType)
        // Non-recyclable holders keep a FeatureCardView, which loads its movies only while its
        // list is empty, from being rebound to another FeatureBean while still holding the earlier
        // card's movies.
        holder.setIsRecyclable(false)
        return holder
    }
}
