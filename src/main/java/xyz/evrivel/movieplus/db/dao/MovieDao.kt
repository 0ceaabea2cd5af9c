package xyz.evrivel.movieplus.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import xyz.evrivel.tmdb.beans.Movie

@Dao
interface MovieDao {

    @Insert
    fun insertOne(movie: Movie): Long

    @Query
    fun getSingleMovie(id: Long): Movie

}
