/*
 * Shows a three-column grid of movies from TmdbService.discoverMovies, filtered by the genre,
 * language and release choices in a header. The refresh layout drives loading: each refresh or
 * page request calls loadMovies, which reads the current selections and passes the response to
 * MovieResultCallback. A refresh replaces the adapter data with the new movies plus one ad row,
 * while later pages are appended. Any filter selection starts a new refresh.
 */
package movie

import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import app.analytics.EventTracker
import base.BaseFragment
import callback.ResultCallback
import app.tmdb.TmdbService
import xyz.evrivel.movieplus.R
import xyz.evrivel.movieplus.bean.FilterTagBean
import xyz.evrivel.movieplus.bean.ShowsMovieAdWrapper
import xyz.evrivel.movieplus.databinding.FragmentMovieBinding
import xyz.evrivel.movieplus.databinding.LayMovieHeaderBinding
import xyz.evrivel.movieplus.discover.MovieAdGridAdapter
import xyz.evrivel.movieplus.view.FilterView
import xyz.evrivel.tmdb.beans.Movie
import xyz.evrivel.tmdb.beans.TmdbResult

/**
 * 电影列表页。
 */
class MovieFragment : BaseFragment<FragmentMovieBinding>() {

    companion object {
        fun newInstance(): MovieFragment = MovieFragment().apply { arguments = Bundle() }
    }

    private lateinit var headBinding: LayMovieHeaderBinding
    /**
     * Shared by the grid setup, the header and the result callback, which writes into it through
     * its fragment reference.
     */
    private val adapter = MovieAdGridAdapter()

    override fun initView() {
        initHeader()
        // Full-width items span all 3 columns, so each sits on its own row; every other item fills
        // one column.
        val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The header (273) and ad items (2) take the whole row
                return when (adapter.getItemViewType(position)) {
                    ShowsMovieAdWrapper.TYPE_AD, BaseQuickAdapter.HEADER_VIEW -> 3
                    else -> 1
                }
            }
        }

        binding.refreshLayout.setGridAdapter(adapter, 3, 1, spanSizeLookup)
        // Only isRefresh and page are passed on; pageSize is not used here.
        binding.refreshLayout.setLoader { isRefresh, page, pageSize ->
            this@MovieFragment.loadMovies(isRefresh, page)
        }
        binding.refreshLayout.startRefresh()
    }

    /**
     * Ad items are refreshed both when the tab is shown and in onResume.
     */
    override fun onFragmentShow() {
        adapter.refreshAdItems()
        EventTracker.logPageShown("movie_tab")
    }

    private fun initHeader() {
        // initView calls this before startRefresh, so headBinding is set before loadMovies reads
        // the filters from it.
        headBinding = LayMovieHeaderBinding.bind(LayoutInflater.from(context).inflate(R.layout.lay_movie_header, null, false))
        headBinding.genresFilterView.bindFilter(FilterOptions.genresFilter())
        headBinding.languageFilterView.bindFilter(FilterOptions.languageFilter())
        headBinding.releaseFilterView.bindFilter(FilterOptions.releaseFilter())

        // All three filters react the same way: a new selection reloads the list using the current
        // values of every filter.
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
        adapter.addHeaderView(headBinding.root)
    }

    private fun loadMovies(isRefresh: Boolean, page: Int) {
        // Each value is null when its filter has no selected tag, and is passed to discoverMovies
        // as it is.
        val genreId = headBinding.genresFilterView.selectedTagBean?.param
        val year = headBinding.releaseFilterView.selectedTagBean?.param
        val lang = headBinding.languageFilterView.selectedTagBean?.param
        TmdbService.discoverMovies(page, genreId, lang, year, MovieResultCallback(isRefresh, this@MovieFragment))
    }

    override fun onResume() {
        super.onResume()
        adapter.refreshAdItems()
    }

    /**
     * Holds isRefresh from the request so the response knows whether to replace or append.
     */
    private class MovieResultCallback(
        private val isRefresh: Boolean,
        private val fragment: MovieFragment,
    ) : ResultCallback<TmdbResult<Movie>> {
        override fun onResult(result: TmdbResult<Movie>) {
            val list = mutableListOf<ShowsMovieAdWrapper>()
            result.results.forEach { list.add(ShowsMovieAdWrapper(ShowsMovieAdWrapper.TYPE_MOVIE, it)) }
            if (isRefresh) {
                // The ad goes after the third movie, or at the end of a shorter list. With 20
                // results it goes at index 3, and with 2 results at index 2. An empty result
                // leaves a list holding only the ad.
                list.add(minOf(3, list.size), ShowsMovieAdWrapper(ShowsMovieAdWrapper.TYPE_AD))
                fragment.adapter.replaceData(list)
            } else {
                // Later pages are appended without an ad.
                fragment.adapter.addData(list)
            }
        }

        override fun onError(code: Int, msg: String) {
        }
    }
}
