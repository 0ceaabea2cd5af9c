/*
 * Room data-access interface for PlayRecent rows, which are upserted through REPLACE and read back
 * by mediaType and id together.
 */
package xyz.evrivel.movieplus.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import xyz.evrivel.movieplus.bean.PlayRecent

@Dao
interface PlayRecentDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOne(recent: PlayRecent): Long

    /**
     * The genre argument is matched against the mediaType column.
     */
    @Query("SELECT * FROM PlayRecent WHERE mediaType = :genre AND id = :id")
    fun getSinglePlayRecent(genre: Int, id: Long): PlayRecent?

}
