/*
 * Lines built from server data or from stored links start loaded. A line built from a finder
 * starts unloaded with no links, and it is the only form that keeps a finder. links is a
 * copy-on-write list, so appending to it while another thread iterates it raises no
 * ConcurrentModificationException.
 */
package model

import ca.da.finder.Link
import ca.da.finder.SourceFinder
import media.LineData
import java.util.concurrent.CopyOnWriteArrayList

/**
 * One line of the line tab: a play-API server (loaded from the start), a source finder (loaded
 * once it finds a link), or a cached source with its stored links.
 */
class VideoLine private constructor(
    val source: String,
    private val finder: SourceFinder?,
    val lineData: LineData?
) {
    var isLoaded = false
    val links: MutableList<Link> = CopyOnWriteArrayList()

    constructor(lineData: LineData) : this(lineData.serverName, null, lineData) {
        isLoaded = true
    }

    constructor(finder: SourceFinder) : this(finder.sourceName, finder, null)

    constructor(source: String, links: List<Link>) : this(source, null, null) {
        isLoaded = true
        this.links.addAll(links)
    }

    fun finder(): SourceFinder? = finder

    fun links(): MutableList<Link> = links
}
