/*
 * Fetches the playlist text with HttpClient.fetchBody and scans its lines once. Each
 * #EXT-X-STREAM-INF tag sets a quality label that the next URI line takes, and a relative URI is
 * resolved against the playlist URL. A failed fetch, or a body that is not a playlist, gives an
 * empty list.
 */
package j0

import ca.da.finder.HttpClient
import ca.da.finder.Link
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Reads an m3u8 playlist: a master playlist gives one link per variant, labelled by its
 * resolution (else its bandwidth); a media playlist gives one link. Blocks: call off the main
 * thread.
 */
object LinkExtractor {

    private val RESOLUTION = Regex("RESOLUTION=\\d+x(\\d+)")
    /**
     * [^-] keeps AVERAGE-BANDWIDTH from matching, so only plain BANDWIDTH counts, and only when a
     * character comes before it, such as the colon or comma in a tag line.
     */
    private val BANDWIDTH = Regex("[^-]BANDWIDTH=(\\d+)")

    fun extract(url: String): List<Link> {
        val body = HttpClient.fetchBody(url, null) ?: return emptyList()
        if (!body.trimStart().startsWith("#EXTM3U")) {
            return emptyList()
        }
        val links = ArrayList<Link>()
        // Null means no variant tag is waiting, so the URI lines of a media playlist are skipped.
        var quality: String? = null
        for (line in body.lines().map { it.trim() }) {
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                quality = qualityOf(line)
            } else if (quality != null && line.isNotEmpty() && !line.startsWith("#")) {
                val link = Link(url.toHttpUrlOrNull()?.resolve(line)?.toString() ?: line)
                link.p = quality
                links.add(link)
                quality = null
            }
        }
        // No variant found means a media playlist, so the playlist URL itself comes back, with no
        // quality set.
        if (links.isEmpty()) {
            links.add(Link(url))
        }
        return links
    }

    private fun qualityOf(info: String): String {
        RESOLUTION.find(info)?.let { return "${it.groupValues[1]}p" }
        // RESOLUTION=1280x720 is checked first and gives 720p; without it, BANDWIDTH=2500000 gives
        // 2500kbps.
        BANDWIDTH.find(info)?.let { return "${it.groupValues[1].toLong() / 1000}kbps" }
        return "Default"
    }
}
