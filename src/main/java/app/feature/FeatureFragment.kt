/*
 * Builds the feature tab as one vertical content layout with a banner of top movies followed by a
 * column of feature cards. initView inflates the banner header and inserts it at index 0 of
 * layContent. It then requests top movies, whose results replace the banner adapter's data, and
 * appends one FeatureCardView per card definition. Tapping a banner item launches the movie detail
 * screen with that item's Movie.
 */
package app.feature

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventTracker
import base.BaseFragment
import callback.ResultCallback
import app.util.MainThread
import app.image.ImageManager
import app.tmdb.TmdbService
import util.DisplayUtils
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import xyz.evrivel.movieplus.R
import xyz.evrivel.movieplus.bean.FeatureBean
import xyz.evrivel.movieplus.databinding.FragmentFeatureBinding
import xyz.evrivel.movieplus.databinding.LayFeatureHeaderBinding
import xyz.evrivel.movieplus.databinding.LayItemMovieBannerBinding
import xyz.evrivel.movieplus.detail.MovieDetailActivity
import xyz.evrivel.movieplus.discover.feature.FeatureCardView
import xyz.evrivel.tmdb.beans.Movie
import xyz.evrivel.tmdb.beans.TmdbResult

class FeatureFragment : BaseFragment<FragmentFeatureBinding>() {
    /**
     * Assigned in setupBanner; it must run before anything reads this binding.
     */
    private lateinit var headerBinding: LayFeatureHeaderBinding
    /**
     * Starts with an empty list; loadTopMovies replaces its data when the request returns.
     */
    private val bannerAdapter = FeatureBannerAdapter(arrayListOf())

    override fun initView() {
        setupBanner()      // 处理顶部Banner
        loadTopMovies()    // 加载热门电影数据
        loadFeatureCards() // 加载特色卡片

    }

    override fun trackScreen() {
        super.trackScreen()
        // Logs the page name after whatever the base class records for the screen.
        EventTracker.logPageShown("feature_tab")
    }

    /**
     * Description: Setup Banner
     */
    private fun setupBanner() {
        // 1. 加载Header布局
        val inflater = LayoutInflater.from(context)
        // The header is inflated with no parent, so it is not attached here;
        // binding.layContent.addView puts it above everything else at index 0.
        headerBinding = LayFeatureHeaderBinding.bind(
            inflater.inflate(R.layout.lay_feature_header, null, false)
        )

        // 2. 配置Banner
        headerBinding.banner
            .setAdapter(bannerAdapter)
            .addBannerLifecycleObserver(this)
            .setIndicator(CircleIndicator(context))
            .setIndicatorSelectedColor(Color.parseColor("#FFFFFFFF"))
            .setIndicatorSelectedWidth(
                DisplayUtils.dp2px(requireContext(), 5f)
            )
            .setIndicatorNormalWidth(
                DisplayUtils.dp2px(requireContext(), 5f)
            )
            .setIndicatorNormalColor(Color.parseColor("#4DFFFFFF"))
            .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)

        // 3. 设置Banner点击事件
        bannerAdapter.setOnBannerListener { data, position ->
            openMovieDetail(data, position)
        }

