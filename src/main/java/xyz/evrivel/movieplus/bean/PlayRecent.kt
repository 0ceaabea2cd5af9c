/*
 * Stores and reads one resume point per title, meaning the season, episode and playback progress,
 * in a Room table. Reads and writes run on a background thread. The two load methods pass the row,
 * or null, back to their callback on the main thread. The save method is fire-and-forget and gives
 * the caller no completion signal, so a load started right after it may not yet see the new
 * values.
 */
package xyz.evrivel.movieplus.bean

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import callback.ResultCallback

import xyz.evrivel.movieplus.MApp
import xyz.evrivel.movieplus.db.MovieDatabase
import xyz.evrivel.tmdb.beans.TmdbMediaBean

import app.util.MainThread

@Entity
class PlayRecent(
    @PrimaryKey var id: Long, var mediaType: Int, var tmdbId: Long,
    var title: String, var postImg: String,
    var seasonId: Int, var seasonNum: Int,
    var episodeId: Int, var episodeNum: Int,
    var progress: Long
) {

    /**
     * Room ignores this no-arg constructor, and savePlaySeek uses it as a base. Season and episode
     * fields default to -1, meaning none, and progress defaults to 0.
     */
    @Ignore
    constructor() : this(0, -1, 0, "", "", -1, -1, -1, -1, 0)

    companion object {

        // Looks up by the bean's mediaType and beanId, the same pair savePlaySeek stores, so a
        // movie or show finds its own record.
        fun asyncLoadRecent(tmdbBean: TmdbMediaBean, callback: ResultCallback<PlayRecent?>) {
            MainThread.runOnBackground {
                val playRecent = MovieDatabase.getDatabase(MApp.instance)
                    .getPlayRecentDao().getSinglePlayRecent(tmdbBean.mediaType, tmdbBean.beanId)
                MainThread.runOnMain { callback.onResult(playRecent) }
            }
        }

        /**
         * 获取电视剧的播放记录
         */
        fun asyncLoadTvPlayRecent(id: Long, callback: ResultCallback<PlayRecent?>) {
            // Same lookup as asyncLoadRecent, but the media type is fixed to TYPE_SHOW and the
            // caller supplies only the id.
            MainThread.runOnBackground {
                val playRecent = MovieDatabase.getDatabase(MApp.instance)
                    .getPlayRecentDao().getSinglePlayRecent(TmdbMediaBean.TYPE_SHOW, id)
                MainThread.runOnMain { callback.onResult(playRecent) }
            }
        }

        fun savePlaySeek(
            tmdbBean: TmdbMediaBean,
            seasonId: Int?,
            seasonNum: Int?,
            episodeId: Int?,
            episodeNum: Int?,
            progress: Long
        ) {
            MainThread.runOnBackground {
                val record = PlayRecent()
                // Both id and tmdbId take beanId, so the primary key depends only on the title,
                // not on the season or episode.
                record.id = tmdbBean.beanId
                record.mediaType = tmdbBean.mediaType
                record.tmdbId = tmdbBean.beanId
                record.title = tmdbBean.showTitle
                record.postImg = tmdbBean.posterPath
                // A null argument is stored as -1, the same value as the no-arg default. A movie
                // saved with all four values null therefore reads back as -1 for each.
                record.seasonId = seasonId ?: -1
                record.seasonNum = seasonNum ?: -1
                record.episodeNum = episodeNum ?: -1
                record.episodeId = episodeId ?: -1
                record.progress = progress
                MovieDatabase.getDatabase(MApp.instance).getPlayRecentDao()
                    .insertOne(record)
            }
        }

    }
}
