/*
 * Room data-access interface for search history, which is read back newest first by time and
 * cleared one row or all at once.
 */
package xyz.evrivel.movieplus.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import xyz.evrivel.movieplus.bean.SearchHistoryBean

@Dao
interface HistoryDao {

    /**
     * This uses the default abort strategy, so inserting an existing primary key throws instead of
     * overwriting the row.
     */
    @Insert
    fun insertOne(h: SearchHistoryBean): Long

    @Delete
    fun deleteOne(h: SearchHistoryBean)

    @Query("SELECT * FROM SearchHistoryBean ORDER BY time DESC")
    fun queryAll(): List<SearchHistoryBean>

    @Query("DELETE FROM SearchHistoryBean")
    fun deleteAll()


}
