package xyz.evrivel.movieplus.bean

/**
 * The app's beans use the TMDB genre shape (id, name) under this name.
 */
typealias GenreBean = xyz.evrivel.tmdb.beans.Genre
