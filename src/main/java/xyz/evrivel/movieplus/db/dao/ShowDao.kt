package xyz.evrivel.movieplus.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import xyz.evrivel.tmdb.beans.Show

@Dao
interface ShowDao {

    @Insert
    fun insertOne(show: Show): Long

    @Query
    fun getSingleShow(id: Long): Show
}
