/*
 * Covers two rules of the link layer. LinkExtractor reads an m3u8 address fetched from a local
 * MockWebServer, and LinkStore merges and expires the links saved per media id. The expiry case
 * sleeps on the real clock, because the saved times come from System.currentTimeMillis.
 */
package j0

import ca.da.finder.FinderManager
import ca.da.finder.Link
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import stubs.host.StandInServers

/** The m3u8 reading of LinkExtractor and the expiry of LinkStore's links. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LinkRulesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun servers() { StandInServers.start() } // before HttpClient is first built in this JVM
    }

    @Test
    fun masterPlaylistGivesALinkPerVariantMediaPlaylistOneOtherBodiesNone() {
        MockWebServer().use { server ->
            server.dispatcher = object : Dispatcher() {
                // Answers by path: a master playlist with two variants, a media playlist, an HTML
                // body, and a 404 for anything else.
                override fun dispatch(request: RecordedRequest) = when (request.path) {
                    "/hls/master.m3u8" -> MockResponse().setBody("#EXTM3U\n#EXT-X-VERSION:3\n" +
                        "#EXT-X-STREAM-INF:AVERAGE-BANDWIDTH=900000,BANDWIDTH=1280000,RESOLUTION=1280x720\nv720/index.m3u8\n" +
                        "#EXT-X-STREAM-INF:PROGRAM-ID=1,BANDWIDTH=640000\nhttps://cdn.example/low.m3u8\n")
                    "/hls/media.m3u8" -> MockResponse().setBody("#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10,\nseg0.ts\n#EXT-X-ENDLIST\n")
                    "/hls/page.m3u8" -> MockResponse().setBody("<html>moved</html>")
                    else -> MockResponse().setResponseCode(404).setBody("#EXTM3U\n")
                }
            }
            val base = server.url("/hls/").toString()
            // The variant with RESOLUTION=1280x720 is labelled 720p from its height, and the one
            // with only BANDWIDTH=640000 is labelled 640kbps. The relative URI is resolved against
            // the master's directory, and the absolute one is kept as it is.
            assertEquals(listOf("${base}v720/index.m3u8" to "720p", "https://cdn.example/low.m3u8" to "640kbps"),
                LinkExtractor.extract("${base}master.m3u8").map { it.url to it.p })
            // A media playlist is itself the single link, labelled Default.
            assertEquals(listOf("${base}media.m3u8" to "Default"), LinkExtractor.extract("${base}media.m3u8").map { it.url to it.p })
            assertEquals(emptyList<Link>(), LinkExtractor.extract("${base}page.m3u8"))
            // The 404 gives no link even though its body starts with #EXTM3U, so the status
            // counts, not only the body.
            assertEquals(emptyList<Link>(), LinkExtractor.extract("${base}gone.m3u8"))
        }
    }

    @Test
    fun linksLastUntilTheirTimeoutCappedByTheCacheExpiry() {
        val now = System.currentTimeMillis()
        // The last argument is a time in milliseconds: now + 60000 is still ahead, while now - 1
        // has already passed, so old.m3u8 is dropped.
        LinkStore.save(1, Link("https://a.example/1.m3u8", "", "720p", "A", "", now + 60_000))
        LinkStore.save(1, Link("https://a.example/old.m3u8", "", "720p", "A", "", now - 1))
        LinkStore.save(1, Link("https://b.example/1.m3u8", "", "HD", "B", "", now + 60_000))
        // Saving the same URL again replaces the earlier entry, so source A keeps one link, at
        // 1080p.
        LinkStore.save(1, Link("https://a.example/1.m3u8", "", "1080p", "A", "", now + 60_000))
        // Media id 2 is stored apart and never shows in loadLines(1).
        LinkStore.save(2, Link("https://c.example/1.m3u8", "", "HD", "C", "", now + 60_000))
        assertEquals(mapOf("A" to listOf("https://a.example/1.m3u8" to "1080p"), "B" to listOf("https://b.example/1.m3u8" to "HD")),
            LinkStore.loadLines(1).associate { line -> line.source to line.links.map { it.url to it.p } })
        assertEquals(true, LinkStore.loadLines(1).all { it.isLoaded })

        FinderManager.initialize(RuntimeEnvironment.getApplication(), 500)
        // A link made from a URL alone is capped by the 500 ms expiry just set: it is there at
        // once and gone after a 600 ms sleep.
        LinkStore.save(3, Link("https://d.example/1.m3u8"))
        assertEquals(1, LinkStore.loadLines(3).size)
        Thread.sleep(600)
        assertEquals(emptyList<Any>(), LinkStore.loadLines(3))
    }
}
