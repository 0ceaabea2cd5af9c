/*
 * Room entity for a titled link row tied to a movie by movieId; the @Ignore no-arg constructor
 * fills defaults, movieId -1 and time now.
 */
package xyz.evrivel.movieplus.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity
data class CdnBean(@PrimaryKey var id: Long, var title: String, var link: String, @ColumnInfo var movieId: Long, var srt: String, var time: Long) {
    @Ignore
    constructor() : this( 0, "", "",-1, "", System.currentTimeMillis())
}
