/*
 * Gathers the steps the Discover tests share: start MainActivity with StandInServers running, find
 * the Discover fragment and its child pages, press tab titles and filter tags, and read back the
 * grid and the logged requests. The extensions work on real views, scrolling and idling the main
 * looper so that a RecyclerView holder exists before it is clicked.
 */
package discover

import testing.waitFor
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zhiyeh.framework.refresh.RefreshLayout
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import stubs.host.StandInServers
import java.time.Duration
import xyz.evrivel.movieplus.MainActivity
import xyz.evrivel.movieplus.R
import xyz.evrivel.movieplus.discover.MovieAdGridAdapter
import xyz.evrivel.movieplus.discover.moive.FilterTagAdapter
import xyz.evrivel.movieplus.view.FilterView

/** The Discover tests' shared steps: start MainActivity on its Discover tab against the stand-in servers, wait, tap, read. */
object DiscoverRun {

    fun start(): DiscoverFragment {
        StandInServers.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // single() fails unless exactly one DiscoverFragment is attached, and page() likewise
        // needs exactly one child of type F.
        return main.supportFragmentManager.fragments.filterIsInstance<DiscoverFragment>().single()
    }

    inline fun <reified F : Fragment> DiscoverFragment.page(): F = childFragmentManager.fragments.filterIsInstance<F>().single()

    fun DiscoverFragment.tab(title: String): View =
        ArrayList<View>().also { binding.magicIndicator.findViewsWithText(it, title, View.FIND_VIEWS_WITH_TEXT) }.single()


    /** The URLs the app's HTTP client sent (its LoggingInterceptor logs each) that contain part. */
    fun requests(part: String) = ShadowLog.getLogs().map { it.msg }.filter { it.startsWith("发送请求") && part in it }

    fun RefreshLayout.titles() = (recyclerView.adapter as MovieAdGridAdapter).data.map { it.movie?.showTitle ?: it.show?.showTitle ?: "ad" }

    /** Scrolls the grid to its data item index (or its end) and returns the holder's view. */
    fun RefreshLayout.scrollTo(index: Int? = null): View? {
        // Adapter positions run one ahead of the data index, so index 0 is position 1 and -1 is
        // position 0, above the data. With no index the last position is used.
        val position = index?.plus(1) ?: (recyclerView.adapter!!.itemCount - 1)
        recyclerView.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // Null when no holder was laid out at that position within the 50 ms idle.
        return recyclerView.findViewHolderForAdapterPosition(position)?.itemView
    }

    fun Fragment.filter(id: Int): FilterView {
        waitFor("filter") { view?.findViewById<FilterView>(id)?.isAttachedToWindow == true }
        return requireView().requireViewById(id)
    }

    /** Taps the filter's tag of that name, as a user does. */
    fun FilterView.tap(name: String) {
        val list = requireViewById<RecyclerView>(R.id.recyclerView)
        val tags = list.adapter as FilterTagAdapter
        // The header count offsets the data index: with one header, the tag at data index 2 sits
        // at position 3.
        val position = tags.headerLayoutCount + tags.data.indexOfFirst { it.name == name }
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }
}
