/*
 * Room entity for one search keyword with a timestamp. save inserts it on a background thread
 * without a callback.
 */
package xyz.evrivel.movieplus.bean

import android.content.Context

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import xyz.evrivel.movieplus.db.MovieDatabase

import app.util.MainThread

@Entity
data class SearchHistoryBean(
    @PrimaryKey(autoGenerate = true)
    var id:Long,
    var keyword:String,
    var time:Long
) {

    /**
     * An id of 0 lets Room generate the key on insert. The time is taken when the object is built,
     * not when it is saved.
     */
    @Ignore
    constructor(): this(0,"", System.currentTimeMillis())

    @Ignore
    fun save(context: Context) {
        MainThread.runOnBackground {
            MovieDatabase.getDatabase(context).getHistoryDao()
                .insertOne(this)
        }
    }

}
