package xyz.evrivel.movieplus.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import xyz.evrivel.movieplus.bean.RecordBean

@Dao
interface RecordDao {

    @Insert
    fun insertOne(record: RecordBean): Long

    @Delete
    fun deleteOne(record: RecordBean)

    @Query
    fun deleteOneById(id: Int)

    @Query
    fun queryRecords(pageCount: Int): List<RecordBean>

    @Query
    fun queryOneRecord(id: Long): RecordBean
}
