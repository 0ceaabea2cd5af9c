/*
 * Holds a resource id, URL and label as mutable strings, empty by default.
 */
package xyz.evrivel.tmdb.beans

class Track {
    var ResourceID: String = ""
    var Url: String = ""
    var Label: String = ""
}
