/*
 * Holds one page of a named, described list; hasMore always returns false.
 */
package xyz.evrivel.tmdb.beans

data class ListDetail<T>(val id:Int, val page:Int,val name: String, val item_count:Int,val description:String,val items:List<T>){
    fun hasMore(): Boolean {
        return false
    }
}
