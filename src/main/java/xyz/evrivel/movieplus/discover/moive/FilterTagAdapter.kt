/*
 * Shows filter tags by name and marks as selected each row whose tag equals selectedTag;
 * setSelectedTag replaces that tag.
 */
package xyz.evrivel.movieplus.discover.moive

import com.zhiyeh.framework.adapter.QuickAdapter
import com.zhiyeh.framework.adapter.QuickViewHolder
import xyz.evrivel.movieplus.R
import xyz.evrivel.movieplus.bean.FilterTagBean

class FilterTagAdapter:QuickAdapter<FilterTagBean>(R.layout.item_filter_tag) {

    @JvmField
    var selectedTag: FilterTagBean? = null


    override fun convert(helper: QuickViewHolder, item: FilterTagBean) {
        helper.setText(R.id.tag_text,item.name)
        helper.itemView.isSelected = (selectedTag == item)
    }

    fun setSelectedTag(tag: FilterTagBean?){
        this.selectedTag = tag
        // Rebinds all rows so both the old and the new selection update; a null tag leaves no row
        // selected.
        this.notifyDataSetChanged()
    }
}
