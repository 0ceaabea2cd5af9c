/*
 * Fills a grid that mixes movie cells, show cells and banner-ad cells, all built from
 * ShowsMovieAdWrapper items. init maps each wrapper type to a layout, and convert dispatches on
 * the holder's view type. Movie and show cells show title, year, rating stars and poster, and open
 * MovieDetailActivity when tapped. Every ad cell shares one MaxAdView held in adView: bindAdItem
 * creates it once and later moves it between containers as holders are recycled. refreshAdItems
 * asks the list to rebind every ad cell so that the banner loads again.
 */
package xyz.evrivel.movieplus.discover

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.applovin.mediation.ads.MaxAdView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.zhiyeh.framework.adapter.QuickViewHolder
import ads.MercsAdManager
import logging.Logger
import xyz.evrivel.movieplus.R
import xyz.evrivel.movieplus.bean.ShowsMovieAdWrapper
import xyz.evrivel.movieplus.detail.MovieDetailActivity
import xyz.evrivel.movieplus.view.StarView
import xyz.evrivel.tmdb.beans.Movie
import xyz.evrivel.tmdb.beans.Show

class MovieAdGridAdapter : BaseMultiItemQuickAdapter<ShowsMovieAdWrapper, QuickViewHolder>(ArrayList()) {

    var background: Drawable? = null
    /**
     * This is the single banner shared by all ad cells. It stays null until the first ad cell
     * binds with an empty container.
     */
    var adView: MaxAdView? = null

    init {
        addItemType(ShowsMovieAdWrapper.TYPE_AD, R.layout.item_movie_ad_item)
        addItemType(ShowsMovieAdWrapper.TYPE_MOVIE, R.layout.item_movie_grid)
        addItemType(ShowsMovieAdWrapper.TYPE_SHOW, R.layout.item_movie_grid)
    }


    /**
     * The dispatch uses the holder's view type, which came from the wrapper's type through the
     * layouts registered in init.
     */
    override fun convert(helper: QuickViewHolder, item: ShowsMovieAdWrapper?) {
        when (helper.itemViewType) {
            ShowsMovieAdWrapper.TYPE_AD -> {
                bindAdItem(helper)
            }
            ShowsMovieAdWrapper.TYPE_MOVIE -> {
                // The !! requires each TYPE_MOVIE wrapper to carry a movie and each TYPE_SHOW
                // wrapper to carry a show. Otherwise binding throws a NullPointerException.
                bindMovie(helper, item?.movie!!)
            }
            ShowsMovieAdWrapper.TYPE_SHOW -> {
                bindShow(helper, item?.show!!)
            }
        }
    }

    private fun bindAdItem(holder: QuickViewHolder) {
        val container = holder.getView<FrameLayout>(R.id.llAdContainer)
        var bannerView: MaxAdView? = null
        // There are three cases. An empty container before any banner exists creates the banner
        // and stores it. A container that already holds a child reloads that child in place. An
        // empty container after the banner exists receives the shared banner, moved from wherever
        // it was.
        if (container.childCount == 0 && adView == null) {
            bannerView = MercsAdManager.loadBanner(container, mContext.applicationContext)
            adView = bannerView
            Logger.log("convertAdItem create new")
        } else {
            if (container.childCount > 0) {
                // The cast assumes the container's only child is the MaxAdView placed there
                // earlier.
                bannerView = container.getChildAt(0) as MaxAdView
                bannerView.loadAd()
                Logger.log("convertAdItem convert old")
            } else {
                Logger.log("convertAdItem remove and add old")
                container.removeAllViews()
                val sharedAdView = adView
                if (null != sharedAdView) {
                    // detach the shared banner from its previous container before reusing it
                    if (null != sharedAdView.parent) {
                        (sharedAdView.parent as ViewGroup).removeAllViews()
                    }
                    // addView throws when the child still has a parent, which is why the banner is
                    // detached first.
                    container.addView(sharedAdView)
                    bannerView = sharedAdView
                    bannerView.loadAd()
                }
            }
        }
    }

    private fun bindMovie(holder: QuickViewHolder, item: Movie) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        tvTitle.setText(item.showTitle)

        val tvYear = holder.getView<TextView>(R.id.tv_year)
        tvYear.setText(item.releaseYear)

        val tvRatingNumber = holder.getView<TextView>(R.id.tv_rating_number)
        tvRatingNumber.setText(item.voteAverageStr)

        val starView = holder.getView<StarView>(R.id.star_view)
        starView.setRatingWithSize(item.vote_average.toFloat(), 10f)

        val posterUrl = item.posterPath
        holder.loadImage(R.id.iv_poster, posterUrl, R.drawable.ic_default_poster)

        holder.itemView.setOnClickListener { view ->
            openMovie(this, item, view)
        }

        // The background is applied only when one is set. With null, the cell keeps whatever
        // background the layout or an earlier binding gave the recycled view.
        background?.let {
            holder.itemView.background = it
        }
    }

    private fun bindShow(holder: QuickViewHolder, item: Show) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        tvTitle.setText(item.showTitle)

        val tvYear = holder.getView<TextView>(R.id.tv_year)
        tvYear.setText(item.releaseYear)

        val tvRatingNumber = holder.getView<TextView>(R.id.tv_rating_number)
        tvRatingNumber.setText(item.voteAverageStr)

        val starView = holder.getView<StarView>(R.id.star_view)
        starView.setRatingWithSize(item.vote_average.toFloat(), 10f)

        val posterUrl = item.posterPath
        holder.loadImage(R.id.iv_poster, posterUrl, R.drawable.ic_default_poster)

        // This is the same binding as bindMovie except that a tap opens the show.
        holder.itemView.setOnClickListener { view ->
            openShow(this, item, view)
        }

        background?.let {
            holder.itemView.background = it
        }
    }

    companion object {

        fun openMovie(adapter: MovieAdGridAdapter, item: Movie, view: View) {
            // The launcher's start accepts both a Movie and a Show, so openMovie and openShow lead
            // to the same detail screen.
            MovieDetailActivity.LAUNCHER.start(adapter.mContext, item)
        }

        fun openShow(adapter: MovieAdGridAdapter, item: Show, view: View) {
            MovieDetailActivity.LAUNCHER.start(adapter.mContext, item)
        }
    }

    /**
     * notifyItemChanged works on adapter positions, which count header views before data items, so
     * headerLayoutCount is added. For example, with one header the data item at index 3 is adapter
     * position 4.
     */
    fun refreshAdItems() {
        var position = 0
        data.forEach { item ->
            if (item.type == ShowsMovieAdWrapper.TYPE_AD) {
                val index = headerLayoutCount + position
                notifyItemChanged(index)
            }
            position += 1
        }
    }

}
