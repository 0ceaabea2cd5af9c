/*
 * Calls PlayApi's parser classes directly on JSON strings, with callbacks that ignore results, so
 * only parse is exercised. ServerListCallback turns servers into LineData in ServerList order. It
 * skips servers whose m3u8List is empty and returns nothing when code is not 200. MovieIdCallback
 * reads data.movieID.
 */
package app.remote

import callback.ResultCallback
import media.LineData
import org.json.JSONException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J20: the play API's answers as PlayApi's parsers read them. */
@RunWith(RobolectricTestRunner::class)
class PlayApiParseTest {
    private val ignore = object : ResultCallback<List<LineData>> {
        override fun onResult(result: List<LineData>) {}
        override fun onError(code: Int, msg: String) {}
    }
    /**
     * Beta has subtitle tracks but an empty m3u8List, and Gamma has streams with no trackList;
     * both cases feed the dropping rule.
     */
    private val servers = """{"code":200,"data":{"ServerList":["Alpha","Beta","Gamma"],"ResourceList":{
        "Alpha":{"m3u8List":[{"Definition":"720p","ResourceID":"r1","Server":"Alpha","SourceType":"m3u8","Url":"https://a.example/1.m3u8"}],
                 "trackList":[{"Label":"English","ResourceID":"s1","Url":"https://a.example/en.srt"}]},
        "Beta":{"m3u8List":[],"trackList":[{"Label":"French","ResourceID":"s2","Url":"https://b.example/fr.srt"}]},
        "Gamma":{"m3u8List":[{"Definition":"1080p","ResourceID":"r2","Server":"Gamma","SourceType":"mp4","Url":"https://g.example/2.mp4"}]}}}}"""

    @Test
    fun serversWithoutStreamsAreDroppedAndOtherCodesGiveNoLines() {
        val parser = PlayApi.ServerListCallback(ignore)
        val lines = parser.parse(servers)
        // Beta is dropped for having no streams; order otherwise follows ServerList.
        assertEquals(listOf("Alpha", "Gamma"), lines.map { it.serverName })
        assertEquals("https://a.example/1.m3u8", lines[0].sources.getStreams()[0].getUrl())
        assertEquals("English", lines[0].sources.getTracks()[0].getLabel())
        assertEquals("1080p", lines[1].sources.getStreams()[0].getDefinition())
        // The same body with code 404 yields an empty list, not an error.
        assertEquals(emptyList<LineData>(), parser.parse(servers.replace("\"code\":200", "\"code\":404")))
    }

    @Test
    fun movieIdIsReadFromData() {
        val parser = PlayApi.MovieIdCallback(object : ResultCallback<String> {
            override fun onResult(result: String) {}
            override fun onError(code: Int, msg: String) {}
        })
        assertEquals("m-603", parser.parse("""{"code":200,"data":{"movieID":"m-603"}}"""))
        // With no data object, parse throws JSONException instead of returning a value.
        assertThrows(JSONException::class.java) { parser.parse("""{"code":404}""") }
    }
}
