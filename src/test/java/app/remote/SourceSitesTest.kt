/*
 * Checks two source parsers. PelisPlusSource pulls the file URLs from the sources array of a
 * jwplayer setup script, ignoring tracks. BmoviesSource picks, among search results, the first
 * title equal to the wanted one ignoring case. It then stores that movie's links in LinkStore
 * under the MediaBean's id. StandInServers.start() runs once before the class's tests.
 */
package app.remote

import j0.LinkStore
import j0.MediaBean
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import stubs.host.StandInServers

/** What PelisPlus reads from a player page and which search result Bmovies takes (its later steps from the stand-in). */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SourceSitesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun servers() { StandInServers.start() }
    }

    @Test
    fun pelisPlusReadsTheFilesOfTheSourcesLine() {
        // Single-quoted and double-quoted file values both appear, and the tracks array also has a
        // file; only the sources entries must come back.
        val page = "<script>\njwplayer(\"p\").setup({\n" +
            "sources:[{file:'https://h.example/1/master.m3u8',label:'HD'},{file:\"https://h.example/2.m3u8\"}],tracks:[{file:'https://h.example/en.vtt'}]\n});\n</script>"
        assertEquals(listOf("https://h.example/1/master.m3u8", "https://h.example/2.m3u8"), PelisPlusSource().parseSourcesFromHtml(page))
        // An empty sources array gives an empty list.
        assertEquals(emptyList<String>(), PelisPlusSource().parseSourcesFromHtml("<script>\nsources: []\n</script>"))
    }

    @Test
    fun bmoviesTakesOnlyTheFirstTitleEqualIgnoringCase() {
        // Builds one search-result item whose data-url ends in the id and whose title attribute is
        // the title.
        fun item(title: String, id: Long) = "<div class=\"ml-item\"><a data-url=\"/ajax/movie_load_info/$id\" title=\"$title\"><span>$title</span></a></div>"
        // "The Quiet Harbor 2" is not equal, so the first match is "THE QUIET HARBOR" with 700102,
        // ahead of the exact-case 700109.
        val page = item("The Quiet Harbor 2", 700104) + item("THE QUIET HARBOR", 700102) + item("The Quiet Harbor", 700109)
        val finder = BmoviesSource().apply { mediaBean = MediaBean(9, "The Quiet Harbor") }
        finder.findMatchingMovie("The Quiet Harbor", page)
        // Links are stored as one line under the MediaBean id 9; single() fails if there are none
        // or several.
        val links = LinkStore.loadLines(9).single().links
        // Each link pairs a URL with its quality label, one for 720p and one for 1080p.
        assertEquals(listOf("720p", "1080p").map { "https://bmovies.vip/hls/70010200/$it.m3u8" to it }, links.map { it.url to it.p })
        assertEquals(setOf("BMOVIES https://bmovies.vip/sub/70010200/en.vtt https://bmovies.vip/embed-player/70010200"),
            links.map { "${it.source} ${it.srt} ${it.referer}" }.toSet())

        finder.mediaBean = MediaBean(10, "Harbor")
        // "Harbor" equals no title, so nothing is stored for id 10.
        finder.findMatchingMovie("Harbor", page)
        assertEquals(emptyList<Any>(), LinkStore.loadLines(10))
    }
}
