/*
 * Exercises the finder side of line loading against StandInServers, which are started once for the
 * class. VideoLineTabView runs its finders, fills a LineAdapter and reports one link through its
 * TabViewCallback, while LinkStore keeps what was found so that a second view can load the same
 * media from it. A SourceFinder's timeout is stepped on the paused main looper in virtual time.
 * BlockWebView's request interception is called directly with hand-built requests.
 */
package ca.da.finder

import testing.waitFor
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ca.da.finder.webview.BlockWebView
import j0.MediaBean
import model.VideoLine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import stubs.host.StandInServers
import java.time.Duration

/** J17: the line tab's finder lines against the stand-in sites; then a finder's timeout and the web view's ad blocking. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class FinderTest {
    companion object {
        @BeforeClass @JvmStatic
        fun servers() { StandInServers.start() }
    }

    /**
     * The activity only hosts the view under test, and the main looper's shadow lets timeouts be
     * stepped without real waiting.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val looper = shadowOf(Looper.getMainLooper())

    /**
     * Every onLinkFound call is appended to found, so a test can count how many times a view
     * reported a link.
     */
    private fun open(found: MutableList<Pair<Link?, VideoLine?>>) = VideoLineTabView(activity).also {
        activity.setContentView(it)
        it.setTabViewCallback(object : VideoLineTabView.TabViewCallback {
            override fun onLinkFound(link: Link?, line: VideoLine?) { found.add(link to line) }
            override fun onLineSelected(line: VideoLine?) {}
        })
    }

    private fun adapter(view: VideoLineTabView) = view.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter as LineAdapter

    /** Each row as shown: its name and whether its loading spinner shows. */
    private fun rows(view: VideoLineTabView): List<Pair<String, Boolean>> {
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The RecyclerView has no children until it is measured and laid out; 200 pixels of height
        // holds the three line rows read here.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 2000, 200)
        return (0 until list.childCount).map { list.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.tv_line_name)!!.text.toString() to (it.findViewById<ProgressBar>(R.id.pb_loading)!!.visibility == View.VISIBLE)
        }
    }


    @Test
    fun finderLinesLoadSelectTheFirstFoundAndComeFromTheCacheNextTime() {
        val harbor = MediaBean(700102, "The Quiet Harbor") // no play API lines
        val found = ArrayList<Pair<Link?, VideoLine?>>()
        val view = open(found)
        view.searchLinks(activity, harbor)
        // Right after searchLinks, every line is listed with its spinner showing, before any
        // finder has answered.
        assertEquals(listOf("#Vid-Src" to true, "#BMOVIES" to true, "#PELI-SRC" to true), rows(view))

        waitFor("every finder line loaded") { adapter(view).data.all { it.isLoaded } }
        assertEquals(listOf("#Vid-Src" to false, "#BMOVIES" to false, "#PELI-SRC" to false), rows(view))
        // single() fails if more than one link was reported: only the first link found is handed
        // on, and its line is selected.
        val (link, line) = found.single()
        assertEquals(line!!.source, link!!.source)
        assertTrue(line.links.contains(link))
        assertEquals(line, adapter(view).getSelected())

        // The second view must read a complete cache, so this waits until LinkStore holds the
        // PELI-SRC line's player link.
        waitFor("PelisPlus's tomatomatela player") {
            j0.LinkStore.loadLines(700102).single { it.source == "PELI-SRC" }.links.any { it.url.startsWith("https://tomatomatela.com/") }
        }
        val cached = ArrayList<Pair<Link?, VideoLine?>>()
        val again = open(cached)
        again.loadLinesByMedia(activity, harbor)
        waitFor("the cached link") { cached.isNotEmpty() }
        val lines = adapter(again).data
        assertEquals(setOf("Vid-Src", "BMOVIES", "PELI-SRC"), lines.map { it.source }.toSet())
        // Lines rebuilt from the cache carry no finder and are already loaded, so nothing is
        // fetched again.
        assertTrue(lines.all { it.isLoaded && it.finder() == null && it.links.isNotEmpty() })
        assertEquals(lines[0].links[0] to lines[0], cached.single())
        assertEquals(lines[0], adapter(again).getSelected())
    }

    /**
     * startFetch does nothing, so links arrive only when the test calls found, which goes through
     * saveLink.
     */
    private class QuietFinder : SourceFinder() {
        override val sourceName = "QUIET"
        override fun startFetch(context: Context, mediaBean: MediaBean) {}
        fun found(url: String) = saveLink(Link(url))
    }

    /**
     * Flattens listener calls into strings, with a link shown as its source and URL, so a whole
     * sequence compares in one assert.
     */
    private fun recorder(events: MutableList<String>) = object : SourceFinder.FinderListener {
        override fun onStart() { events.add("start") }
        override fun onComplete() { events.add("complete") }
        override fun onError() { events.add("error") }
        override fun onLink(link: Link) { events.add(link.source + " " + link.url) }
    }

    @Test
    fun aFinderEndsAtItsTimeoutAndDropsLaterLinks() {
        val events = ArrayList<String>()
        val finder = QuietFinder().apply { timeoutMillis = 1000 }
        finder.start(activity, MediaBean(5, "Quiet"), recorder(events))
        finder.found("https://v2.vidsrc.me/hls/1/a.m3u8")
        // At 999 ms of virtual time, one short of the timeout, the link found so far has been
        // reported and there is no error yet.
        looper.idleFor(Duration.ofMillis(999))
        assertEquals(listOf("start", "QUIET https://v2.vidsrc.me/hls/1/a.m3u8"), events)
        // At 1000 ms the timeout fires, reporting error and then complete; the link found after
        // that never reaches the listener.
        looper.idleFor(Duration.ofMillis(1))
        finder.found("https://v2.vidsrc.me/hls/1/b.m3u8")
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("start", "QUIET https://v2.vidsrc.me/hls/1/a.m3u8", "error", "complete"), events)

        // Started again before the first run's timeout, then completed: no timeout ends either run.
        val again = ArrayList<String>()
        finder.start(activity, MediaBean(6, "Quiet"), recorder(again))
        looper.idleFor(Duration.ofMillis(500))
        // Restarting at 500 ms drops the first run's timer; the new one would fire at 1500 ms, but
        // completeAsync at 1100 ms ends the run with a single complete and no error.
        finder.start(activity, MediaBean(6, "Quiet"), recorder(again))
        looper.idleFor(Duration.ofMillis(600))
        finder.found("https://v2.vidsrc.me/hls/1/c.m3u8")
        finder.completeAsync()
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(listOf("start", "start", "QUIET https://v2.vidsrc.me/hls/1/c.m3u8", "complete"), again)
    }

    @Test
    fun adHostsAndTheirSubdomainsGetAnEmptyAnswerOthersReachTheCollector() {
        val seen = ArrayList<String>()
        val web = BlockWebView(activity)
        web.setBlockCallback(object : BlockWebView.BlockCallback {
            override fun shouldBlock(url: String): Boolean { seen.add(url); return false }
            override fun onPageLoaded(success: Boolean) {}
        })
        // Hand-built subresource GET requests go straight to the client's shouldInterceptRequest
        // without loading anything.
        fun ask(url: String) = web.webViewClient.shouldInterceptRequest(web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        // A non-null answer is the empty response for a blocked ad host; this first request goes
        // to a subdomain of one, and the repeated request below is answered the same way.
        assertNotNull(ask("https://pagead2.googlesyndication.com/ads.js"))
        assertNotNull(ask("https://doubleclick.net/x"))
        assertNotNull(ask("https://doubleclick.net/x"))
        // A host that only ends in the same letters as an ad host is no subdomain of it, so it
        // reaches shouldBlock, whose false gives null and lets the web view load it.
        assertNull(ask("https://notdoubleclick.net/x"))
        assertNull(ask("https://sbplay2.xyz/source43/abc"))
        // seen shows that shouldBlock is asked only about the requests the ad list did not stop.
        assertEquals(listOf("https://notdoubleclick.net/x", "https://sbplay2.xyz/source43/abc"), seen)

        // A loaded page hands on what it saw, then the web view is destroyed.
        web.setTimeout(1000)
        web.webViewClient.onPageStarted(web, "https://sbplay2.xyz/e/abc", null)
        // The timeout counts from onPageStarted, so idling exactly 1000 ms lets it fire.
        looper.idleFor(Duration.ofSeconds(1))
        assertTrue(shadowOf(web).wasDestroyCalled())
    }
}
