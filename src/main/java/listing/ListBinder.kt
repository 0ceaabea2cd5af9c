/*
 * Wires a grid screen to one adapter, held for the binder's whole life, and to a page loader the
 * caller supplies. bind sets both buttons, attaches the adapter and the loader, then starts the
 * first refresh straight away.
 */
package listing

import android.app.Activity
import xyz.evrivel.movieplus.databinding.ActivityMovieGridBinding
import xyz.evrivel.movieplus.discover.MovieGridAdapter
import xyz.evrivel.movieplus.search.SearchActivity

/**
 * Binds a grid screen (activity_movie_grid): a 3-column MovieGridAdapter in its RefreshLayout,
 * paged by the given loader (isRefresh, page, pageSize), the back button and the search button.
 */
open class ListBinder {

    /**
     * getAdapter returns this same instance, the one the grid shows.
     */
    private val adapter = MovieGridAdapter()

    fun getAdapter(): MovieGridAdapter = adapter

    fun bind(
        binding: ActivityMovieGridBinding,
        activity: Activity,
        loader: (isRefresh: Boolean, page: Int, pageSize: Int) -> Unit
    ) {
        binding.ivBack.setOnClickListener { activity.finish() }
        binding.laySearch.setOnClickListener { SearchActivity.launch(activity) }
        binding.refreshLayout.setAdapter(adapter, 3, 1)
        binding.refreshLayout.setLoader { isRefresh, page, pageSize -> loader(isRefresh, page, pageSize) }
        binding.refreshLayout.startRefresh()
    }
}
