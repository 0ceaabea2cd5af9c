/*
 * Holds one episode; showTitle returns this episode's own title.
 */
package xyz.evrivel.tmdb.beans

data class Episode(val episodeID:Int,val title:String,val number:Int){
    val showTitle:String get(){
        return title
    }
}
