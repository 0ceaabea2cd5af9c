/*
 * Room data-access interface for RecordBean rows, which replace on conflict and can be deleted by
 * entity or by id.
 */
package xyz.evrivel.movieplus.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import xyz.evrivel.movieplus.bean.RecordBean

@Dao
interface RecordDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOne(record: RecordBean): Long

    @Delete
    fun deleteOne(record: RecordBean)

    @Query("DELETE FROM RecordBean WHERE id = :id")
    fun deleteOneById(id: Int)

    /**
     * The pageCount argument is compared with the type column and is not used for paging. Rows
     * come back with the most recent updateTime first.
     */
    @Query("SELECT * FROM RecordBean WHERE type = :pageCount ORDER BY updateTime DESC")
    fun queryRecords(pageCount: Int): List<RecordBean>

    /**
     * This matches movieId, not id, and returns null when no row has it.
     */
    @Query("SELECT * FROM RecordBean WHERE movieId = :id")
    fun queryOneRecord(id: Long): RecordBean?
}
