/*
 * Room entity for a user's list entry on a title: wanted, watched with a score, or being watched
 * with progress. Each save method builds a row from a TmdbMediaBean, stamps updateTime with the
 * current time and hands it to MovieDatabase.saveRecord with the callback. All three use
 * movie.beanId as both the primary key and movieId, so saves of different kinds for one title
 * target the same key.
 */
package xyz.evrivel.movieplus.bean

import android.content.Context

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import callback.ResultCallback

import xyz.evrivel.movieplus.db.MovieDatabase
import xyz.evrivel.tmdb.beans.TmdbMediaBean

/**
 * 观看记录/想看的影片
 */
@Entity
data class RecordBean(
    @PrimaryKey
    var id: Long = 0,
    var updateTime: Long,
    var progress: Long?,
    var vote:Float?, //看过的评分
    var type: Int, //1-看过，2-正在补番，3-想看
    var movieId: Long,
    var releaseDate: String,
    var genres: String?,
    var extInfo: String,
    var mediaType: Int
) {

    /**
     * Not a column, so it is not persisted. The save methods attach the source bean so the object
     * passed on to saveRecord still carries it.
     */
    @Ignore
    var tmdbBean: TmdbMediaBean? = null

    /**
     * Defaults: updateTime is now, mediaType TYPE_MOVIE, progress and vote null.
     */
    @Ignore
    constructor():this(0,System.currentTimeMillis(), null,null,0,0,"",
        "", "", TmdbMediaBean.TYPE_MOVIE
    )

    companion object {

        // The values stored in the type column, as the inline note on that field lists them.
        @Ignore
        const val TYPE_WATCHED = 1

        @Ignore
        const val TYPE_WATCHING = 2

        @Ignore
        const val TYPE_EXPECT = 3

        // Leaves progress and vote null. A null releaseYear is stored as an empty string because
        // releaseDate is non-null.
        @Ignore
        fun saveExpect(context: Context, movie: TmdbMediaBean, callback: ResultCallback<RecordBean>) {
            val record = RecordBean(
                movie.beanId,
                System.currentTimeMillis(),
                null, null, TYPE_EXPECT, movie.beanId,
                movie.releaseYear ?: "", movie.genreInfo,
                movie.otherInfo, movie.mediaType
            )
            record.tmdbBean = movie
            MovieDatabase.getDatabase(context).saveRecord(record, callback)
        }

        // Only this path sets vote. Progress stays null.
        @Ignore
        fun saveWatched(
            context: Context,
            movie: TmdbMediaBean,
            vote: Float,
            callback: ResultCallback<RecordBean>
        ) {
            val record = RecordBean(
                movie.beanId,
                System.currentTimeMillis(),
                null,
                vote, TYPE_WATCHED, movie.beanId,
                movie.releaseYear ?: "", movie.genreInfo,
                movie.otherInfo, movie.mediaType
            )
            record.tmdbBean = movie
            MovieDatabase.getDatabase(context).saveRecord(record, callback)
        }

        // Unlike the other save methods, the callback may be null, and it is passed to saveRecord
        // as given. Vote stays null.
        @Ignore
        fun saveWatching(
            context: Context,
            movie: TmdbMediaBean,
            progress: Long,
            callback: ResultCallback<RecordBean>?
        ) {
            val record = RecordBean(
                movie.beanId,
                System.currentTimeMillis(),
                progress, null, TYPE_WATCHING, movie.beanId,
                movie.releaseYear ?: "", movie.genreInfo,
                movie.otherInfo, movie.mediaType
            )
            record.tmdbBean = movie
            MovieDatabase.getDatabase(context).saveRecord(record, callback)
        }
    }


}
