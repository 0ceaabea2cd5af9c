/*
 * Room data-access interface that caches Show objects by id. Inserting a stored id replaces its
 * row, and an unknown id reads back as null.
 */
package xyz.evrivel.movieplus.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import xyz.evrivel.tmdb.beans.Show

@Dao
interface ShowDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOne(show: Show): Long

    @Query("SELECT * FROM Show WHERE id = :id")
    fun getSingleShow(id: Long): Show?
}
