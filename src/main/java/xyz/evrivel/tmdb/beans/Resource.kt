/*
 * Groups M3u8Link and Track lists, both starting empty and filled in place.
 */
package xyz.evrivel.tmdb.beans

class Resource {
    var m3u8List: MutableList<M3u8Link> = mutableListOf()
    var trackList: MutableList<Track> = mutableListOf()
}
