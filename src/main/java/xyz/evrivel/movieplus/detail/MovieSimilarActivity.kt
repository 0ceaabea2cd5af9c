/*
 * Shows a grid of movies similar to one movie. start() puts the movie id into the intent, and
 * initView reads it back and binds MovieLoader. Each page request from the loader passes through
 * handleLoadResult into loadMovies, which asks TmdbService for that page. The nested
 * ResultCallback then replaces the adapter's data on a refresh or appends it for later pages.
 */
package xyz.evrivel.movieplus.detail

import android.content.Context
import android.content.Intent
import app.tmdb.TmdbService
import base.BaseActivity
import paging.MovieLoader
import xyz.evrivel.movieplus.databinding.ActivityMovieGridBinding
import xyz.evrivel.tmdb.beans.Movie
import xyz.evrivel.tmdb.beans.TmdbResult

class MovieSimilarActivity : BaseActivity<ActivityMovieGridBinding>() {

    /**
     * A value of -1 means no id was passed, and initView checks for it.
     */
    private var movieId: Long = -1

    private val loader = MovieLoader()

    companion object {
        fun getLoader(activity: MovieSimilarActivity) = activity.loader
        // The count argument is ignored, so only isRefresh and page reach loadMovies.
        fun handleLoadResult(activity: MovieSimilarActivity, isRefresh: Boolean, page: Int, count: Int) {
            activity.loadMovies(isRefresh, page)
        }

        fun start(context: Context, movieId: Long) {
            val intent = Intent(context, MovieSimilarActivity::class.java)
            intent.putExtra("KEY_MOVIE_ID", movieId)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        this.movieId = intent.getLongExtra("KEY_MOVIE_ID", -1)
        if (movieId == -1L) finish()
        binding.tvTitle.text = "Similar Movies"

        loader.bind(binding, this) { isRefresh, page, count ->
            handleLoadResult(this, isRefresh, page, count)
        }
    }

    private fun loadMovies(isRefresh: Boolean, page: Int) {
        TmdbService.getInstance().getSimilarMovies(movieId, page, ResultCallback(isRefresh, this))
    }

    /**
     * Each request gets its own callback that holds the isRefresh flag, so a late reply still
     * replaces or appends as its own request asked.
     */
    class ResultCallback(private val isRefresh: Boolean, private val activity: MovieSimilarActivity) :
        callback.ResultCallback<TmdbResult<Movie>> {

        override fun onResult(result: TmdbResult<Movie>) {
            if (isRefresh) {
                getLoader(activity).getAdapter().replaceData(result.results)
            } else {
                getLoader(activity).getAdapter().addData(result.results)
            }
        }

        /**
         * Errors are dropped, and the list keeps whatever it already showed.
         */
        override fun onError(code: Int, msg: String) {}
    }

}
