/*
 * Wraps a cast list of any element type with an id.
 */
package xyz.evrivel.tmdb.beans

data class CreditList<T>(val id:Int,val cast:List<T>){

}
