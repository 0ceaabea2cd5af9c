/*
 * Mutable holder for a link's fields; each starts as an empty string.
 */
package xyz.evrivel.tmdb.beans

class M3u8Link{
    var Definition: String= ""
    var ResourceID:String = ""
    var Server:String = ""
    var SourceType:String = ""
    var Url: String = ""
}
