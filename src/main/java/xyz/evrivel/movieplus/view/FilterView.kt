/*
 * Shows a titled, horizontally scrolling row of filter tags in which at most one tag is selected
 * at a time. The title sits in a header view added to the tag adapter, so it scrolls with the
 * tags. Each click toggles the selection, which is kept both in selectedPosition and in the
 * adapter, and every change is reported to onSelectListener. bindFilter clears that selection
 * before it puts in a new tag list.
 */
package xyz.evrivel.movieplus.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import xyz.evrivel.movieplus.R
import xyz.evrivel.movieplus.bean.FilterBean
import xyz.evrivel.movieplus.bean.FilterTagBean
import xyz.evrivel.movieplus.databinding.LayFilterBinding
import xyz.evrivel.movieplus.databinding.LayFilterHeaderBinding
import xyz.evrivel.movieplus.discover.moive.FilterTagAdapter

class FilterView : FrameLayout {

    private lateinit var binding: LayFilterBinding
    private lateinit var headerBinding: LayFilterHeaderBinding

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context)
    }

    /**
     * Property initializers run before the secondary constructor bodies, so the adapter already
     * exists when initView uses it.
     */
    private val tagAdapter = FilterTagAdapter()

    /**
     * -1 means nothing is selected; otherwise it holds the adapter position of the selected tag,
     * as passed to the click listener.
     */
    private var selectedPosition = -1

    val selectedTagBean: FilterTagBean? get() = tagAdapter.getItem(selectedPosition)

    var onSelectListener: OnSelectListener? = null

    interface OnSelectListener {
        fun onSelect(tagBean: FilterTagBean?)
    }

    private fun initHeader(context: Context) {
        val headerView = LayoutInflater.from(context).inflate(R.layout.lay_filter_header, null, false)
        headerBinding = LayFilterHeaderBinding.bind(headerView)
        tagAdapter.addHeaderView(headerView, 0, 0)
        // Clicking the selected tag again clears the selection
        tagAdapter.setOnItemClickListener { _, _, position ->
            val item = tagAdapter.getItem(position)
            if (selectedPosition == position) {
                selectedPosition = -1
                tagAdapter.setSelectedTag(null)
                onSelectListener?.onSelect(null)
            } else {
                selectedPosition = position
                tagAdapter.setSelectedTag(item)
                onSelectListener?.onSelect(item)
            }
        }

    }

    private fun initView(context: Context) {

        // With this view as root, the layout is attached to it and the view itself is returned, so
        // the binding is built against it.
        val view = inflate(context, R.layout.lay_filter, this)
        binding = LayFilterBinding.bind(view)

        initHeader(context)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = tagAdapter
    }


    fun bindFilter(filterBean: FilterBean) {
        headerBinding.tvTitle.text = filterBean.title
        // A new list starts with no tag selected.
        selectedPosition = -1
        tagAdapter.setSelectedTag(null)
        tagAdapter.replaceData(filterBean.tags)
    }

}
