/*
 * Shows each search-history keyword in a row and registers its delete view with addOnClickListener
 * so taps on that view can be handled separately.
 */
package xyz.evrivel.movieplus.search

import com.zhiyeh.framework.adapter.QuickAdapter
import com.zhiyeh.framework.adapter.QuickViewHolder
import xyz.evrivel.movieplus.R
import xyz.evrivel.movieplus.bean.SearchHistoryBean

class HistoryAdapter:QuickAdapter<SearchHistoryBean>(R.layout.item_search_history) {
    override fun convert(helper: QuickViewHolder, bean: SearchHistoryBean?) {
        helper.setText(R.id.name,bean?.keyword)
        helper.addOnClickListener(R.id.delete)
    }
}
