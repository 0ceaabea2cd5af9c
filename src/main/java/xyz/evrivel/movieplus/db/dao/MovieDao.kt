/*
 * Room data-access interface that caches Movie objects by id. Inserting a stored id replaces its
 * row, and an unknown id reads back as null.
 */
package xyz.evrivel.movieplus.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import xyz.evrivel.tmdb.beans.Movie

@Dao
interface MovieDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOne(movie: Movie): Long

    @Query("SELECT * FROM Movie WHERE id = :id")
    fun getSingleMovie(id: Long): Movie?

}
