/*
 * Shows the details of one movie or show passed in through the intent, and ties several
 * asynchronous loaders to one screen: credits, similar movies, the saved record, the recent play
 * position and, for a show, its seasons. Watch Now sets a flag and, for a movie, asks the line tab
 * view for lines. Every line or link the tab view reports then goes to playSelected, which plays
 * only after that flag is set. The play position is saved on pause and before switching episode,
 * and record changes post a RefreshEvent on the default EventBus.
 */
package xyz.evrivel.movieplus.detail

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads2.FullScreenAdManager
import app.ads2.PreloadManager
import app.config.AppConfigHolder
import app.image.ImageManager
import app.person.PersonBottomSheet
import app.remote.PlayApi
import app.tmdb.TmdbService
import app.tv.SeasonEpisodeController
import app.util.MainThread
import base.BaseActivity
import ca.da.finder.Link
import ca.da.finder.VideoLineTabView
import callback.ResultCallback
import event.RefreshEvent
import j0.MediaBean
import model.VideoLine
import org.greenrobot.eventbus.EventBus
import xyz.evrivel.movieplus.R
import xyz.evrivel.movieplus.bean.PlayRecent
import xyz.evrivel.movieplus.bean.RecordBean
import xyz.evrivel.movieplus.databinding.ActivityMovieDetailBinding
import xyz.evrivel.movieplus.db.MovieDatabase
import xyz.evrivel.movieplus.discover.MovieGridAdapter
import xyz.evrivel.player.DetailPlayerController
import xyz.evrivel.tmdb.beans.Credit
import xyz.evrivel.tmdb.beans.CreditList
import xyz.evrivel.tmdb.beans.Episode
import xyz.evrivel.tmdb.beans.Movie
import xyz.evrivel.tmdb.beans.Season
import xyz.evrivel.tmdb.beans.TmdbMediaBean
import xyz.evrivel.tmdb.beans.TmdbResult

/**
 * Detail of one movie or show: its info, cast (a tap opens the person sheet), similar titles,
 * expect / watched records, the seasons of a show, and the lines that Watch Now plays.
 */
class MovieDetailActivity : BaseActivity<ActivityMovieDetailBinding>() {

    /**
     * Set early in initView. When the intent carries no bean, the activity finishes before this or
     * the other lateinit fields are set, which is why onPause and onBackPressed check this one
     * first.
     */
    private lateinit var tmdbBean: TmdbMediaBean
    private lateinit var personBottomSheet: PersonBottomSheet
    private lateinit var playerController: DetailPlayerController
    private val seasonEpisodeController = SeasonEpisodeController()
    private val creditAdapter = CreditAdapter()
    private val similarAdapter = MovieGridAdapter()

    /**
     * The season and episode whose lines are loaded. Both stay null for a movie, and savePlayState
     * stores whatever they hold when it runs.
     */
    private var season: Season? = null
    private var episode: Episode? = null
    /**
     * Set by the tab view callbacks. In playSelected a non-null selectedLink wins over the first
     * link of selectedLine.
     */
    private var selectedLink: Link? = null
    private var selectedLine: VideoLine? = null
    /**
     * The last known resume point. savePlayState replaces it in memory, so a later play of the
     * same episode resumes there without reloading.
     */
    private var playRecent: PlayRecent? = null
    /**
     * watchStarted gates all playback, and linesRequested makes a movie's lines be requested once.
     * played is set by the player's onStart and never cleared here, so once it is set every later
     * pause saves state.
     */
    private var watchStarted = false
    private var linesRequested = false
    private var played = false
    /**
     * Updated by the player's onProgress and reset to 0 when a new stream starts. It is the
     * progress stored in the watching record.
     */
    private var playProgress = 0L
    // The rating chosen in the watched sheet, on the 10-point scale of vote_average.
    private var vote = 0f

