/*
 * Shows a paged three-column grid of TV shows under a header holding genre, language and release
 * filters. The refresh layout calls loadShows with a page number, and loadShows reads each
 * filter's current tag and requests that page from the TMDB service. A reset load replaces the
 * grid and inserts one ad item. Later pages are appended with no ad. Picking a tag in any filter
 * starts a fresh refresh, and ad items are refreshed whenever the fragment is shown or resumed.
 */
package app.tv

import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import app.analytics.EventTracker
import base.BaseFragment
import callback.ResultCallback
import app.tmdb.TmdbService
import movie.FilterOptions
import xyz.evrivel.movieplus.R
import xyz.evrivel.movieplus.bean.FilterTagBean
import xyz.evrivel.movieplus.bean.ShowsMovieAdWrapper
import xyz.evrivel.movieplus.databinding.FragmentTvBinding
import xyz.evrivel.movieplus.databinding.LayMovieHeaderBinding
import xyz.evrivel.movieplus.discover.MovieAdGridAdapter
import xyz.evrivel.movieplus.view.FilterView
import xyz.evrivel.tmdb.beans.Show
import xyz.evrivel.tmdb.beans.TmdbResult

class TvFragment : BaseFragment<FragmentTvBinding>() {

    private val movieAdapter = MovieAdGridAdapter()
    private lateinit var headBinding: LayMovieHeaderBinding

    override fun initView() {
        initHeaderView()
        // Ad items and the header span all three columns and every other item spans one, so each
        // ordinary row holds three shows.
        val spanSizeLookup: GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val itemType = movieAdapter.getItemViewType(position)
                // 类型 2 和 273 占满一整行
                if (itemType == ShowsMovieAdWrapper.TYPE_AD || itemType == BaseQuickAdapter.HEADER_VIEW) {
                    return 3
                }
                return 1
            }
        }
        // The 3 passed here matches the full-row span returned by the lookup above.
        binding.refreshLayout.setGridAdapter(movieAdapter, 3, 1, spanSizeLookup)
        binding.refreshLayout.setLoader { reset: Boolean, page: Int, _: Int ->
            loadShows(reset, page)
        }
        // Starts the first load as soon as the view is set up.
        binding.refreshLayout.startRefresh()
    }

    override fun onFragmentShow() {

        movieAdapter.refreshAdItems()
        EventTracker.logPageShown("tv_tab")

    }

    private fun initHeaderView() {
        // Inflated with no parent, then added as the adapter's header below, so the filters scroll
        // with the grid.
        headBinding =
            LayMovieHeaderBinding.bind(
                LayoutInflater.from(getContext()).inflate(R.layout.lay_movie_header, null, false)
            )
        headBinding.genresFilterView.bindFilter(FilterOptions.genres())
        headBinding.languageFilterView.bindFilter(FilterOptions.languageFilter())
        headBinding.releaseFilterView.bindFilter(FilterOptions.releaseFilter())
        // All three filter listeners ignore the chosen bean and just restart the refresh, because
        // loadShows reads each selection straight from the filter views.
        headBinding.genresFilterView.onSelectListener = object : FilterView.OnSelectListener {
            override fun onSelect(bean: FilterTagBean?) {
                binding.refreshLayout.startRefresh()
            }
        }
        headBinding.languageFilterView.onSelectListener = object : FilterView.OnSelectListener {
            override fun onSelect(bean: FilterTagBean?) {
                binding.refreshLayout.startRefresh()
            }
        }
        headBinding.releaseFilterView.onSelectListener = object : FilterView.OnSelectListener {
            override fun onSelect(bean: FilterTagBean?) {
                binding.refreshLayout.startRefresh()
            }
        }
        movieAdapter.addHeaderView(headBinding.getRoot())
    }

    private fun loadShows(reset: Boolean, page: Int) {
        // Each value is null when its filter has no selected tag, and it is passed on as null.
        val genres = headBinding.genresFilterView.selectedTagBean?.param
        val releaseYear = headBinding.releaseFilterView.selectedTagBean?.param
        val language = headBinding.languageFilterView.selectedTagBean?.param
        TmdbService.loadShows(page, genres, language, releaseYear, object : ResultCallback<TmdbResult<Show>> {
            override fun onResult(result: TmdbResult<Show>) {
                val items = ArrayList<ShowsMovieAdWrapper>()
                for (show in result.results) {
                    items.add(ShowsMovieAdWrapper(ShowsMovieAdWrapper.TYPE_SHOW, show))
                }
                if (reset) {
                    // The ad goes at index min(3, size). With 20 shows it lands after the first
                    // three, filling the second row. With 2 shows it goes at index 2, after both,
                    // and with none it is the only item.
                    items.add(minOf(3, items.size), ShowsMovieAdWrapper(ShowsMovieAdWrapper.TYPE_AD))
                    movieAdapter.replaceData(items)
                } else {
                    // Appended pages get no ad, so a list has at most one ad from the last reset.
                    movieAdapter.addData(items)
                }
            }

            // A failed request leaves the grid as it was.
            override fun onError(code: Int, msg: String) {
                // 忽略错误
            }
        })
    }

    override fun onResume() {
        super.onResume()
        movieAdapter.refreshAdItems()
    }

    companion object Factory {
        /**
         * The fragment is given an empty argument bundle.
         */
        fun newInstance(): TvFragment {
            val args = Bundle()
            val fragment = TvFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
}
