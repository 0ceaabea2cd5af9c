/*
 * Defines the app's Room database over six entity types and hands out one shared instance built
 * with the migrations and callback from DatabaseMigrations. Each helper method wraps its DAO calls
 * in MainThread.runOnBackground, then posts the outcome through MainThread.runOnMain to a
 * ResultCallback: onResult with the data, or onError with code -1 and the exception text. Callers
 * get a database from getDatabase first, then call the helpers on it.
 */
package xyz.evrivel.movieplus.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import callback.ResultCallback
import dbmigration.DatabaseMigrations
import app.util.MainThread
import xyz.evrivel.movieplus.bean.CdnBean
import xyz.evrivel.movieplus.bean.PlayRecent
import xyz.evrivel.movieplus.bean.RecordBean
import xyz.evrivel.movieplus.bean.SearchHistoryBean
import xyz.evrivel.movieplus.db.dao.CdnDao
import xyz.evrivel.movieplus.db.dao.HistoryDao
import xyz.evrivel.movieplus.db.dao.MovieDao
import xyz.evrivel.movieplus.db.dao.PlayRecentDao
import xyz.evrivel.movieplus.db.dao.RecordDao
import xyz.evrivel.movieplus.db.dao.ShowDao
import xyz.evrivel.tmdb.beans.Movie
import xyz.evrivel.tmdb.beans.Show
import xyz.evrivel.tmdb.beans.TmdbMediaBean

/**
 * The database version comes from DatabaseMigrations.CUR_VERSION, so it and the migrations there
 * must agree.
 */
@Database(
    entities = [Movie::class, Show::class, RecordBean::class, PlayRecent::class, SearchHistoryBean::class, CdnBean::class],
    version = DatabaseMigrations.CUR_VERSION,
    exportSchema = true
)
abstract class MovieDatabase : RoomDatabase() {

    companion object {

        @Volatile
        private var instance: MovieDatabase? = null

        /**
         * The outer check skips the lock once the database is built, and the inner one stops a
         * second build. If threads A and B both see null, A locks and builds, then B locks, finds
         * A's instance and returns it.
         */
        fun getDatabase(context: Context): MovieDatabase {
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        /**
         * Calling this directly makes a new database that isn't stored in instance. Using the
         * application context keeps the database from holding on to the caller's own context.
         */
        fun buildDatabase(context: Context): MovieDatabase {
            val allMigration = arrayOf(
                DatabaseMigrations.migration()
            )
            return Room.databaseBuilder(
                context.applicationContext,
                MovieDatabase::class.java, "movie.db"
            )
                .addMigrations(*allMigration)
                .addCallback(DatabaseMigrations.callback())
                .build()
        }

    }

    /**
     * Room supplies these getters, and since Room by default rejects queries on the main thread,
     * each helper below calls them only inside runOnBackground.
     */
    abstract fun getMovieDao(): MovieDao
    abstract fun getShowDao(): ShowDao
    abstract fun getHistoryDao(): HistoryDao
    abstract fun getRecordDao(): RecordDao
    abstract fun getPlayRecentDao(): PlayRecentDao
    abstract fun getCdnDao(): CdnDao

    /**
     * No callback, so the caller learns neither success nor failure.
     */
    fun deleteSearchHistory(item: SearchHistoryBean) {
        MainThread.runOnBackground {
            // Failures are silently ignored
            try {
                getHistoryDao().deleteOne(item)
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * onResult(true) follows only a deleteOne that returned without throwing.
     */
    fun deleteRecord(item: RecordBean, callback: ResultCallback<Boolean>) {
        MainThread.runOnBackground {
            try {
                getRecordDao().deleteOne(item)
                MainThread.runOnMain {
                    callback.onResult(true)
                }
            } catch (ex: Exception) {
                MainThread.runOnMain {
                    callback.onError(-1, ex.toString())
                }
            }
        }
    }

    fun clearSearchHistory(callback: ResultCallback<Boolean>) {
        MainThread.runOnBackground {
            try {
                getHistoryDao().deleteAll()
                MainThread.runOnMain {
                    callback.onResult(true)
                }
            } catch (ex: Exception) {
                MainThread.runOnMain {
                    callback.onError(-1, ex.toString())
                }
            }
        }
    }

    /**
     * A null callback drops both the result and the error.
     */
    fun saveRecord(item: RecordBean, callback: ResultCallback<RecordBean>?) {
        MainThread.runOnBackground {
            try {
                val oldItem = getRecordDao().queryOneRecord(item.movieId)
                val record = oldItem ?: item
                record.tmdbBean = item.tmdbBean
                record.updateTime = System.currentTimeMillis()
                // The id from insertOne is written into item.id, so onResult hands back the item
                // carrying it.
                item.id = getRecordDao().insertOne(item)
                // TYPE_MOVIE stores the bean as a Movie and TYPE_SHOW as a Show, and movieId takes
                // the returned id. Other types save only the record. For these two a null tmdbBean
                // throws at !! and ends in onError.
                if (item.mediaType == TmdbMediaBean.TYPE_MOVIE) {
                    item.movieId = getMovieDao().insertOne(item.tmdbBean!! as Movie)
                } else if (item.mediaType == TmdbMediaBean.TYPE_SHOW) {
                    item.movieId = getShowDao().insertOne(item.tmdbBean!! as Show)
                }
                MainThread.runOnMain {
                    callback?.onResult(item)
                }
            } catch (ex: Exception) {
                MainThread.runOnMain {
                    callback?.onError(-1, ex.toString())
                }
            }
        }
    }

    /**
     * onResult gets the DAO's list as returned, with no filtering or reordering.
     */
    fun getSearchHistory(callback: ResultCallback<List<SearchHistoryBean>>) {
        MainThread.runOnBackground {
            try {
                val items = getHistoryDao().queryAll()
                MainThread.runOnMain {
                    callback.onResult(items)
                }
            } catch (ex: Exception) {
                MainThread.runOnMain {
                    callback.onError(-1, ex.toString())
                }
            }
        }
    }

    /**
     * onResult can get null, as the callback type allows, when no record matches movieId.
     */
    fun getRecord(movieId: Long, callback: ResultCallback<RecordBean?>) {
        MainThread.runOnBackground {
            try {
                val item = getRecordDao().queryOneRecord(movieId)
                MainThread.runOnMain {
                    callback.onResult(item)
                }
            } catch (ex: Exception) {
                MainThread.runOnMain {
                    callback.onError(-1, ex.toString())
                }
            }
        }
    }

    /**
     * All bean loading ends before the single post to main, so the callback sees every tmdbBean
     * already set. Three records cost four DAO calls: one list query, then one per record.
     */
    fun getRecords(type: Int, callback: ResultCallback<List<RecordBean>>) {
        MainThread.runOnBackground {
            try {
                val items = getRecordDao().queryRecords(type)
                // Each record loads its bean with a separate query. TYPE_SHOW reads a Show, and
                // every other value falls back to a Movie.
                for (item in items) {
                    if (item.mediaType == TmdbMediaBean.TYPE_SHOW) {
                        item.tmdbBean = getShowDao().getSingleShow(item.movieId)
                    } else {
                        item.tmdbBean = getMovieDao().getSingleMovie(item.movieId)
                    }
                }
                MainThread.runOnMain {
                    callback.onResult(items)
                }
            } catch (ex: Exception) {
                MainThread.runOnMain {
                    callback.onError(-1, ex.toString())
                }
            }
        }
    }


}