    /**
     * start puts the bean under KEY_MEDIA_BEAN, and initView reads it back with
     * getSerializableExtra using the same key.
     */
    companion object LAUNCHER {
        private const val KEY_MEDIA_BEAN = "KEY_MEDIA_BEAN"
        private const val SIMILAR_COUNT = 6

        fun start(context: Context, bean: TmdbMediaBean) {
            val intent = Intent(context, MovieDetailActivity::class.java)
                .putExtra(KEY_MEDIA_BEAN, bean)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        // A missing extra ends the activity here, before any view is wired.
        val bean = intent.getSerializableExtra(KEY_MEDIA_BEAN) as TmdbMediaBean?
        if (bean == null) {
            finish()
            return
        }
        tmdbBean = bean
        binding.ivBack.setOnClickListener { onBackPressed() }
        showInfo()
        // The person sheet must exist before initCredits, whose item click listener calls it.
        personBottomSheet = PersonBottomSheet(this, binding)
        personBottomSheet.setupSheet()
        initCredits()
        initSimilar()
        initRecord()
        initPlayer()
        // Only shows have seasons. For a movie the season and episode lists are hidden, and its
        // lines are requested from watchNow instead.
        if (bean.mediaType == TmdbMediaBean.TYPE_SHOW) {
            initSeasons()
        } else {
            binding.rvSeasons.visibility = View.GONE
            binding.rvEpisodes.visibility = View.GONE
        }
        // Both ad callbacks are empty, so the screen works the same whether or not the ad loads.
        PreloadManager.getFullAdManager().showEnterDetailAd(this, object : FullScreenAdManager.AdCallback {
            override fun onAdLoaded() {}
            override fun onAdFailed() {}
        })
    }

    private fun showInfo() {
        binding.tvTitle.text = tmdbBean.showTitle
        binding.tvVoteAverage.text = tmdbBean.voteAverageStr
        // The bean's voteAverage is passed as it is, with 14f as the star size.
        binding.starView.setRatingWithSize(tmdbBean.voteAverage, 14f)
        binding.tvOtherInfo.text = tmdbBean.otherInfo
        binding.tvIntro.text = tmdbBean.overviewStr
        ImageManager.loadImage(tmdbBean.backdropPath, binding.ivBackdrop)
    }

    private fun initCredits() {
        binding.layCreditTitle.tvTitle.text = getString(R.string.cast)
        binding.layCreditTitle.tvMore.visibility = View.GONE
        binding.rvCredit.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvCredit.adapter = creditAdapter
        creditAdapter.setOnItemClickListener { _, _, position ->
            creditAdapter.getItem(position)?.let { personBottomSheet.showPerson(it) }
        }
        // The mask covers the cast row until the credits call returns, whether it succeeds or
        // fails.
        binding.layLoadingMask.visibility = View.VISIBLE
        TmdbService.getCredits(tmdbBean, object : ResultCallback<CreditList<Credit>> {
            override fun onResult(result: CreditList<Credit>) {
                binding.layLoadingMask.visibility = View.GONE
                creditAdapter.replaceData(result.cast)
            }

            override fun onError(code: Int, msg: String) {
                binding.layLoadingMask.visibility = View.GONE
            }
        })
    }

    private fun initSimilar() {
        // Only movies have a similar list (MovieSimilarActivity pages similar movies).
        if (tmdbBean.mediaType != TmdbMediaBean.TYPE_MOVIE) {
            binding.laySimilarTitle.root.visibility = View.GONE
            binding.rvSimilar.visibility = View.GONE
            return
        }
        binding.laySimilarTitle.tvTitle.text = getString(R.string.similar)
        binding.laySimilarTitle.tvMore.text = getString(R.string.all)
        binding.laySimilarTitle.tvMore.setOnClickListener {
            MovieSimilarActivity.start(this, tmdbBean.beanId)
        }
        // Three columns and a SIMILAR_COUNT of 6 give two full rows, and only the first result
        // page is requested.
        binding.rvSimilar.layoutManager = GridLayoutManager(this, 3)
        binding.rvSimilar.adapter = similarAdapter
        TmdbService.getInstance().getSimilarMovies(tmdbBean.beanId, 1, object : ResultCallback<TmdbResult<Movie>> {
            override fun onResult(result: TmdbResult<Movie>) {
                similarAdapter.replaceData(result.results.take(SIMILAR_COUNT))
            }

            override fun onError(code: Int, msg: String) {}
        })
    }

    private fun initRecord() {
        // A missing record is shown as type 0.
        MovieDatabase.getDatabase(this).getRecord(tmdbBean.beanId, object : ResultCallback<RecordBean?> {
            override fun onResult(result: RecordBean?) {
                showRecordState(result?.type ?: 0)
            }

            override fun onError(code: Int, msg: String) {}
        })
        binding.layExpect.setOnClickListener {
            RecordBean.saveExpect(this, tmdbBean, RecordCallback(this))
        }
        binding.layWatch.setOnClickListener { showWatchedSheet() }
        val sheet = binding.bottomSheetWatchSubmit
        val stars = listOf(sheet.ivStar1, sheet.ivStar2, sheet.ivStar3, sheet.ivStar4, sheet.ivStar5)
        // index + 1 turns the zero-based position into a star count, so tapping the third star
        // chooses 3 stars.
        stars.forEachIndexed { index, star ->
            star.setOnClickListener { chooseVote(stars, index + 1) }
        }
        // vote keeps its last value, 0 if no star was tapped, and that value is saved with the
        // watched record.
        sheet.laySubmit.setOnClickListener {
            hideWatchedSheet()
            RecordBean.saveWatched(this, tmdbBean, vote, RecordCallback(this))
        }
    }

    /** Shows the saved record and tells the Records tab. */
    private class RecordCallback(private val activity: MovieDetailActivity) : ResultCallback<RecordBean> {
        /**
         * The saved record's type updates the two buttons before the event is posted.
         */
        override fun onResult(result: RecordBean) {
            activity.showRecordState(result.type)
            EventBus.getDefault().post(RefreshEvent())
        }

        override fun onError(code: Int, msg: String) {}
    }

    /**
     * type matches at most one of the two constants, so at most one button is selected, and its
     * text turns yellow.
     */
    private fun showRecordState(type: Int) {
        val expected = type == RecordBean.TYPE_EXPECT
        val watched = type == RecordBean.TYPE_WATCHED
        binding.layExpect.isSelected = expected
        binding.layWatch.isSelected = watched
        binding.tvExpect.setTextColor(getColor(if (expected) R.color.yellow else R.color.colorText))
        binding.tvWatch.setTextColor(getColor(if (watched) R.color.yellow else R.color.colorText))
    }

    /** Stars 1 to count are filled; each star is two points of the vote. */
    private fun chooseVote(stars: List<ImageView>, count: Int) {
        // For example, three stars give vote 6f and five stars give 10f, the top of the 10-point
        // scale.
        vote = count * 2f
        stars.forEachIndexed { index, star ->
            star.setImageResource(if (index < count) R.drawable.baseline_star_rate_24 else R.drawable.baseline_star_border_24)
        }
    }

    private fun showWatchedSheet() {
        // The outer overlay is dimmed to 0.8 alpha and closes the sheet on tap, so tapping outside
        // cancels without saving.
        binding.bottomSheetOuter.alpha = 0.8f
        binding.bottomSheetOuter.visibility = View.VISIBLE
        binding.bottomSheetOuter.setOnClickListener { hideWatchedSheet() }
        binding.bottomSheetWatchSubmit.root.visibility = View.VISIBLE
    }

    private fun hideWatchedSheet() {
        binding.bottomSheetWatchSubmit.root.visibility = View.GONE
        binding.bottomSheetOuter.visibility = View.GONE
    }

    private fun initSeasons() {
        seasonEpisodeController.setupViews(this, binding)
        seasonEpisodeController.listener = object : SeasonEpisodeController.SelectionListener {
            override fun onEpisodeSelected(season: Season, episode: Episode) {
                // The outgoing episode's position is saved before season and episode are replaced,
                // so it is stored under the episode that was playing.
                savePlayState()
                this@MovieDetailActivity.season = season
                this@MovieDetailActivity.episode = episode
                // Clearing the selection stops playSelected from playing a line of the previous
                // episode while the new lines load.
                selectedLink = null
                selectedLine = null
                binding.videoLineTabView.loadLinesByServer(this@MovieDetailActivity, tmdbBean.serverId, episode.episodeID)
            }

            override fun onDataLoaded() {}
        }
        // The play API knows the show under its own id, which the episode lines are asked by.
        PlayApi.getMovieId(tmdbBean.beanId, object : ResultCallback<String> {
            override fun onResult(result: String) {
                MainThread.runOnMain {
                    // Both results switch to the main thread. On error, serverId is left as it was
                    // and seasons still load, so episode lines are then requested with that
                    // earlier value.
                    tmdbBean.serverId = result
                    loadSeasons()
                }
            }

            override fun onError(code: Int, msg: String) {
                MainThread.runOnMain { loadSeasons() }
            }
        })
    }

    private fun loadSeasons() {
        TmdbService.tvService().loadSeasons(tmdbBean.beanId, object : ResultCallback<MutableList<Season>> {
            override fun onResult(result: MutableList<Season>) {
                seasonEpisodeController.setMediaData(tmdbBean.beanId, result)
            }

            override fun onError(code: Int, msg: String) {}
        })
    }

    private fun initPlayer() {
        // The load is asynchronous. If Watch Now plays before it returns, playRecent is still null
        // and playback starts at 0.
        PlayRecent.asyncLoadRecent(tmdbBean, object : ResultCallback<PlayRecent?> {
            override fun onResult(result: PlayRecent?) {
                playRecent = result
            }

            override fun onError(code: Int, msg: String) {}
        })
        // The backdrop shows until Watch Now plays a line.
        binding.detailPalyer.visibility = View.INVISIBLE
        playerController = DetailPlayerController(this, binding.detailPalyer, this)
        playerController.setPlaybackListener(object : DetailPlayerController.PlaybackListener {
            override fun onQuitFullscreen() {}

            override fun onProgress(progress: Long) {
                playProgress = progress
            }

            override fun onComplete() {}

            override fun onEnterFullscreen() {}

            override fun onStart() {
                played = true
            }
        })
        // Each time the controller asks, an in-playing ad is requested and true is returned. The
        // limit duration comes from the app's ad config.
        playerController.setWatchLimit(object : DetailPlayerController.WatchLimit {
            override fun isLimitReached(): Boolean {
                showPlayingAd()
                return true
            }

            override fun getLimitDuration(): Long = AppConfigHolder.getConfig().adConfig.playerAdInterval
        })
        binding.videoLineTabView.setTabViewCallback(object : VideoLineTabView.TabViewCallback {
            // Both callbacks store the choice and call playSelected, which does nothing until
            // Watch Now has been tapped.
            override fun onLinkFound(link: Link?, line: VideoLine?) {
                selectedLink = link
                selectedLine = line
                playSelected()
            }

            override fun onLineSelected(line: VideoLine?) {
                selectedLink = null
                selectedLine = line
                playSelected()
            }
        })
        binding.layWatchNow.setOnClickListener { watchNow() }
    }

    private fun watchNow() {
        watchStarted = true
        // A show's lines come with its episode; a movie's are asked for on the first tap.
        if (tmdbBean.mediaType == TmdbMediaBean.TYPE_MOVIE && !linesRequested) {
            linesRequested = true
            binding.videoLineTabView.loadLinesByMedia(this, MediaBean(tmdbBean.beanId, tmdbBean.showTitle))
        } else {
            // This runs on later taps, or for a show. With nothing selected yet, playSelected
            // returns without playing.
            playSelected()
        }
    }

    /** Plays the selected line once Watch Now was tapped: its link, else its first stream. */
    private fun playSelected() {
        if (!watchStarted) return
        val line = selectedLine
        // The order of choice is the link the finder chose, then the line's first link, then the
        // line's first stream below.
        val link = selectedLink ?: line?.links?.firstOrNull()
        val url: String
        val subtitle: String?
        var referer = ""
        if (link != null) {
            url = link.url
            // An empty subtitle path is passed on as null.
            subtitle = link.srt.ifEmpty { null }
            referer = link.referer
        } else {
            // With no link and no stream url the method returns before touching the views, so the
            // backdrop stays visible.
            val sources = line?.lineData?.sources ?: return
            url = sources.streams.firstOrNull()?.url ?: return
            subtitle = sources.tracks.firstOrNull()?.url
        }
        val recent = playRecent
        // For example, with recent.episodeId 12, progress 90000 and episode 12 selected, playback
        // resumes at 90000. A movie matches because both sides use -1 when there is no episode.
        val start = if (recent != null && recent.episodeId == (episode?.episodeID ?: -1)) recent.progress else 0L
        binding.ivBackdrop.visibility = View.GONE
        binding.detailPalyer.visibility = View.VISIBLE
        // Reset so that a new stream does not carry the previous one's progress into the watching
        // record.
        playProgress = 0
        // A non-empty referer is sent as the request's Referer header.
        if (referer.isEmpty()) {
            playerController.playVideo(url, tmdbBean.showTitle, subtitle, start)
        } else {
            playerController.playVideoWithHeaders(url, tmdbBean.showTitle, mapOf("Referer" to referer), subtitle, start)
        }
    }

    private fun showPlayingAd() {
        PreloadManager.getFullAdManager().showInPlayingAd(this, object : FullScreenAdManager.AdCallback {
            override fun onAdLoaded() {
                // Playback pauses only when an ad actually loads and resumes when it closes. A
                // failed ad leaves the player running.
                playerController.pausePlayback()
            }

            override fun onAdFailed() {}

            override fun onAdClose() {
                playerController.resumePlayback()
            }
        })
    }

    /** Saves the play position and a watching record with the progress, once something played. */
    private fun savePlayState() {
        if (!played) return
        // The seek position comes from the player at save time, while the watching record uses
        // playProgress from the last progress callback.
        val position = playerController.getCurrentPosition()
        PlayRecent.savePlaySeek(tmdbBean, season?.seasonID, season?.number, episode?.episodeID, episode?.number, position)
        // The in-memory copy is updated so that returning to the same episode resumes at this
        // position without reloading.
        playRecent = PlayRecent().apply {
            episodeId = episode?.episodeID ?: -1
            progress = position
        }
        RecordBean.saveWatching(this, tmdbBean, playProgress, object : ResultCallback<RecordBean> {
            override fun onResult(result: RecordBean) {
                EventBus.getDefault().post(RefreshEvent())
            }

            override fun onError(code: Int, msg: String) {}
        })
    }

    override fun onPause() {
        super.onPause()
        // Skipped when initView finished the activity for lack of a bean.
        if (::tmdbBean.isInitialized) savePlayState()
    }

    override fun onBackPressed() {
        // Checked in order: an open person sheet, then the watched sheet, then the player, where
        // true means the player consumed the press.
        when {
            !::tmdbBean.isInitialized -> super.onBackPressed()
            personBottomSheet.isSheetVisible() -> personBottomSheet.collapseSheet()
            binding.bottomSheetWatchSubmit.root.visibility == View.VISIBLE -> hideWatchedSheet()
            playerController.handleBackPressed() -> {}
            else -> super.onBackPressed()
        }
    }
}
