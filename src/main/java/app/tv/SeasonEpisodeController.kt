/*
 * Fills a horizontal season list and a vertical episode list for one show, then picks the episode
 * to present first. setupViews must run before setMediaData, because setMediaData uses the season
 * adapter created there. setMediaData shows the seasons at once and starts loadAllEpisodes. That
 * method fetches every season's episodes in the background, drops seasons that came back empty and
 * reports onDataLoaded. It then restores the recently played season and episode, or falls back to
 * the first episode of the first season. Clicks on either list change the selection, and episode
 * clicks report the chosen pair through listener.
 */
package app.tv

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import callback.ResultCallback
import app.tmdb.TmdbService
import app.util.MainThread
import xyz.evrivel.movieplus.bean.PlayRecent
import xyz.evrivel.movieplus.databinding.ActivityMovieDetailBinding
import xyz.evrivel.movieplus.discover.tv.EpisodeAdapter
import xyz.evrivel.movieplus.discover.tv.SeasonAdapter
import xyz.evrivel.tmdb.beans.Episode
import xyz.evrivel.tmdb.beans.Season
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * 季和剧集选择控制器
 * 处理季选择、剧集选择、加载进度恢复逻辑。
 */
class SeasonEpisodeController {

    /**
     * Created in setupViews; any use before that throws because the property is lateinit.
     */
    private lateinit var seasonAdapter: SeasonAdapter
    private var episodeAdapter: EpisodeAdapter? = null
    /**
     * Stays -1 until setMediaData runs; it is the key used to look up the recent play record.
     */
    private var mediaId: Long = -1L

    var listener: SelectionListener? = null

    interface SelectionListener {
        /** 剧集被选中时回调 */
        fun onEpisodeSelected(season: Season, episode: Episode)

        /** 所有剧集加载完毕后回调 */
        fun onDataLoaded()
    }

    /** 绑定视图和 Adapter */
    fun setupViews(context: Context, binding: ActivityMovieDetailBinding) {
        seasonAdapter = SeasonAdapter()
        binding.rvSeasons.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvSeasons.adapter = seasonAdapter

        episodeAdapter = EpisodeAdapter()
        binding.rvEpisodes.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvEpisodes.adapter = episodeAdapter

        // 剧集点击
        episodeAdapter!!.setOnItemClickListener { _, _, position ->
            val adapter = episodeAdapter!!
            val episode = adapter.getItem(position)
            // The listener hears of an episode click only when setSelectedEpisode returns true and
            // a season is currently selected.
            if (adapter.setSelectedEpisode(episode)) {
                val season = seasonAdapter.selectedSeason
                if (season != null) listener?.onEpisodeSelected(season, episode!!)
            }
        }

        // 季点击
        seasonAdapter.setOnItemClickListener { _, _, position ->
            val season = seasonAdapter.getItem(position)
            // The season is marked selected even if its episodes have not loaded yet; in that case
            // showEpisodes returns early and the old episode list stays visible.
            seasonAdapter.setSelectedSeason(season)
            if (season != null) showEpisodes(season)
        }
    }

    /**
     * 设置剧集数据（seasons 列表），并加载各季的剧集。
     * @param mediaId 媒体 ID
     */
    fun setMediaData(mediaId: Long, seasons: MutableList<Season>) {
        this.mediaId = mediaId
        seasonAdapter.replaceData(seasons)
        loadAllEpisodes(seasons)
    }

    private fun loadAllEpisodes(seasons: MutableList<Season>) {
        MainThread.runOnBackground {
            val emptySeasons = ArrayList<Season>()
            // One count per season, and each callback counts down once on success or error, so
            // await returns when every season has answered or after 30 seconds. With no seasons
            // the count is zero and await returns immediately.
            val latch = CountDownLatch(seasons.size)
            for (season in seasons) {
                TmdbService.tvService().loadEpisodes(season.seasonID, object : ResultCallback<List<Episode>> {
                    override fun onResult(result: List<Episode>) {
                        if (result.isEmpty()) {
                            // Only seasons answered with zero episodes are collected for removal;
                            // a season whose request failed keeps its episodes unset and stays in
                            // the list.
                            emptySeasons.add(season)
                        }
                        season.episodes = result
                        latch.countDown()
                    }

                    override fun onError(code: Int, msg: String) {
                        latch.countDown()
                    }
                })
            }
            // 最多等待 30 秒，然后移除没有剧集的季
            latch.await(30L, TimeUnit.SECONDS)
            // This changes the list the caller passed to setMediaData.
            seasons.removeAll(emptySeasons)
            // The adapter holds its own copy of the list, so it is given the list without them.
            MainThread.runOnMain { seasonAdapter.replaceData(seasons) }
            // This is called from inside the background block, not from the main-thread post above
            // it.
            listener?.onDataLoaded()
            if (seasons.isNotEmpty()) {
                // The play-record lookup is skipped when every season was removed.
                PlayRecent.asyncLoadTvPlayRecent(mediaId, object : ResultCallback<PlayRecent?> {
                    override fun onResult(playRecent: PlayRecent?) {
                        // 恢复最近播放的季和剧集
                        if (playRecent != null) {
                            // A match needs both the season number and the episode number; if
                            // several seasons share a number, the first one wins.
                            val recentSeason = seasons.firstOrNull { it.number == playRecent.seasonNum }
                            val recentEpisodes = recentSeason?.episodes
                            if (recentSeason != null && recentEpisodes != null) {
                                for (ep in recentEpisodes) {
                                    if (ep.number == playRecent.episodeNum) {
                                        seasonAdapter.setSelectedSeason(recentSeason)
                                        episodeAdapter?.setSelectedEpisode(ep)
                                        showEpisodes(recentSeason)
                                        listener?.onEpisodeSelected(recentSeason, ep)
                                        // Returning here skips the first-episode fallback below.
                                        return
                                    }
                                }
                            }
                        }
                        // 没有可恢复的记录时选中第一季的第一集
                        val first = seasons[0]
                        seasonAdapter.setSelectedSeason(first)
                        val eps = first.episodes
                        if (eps != null) {
                            episodeAdapter?.setSelectedEpisode(eps[0])
                            listener?.onEpisodeSelected(first, eps[0])
                        }
                        showEpisodes(first)
                    }

                    override fun onError(code: Int, msg: String) {
                    }
                })
            }
        }
    }

    private fun showEpisodes(season: Season) {
        // A season with null episodes leaves the previously shown episodes in place.
        val eps = season.episodes ?: return
        episodeAdapter?.replaceData(eps)
    }
}
