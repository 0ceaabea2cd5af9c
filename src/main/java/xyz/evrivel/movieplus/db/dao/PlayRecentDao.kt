package xyz.evrivel.movieplus.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import xyz.evrivel.movieplus.bean.PlayRecent

@Dao
interface PlayRecentDao {

    @Insert
    fun insertOne(recent: PlayRecent): Long

    @Query
    fun getSinglePlayRecent(genre: Int, id: Long): PlayRecent

}
