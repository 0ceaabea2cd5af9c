/*
 * Holds one cast credit; profilePath prepends a fixed w185 image base URL to profile_path.
 */
package xyz.evrivel.tmdb.beans

data class Credit(val id:Int, val gender:Int, val name:String, val cast_id:Int, val credit_id:String, val original_name:String, val profile_path:String){
    val profilePath:String get(){
        return "https://image.tmdb.org/t/p/w185"+profile_path
    }
}
