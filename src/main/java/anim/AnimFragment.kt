/*
 * Shows a paged 3-column grid of shows from TmdbService.loadShows, below a header that holds a
 * language filter and a release filter. initView builds the header, connects the grid and the
 * loader to refreshLayout, then starts a refresh. Each refresh or next page calls loadData, which
 * reads the current filter selections and then either replaces the adapter's data or appends to
 * it. Changing either filter starts a new refresh, and showing or resuming the fragment asks the
 * adapter to refresh its ad items.
 */
package anim

import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import app.analytics.EventTracker
import app.tmdb.TmdbService
import base.BaseFragment
import callback.ResultCallback
import xyz.evrivel.movieplus.R
import xyz.evrivel.movieplus.bean.FilterTagBean
import xyz.evrivel.movieplus.bean.ShowsMovieAdWrapper
import xyz.evrivel.movieplus.databinding.FragmentAnimBinding
import xyz.evrivel.movieplus.databinding.LayAnimHeaderBinding
import xyz.evrivel.movieplus.discover.MovieAdGridAdapter
import xyz.evrivel.movieplus.view.FilterView
import xyz.evrivel.tmdb.beans.Show
import xyz.evrivel.tmdb.beans.TmdbResult
import movie.FilterOptions

class AnimFragment : BaseFragment<FragmentAnimBinding>() {

    /**
     * Set only in setupHeader; loadData reads both filter views through it.
     */
    private lateinit var headBinding: LayAnimHeaderBinding
    private val adapter: MovieAdGridAdapter = MovieAdGridAdapter()
    companion object {
        // Builds the fragment with an empty arguments bundle.
        fun newInstance(): AnimFragment {
            val args = Bundle()
            val fragment = AnimFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        // Must run before startRefresh, because loadData reads the lateinit headBinding.
        setupHeader()
        val sizeLookup: GridLayoutManager.SpanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val itemType = adapter.getItemViewType(position)
                    // Type 2 rows and the adapter's header view (273) take the full row
                    if (itemType == ShowsMovieAdWrapper.TYPE_AD || itemType == BaseQuickAdapter.HEADER_VIEW) {
                        // 3 equals the span count passed to setGridAdapter, so these rows fill
                        // the whole width. Every other item takes one of the three cells.
                        return 3
                    }
                    return 1
                }
            }
        binding.refreshLayout.setGridAdapter(adapter, 3,1, sizeLookup)
        // Refresh and load-more both arrive here, and only isRefresh and page are passed on to
        // loadData.
        binding.refreshLayout.setLoader { isRefresh, page, pageSize ->
            loadData(isRefresh,page)
        }
        binding.refreshLayout.startRefresh()
    }

    /**
     * Each time the page is reported shown, refreshes the adapter's ad items and logs the
     * "anim_tab" page view.
     */
    override fun onFragmentShow() {
        adapter.refreshAdItems()
        EventTracker.logPageShown("anim_tab")
    }

    private fun setupHeader() {
        val inflater = LayoutInflater.from(context)
        headBinding = LayAnimHeaderBinding.bind(inflater.inflate(R.layout.lay_anim_header, null, false))
        headBinding.languageFilterView.bindFilter(FilterOptions.languageFilter())
        headBinding.releaseFilterView.bindFilter(FilterOptions.releaseFilter())
        // A new tag in either filter restarts with a refresh, so loadData reads the new selection
        // and replaces the whole list.
        headBinding.languageFilterView.onSelectListener = object :FilterView.OnSelectListener{
            override fun onSelect(bean: FilterTagBean?) {
                binding.refreshLayout.startRefresh()
            }
        }
        headBinding.releaseFilterView.onSelectListener = object :FilterView.OnSelectListener{
            override fun onSelect(bean: FilterTagBean?) {
                binding.refreshLayout.startRefresh()
            }
        }
        // As the adapter's header it comes before all data items and reports HEADER_VIEW, so the
        // span lookup gives it the full row.
        adapter.addHeaderView(headBinding.root)
    }

    private fun loadData(isRefresh: Boolean, page: Int) {
        // Each param is null when its filter has no selected tag, and it is passed on as null.
        val releaseParam =  headBinding.releaseFilterView.selectedTagBean?.param
        val languageParam =  headBinding.languageFilterView.selectedTagBean?.param
        TmdbService.loadShows(page, "16",languageParam,releaseParam, object : ResultCallback<TmdbResult<Show>> {
            override fun onResult(result: TmdbResult<Show>) {
                val newList = ArrayList<ShowsMovieAdWrapper>()
                // Every result becomes a TYPE_SHOW item, in the order the service returned.
                for (show: Show in result.results) {
                    newList.add(ShowsMovieAdWrapper(ShowsMovieAdWrapper.TYPE_SHOW, show))
                }
                if (isRefresh) {
                    // On refresh only, the type 2 item goes in at index 3, right after the first
                    // three shows, which fill one row of the 3-column grid, or at the end when
                    // fewer arrive.
                    newList.add(minOf(3, newList.size), ShowsMovieAdWrapper(ShowsMovieAdWrapper.TYPE_AD))
                    // A refresh drops earlier pages. For example, 20 shows become 21 items with
                    // the ad at index 3, and 2 shows get the ad at index 2, which is the end.
                    adapter.replaceData(newList)
                } else {
                    // Later pages are appended as they are, with no ad item.
                    adapter.addData(newList)
                }
            }

            override fun onError(code: Int, msg: String) {

            }
        })
    }

    /**
     * Resuming also refreshes the ad items, in addition to onFragmentShow.
     */
    override fun onResume() {
        super.onResume()
        adapter.refreshAdItems()
    }

}
