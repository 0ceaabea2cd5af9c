/*
 * Stores each title's links as one JSON array under its own key and rebuilds lines from it. save
 * reads the unexpired list, drops any link with the same url and source, appends the new one and
 * rewrites the array. Both methods lock the object, so two concurrent saves cannot lose each
 * other's write.
 */
package j0

import ca.da.finder.FinderManager
import ca.da.finder.Link
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import model.VideoLine

/**
 * Keeps the links found for each title in the key-value store, one entry per title id. A link is
 * kept until its timeout, which is capped at FinderManager.getCacheExpiry() from when it is saved.
 */
object LinkStore {

    private val gson = Gson()

    private fun store(): MMKV = MMKV.mmkvWithID("finder_links")

    private fun key(id: Long) = "links_$id"

    private fun validLinks(id: Long): MutableList<Link> {
        val json = store().decodeString(key(id)) ?: return mutableListOf()
        val now = System.currentTimeMillis()
        return try {
            // Expired links are dropped on each read, and unreadable JSON reads as an empty list,
            // so the next save overwrites it.
            gson.fromJson(json, Array<Link>::class.java).filter { it.timeout > now }.toMutableList()
        } catch (e: Exception) {
            mutableListOf()
        }
    }

    @Synchronized
    fun save(id: Long, link: Link) {
        // The caller's own Link object gets the capped timeout.
        link.timeout = minOf(link.timeout, System.currentTimeMillis() + FinderManager.getCacheExpiry())
        val links = validLinks(id)
        links.removeAll { it.url == link.url && it.source == link.source }
        links.add(link)
        store().encode(key(id), gson.toJson(links))
    }

    /** The title's unexpired links, one loaded line per source in the order first found. */
    @Synchronized
    fun loadLines(id: Long): List<VideoLine> =
        validLinks(id).groupBy { it.source }.map { (source, links) -> VideoLine(source, links) }
}