        // 4. 将Banner添加到布局中
        binding.layContent.addView(headerBinding.root, 0)
    }

    /**
     * Description: 加载热门电影
     */
    private fun loadTopMovies() {
        // On success the result's results list becomes the banner content in one call.
        TmdbService.topMovies(object : ResultCallback<TmdbResult<Movie>> {
            override fun onResult(result: TmdbResult<Movie>) {
                bannerAdapter.setDatas(result.results)
            }

            // On error the banner keeps whatever data it already has, initially the empty list.
            override fun onError(errorCode: Int, errorMsg: String) {

            }
        })
    }

    private fun loadFeatureCards() {
        // Each id here must be one that FeatureCardLoader switches on (101 to 115), or that card
        // loads nothing.
        val cardList = arrayListOf(
            FeatureBean(101, "Popular Movies", "", false, true, ""),
            FeatureBean(102, "Popular TV Shows", "", false, false, ""),
            FeatureBean(103, "Trending Today", "", false, false, ""),
            FeatureBean(104, "Trending This Week", "", false, false, ""),
            FeatureBean(105, "Now Playing", "", false, true, ""),
            FeatureBean(106, "Best Movies of 2021", "", true, true, ""),
            FeatureBean(107, "Best TV Shows of 2021", "", true, false, ""),
            FeatureBean(108, "Best Streaming Movies of 2021", "", true, true, ""),
            FeatureBean(109, "Top Rated", "", false, true, ""),
            FeatureBean(110, "Action", "", false, true, ""),
            FeatureBean(111, "Animation", "", false, true, ""),
            FeatureBean(112, "Adventure", "", false, true, ""),
            FeatureBean(113, "Comedy", "", false, true, ""),
            FeatureBean(114, "Crime", "", false, true, ""),
            FeatureBean(115, "Documentary", "", false, true, "")
        )
        // When the fragment has no context, no cards are added; otherwise cards follow the header
        // in list order.
        context?.let { 
            cardList.forEach { cardBean ->
            FeatureCardView(it).also { cardView ->
                binding.layContent.addView(cardView)
                // The first card binds at once, the others after a delay
                if (cardBean.id == 101) {
                    cardView.bindCard(cardBean)
                } else {
                    // All 14 cards other than 101 are posted at the same moment with the same
                    // 2000L delay, so they bind together once the delay passes rather than one
                    // after another.
                    MainThread.postDelayed({
                        showFeatureCard(cardView, cardBean)
                    }, 2000L)
                }
            }
        }
     }

    }
    /**
     * open detail of movie
     */
    private fun openMovieDetail(movie: Movie, position: Int) {
        // Launches the detail screen for the tapped banner's Movie using the fragment's context.
        MovieDetailActivity.LAUNCHER.start(requireContext(), movie);

    }

    /**
     * Target of the delayed posts; binding the card is what triggers its data load.
     */
    private fun showFeatureCard(cardView: FeatureCardView, cardBean: FeatureBean) {
        cardView.bindCard(cardBean)
    }

    /**
     * Adapter for the banner library: it creates holders from lay_item_movie_banner and fills each
     * page with one Movie.
     */
    class FeatureBannerAdapter(datas: List<Movie>)
        : BannerAdapter<Movie, FeatureBannerAdapter.BannerHolder>(datas) {

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerHolder {
            // Inflating with the parent but without attaching lets the item's layout params be
            // resolved against the banner's container.
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.lay_item_movie_banner,
                    parent,
                    false)
            return BannerHolder(view)
        }

        override fun onBindView(
            holder: BannerHolder,
            data: Movie,
            position: Int,
            size: Int) {
            holder.binding.apply {
                // Draws the star rating from vote_average at size 13f, and the text fields show
                // the title and the formatted average.
                this.starView.setRatingWithSize(data.vote_average, 13f)
                this.tvTitle.text = data.showTitle
                this.tvVoteAverage.text = data.voteAverageStr
                // The placeholder image shows until the backdrop loads into ivBackdrop.
                ImageManager.loadImageWithPlaceholder(data.backdropPath, this.ivBackdrop,
                    R.mipmap.bg_movie_loading);
            }
        }

        /**
         * The view binding is created once per holder and reused each time onBindView fills it.
         */
        inner class BannerHolder(view: View) : RecyclerView.ViewHolder(view) {
            val binding = LayItemMovieBannerBinding.bind(view)
        }
    }

    companion object Factory {
        /**
         * Returns a fragment with an empty arguments Bundle; no options are passed in.
         */
        fun newInstance(): FeatureFragment {
            val args = Bundle()
            val fragment = FeatureFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
