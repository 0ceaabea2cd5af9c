/*
 * Shows one feature as a card with a title, an intro and a three-column grid of media that grows
 * six items at a time. bindCard() fetches the first page of results once, keeps them in movies and
 * shows the first six. The expand button moves page forward through getNextPageMovies() and
 * hasMorePages() until everything is shown, then goes back to the first six. The other button
 * opens FeatureActivity for the full list.
 */
package xyz.evrivel.movieplus.discover.feature

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.feature.FeatureCardLoader
import callback.ResultCallback
import xyz.evrivel.kt.core.base.WrapContentGridLayoutManager
import xyz.evrivel.movieplus.R
import xyz.evrivel.movieplus.bean.FeatureBean
import xyz.evrivel.movieplus.databinding.LayFeatureCardBinding
import xyz.evrivel.tmdb.beans.TmdbMediaBean

class FeatureCardView : LinearLayout {

    private lateinit var binding: LayFeatureCardBinding
    private val mediaAdapter = FeatureMediaAdapter()

    /**
     * Holds every result fetched for the card, and the grid always shows a prefix of it.
     */
    private var movies = mutableListOf<TmdbMediaBean>()

    /**
     * Zero-based index of the last six-item block shown, which bindCard does not reset.
     */
    private var page = 0

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    fun bindCard(cardBean: FeatureBean) {
        binding.layExpand.setOnClickListener { onExpandClick(cardBean, it) }
        binding.layAll.setOnClickListener { onAllClick(cardBean, it) }
        binding.layCardTitle.tvTitle.text = cardBean.title
        binding.tvIntro.text = cardBean.intro

        // Results are fetched only once per view, so a later bind keeps the earlier list even if
        // cardBean differs.
        if (movies.isEmpty()) {

            // ID_BEST_STREAMING_MOVIES is loaded through loadStreamingMovies; every other id goes
            // through loadCardData.
            if (cardBean.id != FeatureBean.ID_BEST_STREAMING_MOVIES) {
                FeatureCardLoader.loadCardData(cardBean, 1, object : ResultCallback<List<TmdbMediaBean>> {
                    override fun onResult(result: List<TmdbMediaBean>) {
                        movies.clear()
                        movies.addAll(result)
                        // Caps the first grid at six: with 4 results, minOf gives 4 and all of
                        // them are shown.
                        mediaAdapter.replaceData(movies.subList(0, minOf(6, movies.size)))

                    }

                    override fun onError(code: Int, msg: String) {

                    }
                })
            } else {

                FeatureCardLoader.loadStreamingMovies(cardBean, 1, object : ResultCallback<List<TmdbMediaBean>> {
                    override fun onResult(result: List<TmdbMediaBean>) {
                        movies.clear()
                        movies.addAll(result)
                        mediaAdapter.replaceData(movies.subList(0, minOf(6, movies.size)))

                    }

                    override fun onError(code: Int, msg: String) {

                    }
                })

            }
        }

        binding.tvExpand.text = if(cardBean.isMovie) "More Movie" else "More TV Shows"
        binding.tvAll.text = if(cardBean.isMovie) "All Movies" else "All TV Shows"
    }


    private fun initView(context: Context) {
        binding = LayFeatureCardBinding.bind(inflate(context, R.layout.lay_feature_card, this))
        binding.recyclerView.layoutManager = WrapContentGridLayoutManager(context, 3)
        binding.recyclerView.adapter = mediaAdapter
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.layCardTitle.tvMore.visibility  = GONE
    }


    /**
     * Example with 14 movies: page 0 shows 6, and a click shows 12 and keeps "More". The next
     * click shows all 14 and switches to "Less" with an up arrow. The next click finds no more
     * pages, resets page to 0 and shows 6 again. With six or fewer movies, every click takes the
     * reset branch and shows "Less".
     */
    private fun onExpandClick(cardBean: FeatureBean, view: View) {
        if (hasMorePages()) {
            val nextPageMovies = getNextPageMovies()
            mediaAdapter.replaceData(nextPageMovies)

            if (!hasMorePages()) {
                binding.tvExpand.text = if(cardBean.isMovie) "Less Movie" else "Less TV Shows"
                binding.tvExpand.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.ic_arrow_drop_up_white), null)
            } else {
                binding.tvExpand.text = if(cardBean.isMovie) "More Movie" else "More TV Shows"
                binding.tvExpand.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.ic_arrow_drop_down_white), null)
            }

        } else {
            page = 0
            val firstPageMovies = getFirstPageMovies()
            mediaAdapter.replaceData(firstPageMovies)

            if (!hasMorePages()) {
                binding.tvExpand.text =  if(cardBean.isMovie) "Less Movie" else "Less TV Shows"
                binding.tvExpand.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.ic_arrow_drop_up_white), null)
            } else {
                binding.tvExpand.text =  if(cardBean.isMovie) "More Movie" else "More TV Shows"
                binding.tvExpand.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.ic_arrow_drop_down_white), null)
            }
        }
    }

    /**
     * With more than six movies this returns a subList view over movies, not a copy.
     */
    private fun getFirstPageMovies(): MutableList<TmdbMediaBean> {
        return if (6 < movies.size) {
            movies.subList(0, 6)
        } else {
            movies
        }
    }

    private fun getNextPageMovies(): MutableList<TmdbMediaBean> {
        // page is advanced first, so it already names the block being shown when hasMorePages is
        // checked afterwards.
        page += 1
        // The end of the visible range: page 1 gives 12 and page 2 gives 18.
        val endIndex = (page + 1) * 6
        // Once the end reaches the size, the whole list is returned, so the last block may hold
        // fewer than six.
        return if (endIndex < movies.size) {
            movies.subList(0, endIndex)
        } else {
            movies
        }
    }

    private fun onAllClick(cardBean: FeatureBean, view: View) {
        FeatureActivity.start(context, cardBean)
    }

    private fun hasMorePages(): Boolean {
        // True while the blocks up to and including page cover fewer items than were fetched: page
        // 1 with 14 movies gives 12 < 14.
        val visibleCount = 6 * (page + 1)
        return visibleCount < movies.size
    }
}
