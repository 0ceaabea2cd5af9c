package xyz.evrivel.movieplus.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import xyz.evrivel.movieplus.bean.CdnBean

@Dao
interface CdnDao {

    @Insert
    fun insertOne(cdn: CdnBean): Long

    @Delete
    fun deleteOne(cdn: CdnBean)

    @Query
    fun deleteOne(id: Long)

    @Query
    fun deleteTimeout(timeout: Long)

    @Query
    fun getLinksByMovieId(id: Long): List<CdnBean>

}
