/*
 * Room data-access interface for CdnBean rows, which are looked up by movieId and removed one at a
 * time or by age.
 */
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

    @Query("DELETE FROM CdnBean WHERE id = :id")
    fun deleteOne(id: Long)

    /**
     * The comparison is strict, so a row whose time equals the cutoff is kept.
     */
    @Query("DELETE FROM CdnBean WHERE time < :timeout")
    fun deleteTimeout(timeout: Long)

    @Query("SELECT * FROM CdnBean WHERE movieId = :id")
    fun getLinksByMovieId(id: Long): List<CdnBean>

}
