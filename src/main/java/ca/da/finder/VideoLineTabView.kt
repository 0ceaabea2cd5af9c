/*
 * Shows a horizontal row of video lines and reports which one plays through TabViewCallback. For a
 * movie it asks the play API first, then falls back to cached lines, and otherwise runs a finder
 * search over three default sources. For an episode it asks the API only and hides itself when
 * nothing comes back. The adapter's selection decides which line is reported automatically, and
 * each later change is reported too. The callback should be set before loading, or the first
 * result goes unreported.
 */
package ca.da.finder

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import ca.da.finder.databinding.LayLineTabViewBinding
import j0.LinkStore
import app.util.MainThread
import j0.MediaBean
import media.LineData
import model.VideoLine
import app.remote.BmoviesSource
import app.remote.PelisPlusSource
import app.remote.PlayApi
import app.remote.VidSrcSource
import callback.ResultCallback

class VideoLineTabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Backs the adapter for API and default lines, and this same list object is passed to
     * FinderManager.search.
     */
    private val lines = ArrayList<VideoLine>()
    private lateinit var lineAdapter: LineAdapter
    private var tabViewCallback: TabViewCallback? = null
    private lateinit var binding: LayLineTabViewBinding

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        binding = LayLineTabViewBinding.bind(View.inflate(context, R.layout.lay_line_tab_view, this))
        lineAdapter = LineAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = lineAdapter
        // A tap on an unloaded line only shows a toast. A tap on the line already selected does
        // nothing, so onLineSelected fires once per change.
        lineAdapter.setOnItemClickListener { adapter, view, position ->
            val line = lineAdapter.getItem(position)
            if (line != null) {
                if (line.isLoaded) {
                    if (lineAdapter.getSelected() != line) {
                        lineAdapter.setSelected(line)
                        tabViewCallback?.onLineSelected(line)
                    }
                } else {
                    MainThread.post { showLoadingToast(context) }
                }
            }
        }
    }

    private fun showLoadingToast(context: Context) {
        Toast.makeText(context, context.getString(R.string.finder_is_loading), Toast.LENGTH_SHORT).show()
    }

    /**
     * API lines replace the list, and the first line is reported with a null link. An empty result
     * or an error falls back to searchLinks.
     */
    fun loadLinesByMedia(context: Context, mediaBean: MediaBean) {
        PlayApi.getMoviePlayDetail(mediaBean.id.toString(), object : ResultCallback<List<LineData>> {
            override fun onResult(result: List<LineData>) {
                if (result.isEmpty()) {
                    searchLinks(context, mediaBean)
                } else {
                    lines.clear()
                    result.forEach { lines.add(VideoLine(it)) }
                    lineAdapter.replaceData(lines)
                    // With three API lines, lines[0] is reported first and then highlighted.
                    tabViewCallback?.onLinkFound(null, lines[0])
                    lineAdapter.setSelected(lines[0])
                }
            }

            override fun onError(code: Int, msg: String) {
                searchLinks(context, mediaBean)
            }
        })
    }

    fun loadLinesByServer(context: Context, serverId: String, episode: Int?) {
        // An empty result or an error hides the whole tab view; no search runs here.
        // A later episode with lines shows it again.
        PlayApi.getTvPlayDetail(serverId, episode, object : ResultCallback<List<LineData>> {
            override fun onResult(result: List<LineData>) {
                if (result.isEmpty()) {
                    visibility = GONE
                } else {
                    visibility = VISIBLE
                    lines.clear()
                    result.forEach { lines.add(VideoLine(it)) }
                    lineAdapter.replaceData(lines)
                    // Unlike the movie path, the first episode line goes through onLineSelected,
                    // not onLinkFound.
                    tabViewCallback?.onLineSelected(lines[0])
                    lineAdapter.setSelected(lines[0])
                }
            }

            override fun onError(code: Int, msg: String) {
                visibility = GONE
            }
        })
    }

    /**
     * Cached lines win and end the call. Otherwise the default lines are added, and each found
     * link marks its matching line loaded.
     */
    fun searchLinks(context: Context, mediaBean: MediaBean) {
        if (loadCachedLines(mediaBean)) {
            return
        }

        addDefaultLines()

        FinderManager.search(context, mediaBean, lines, object : FinderManager.LinkCallback {
            override fun onLinkFound(link: Link) {
                // findBySource marks the line loaded even when another line is already selected,
                // so the user can tap it later. A link whose source matches no line is ignored.
                val line = lineAdapter.findBySource(link.source)
                if (line != null) {
                    // Only the first line that yields a link is selected automatically.
                    if (lineAdapter.getSelected() == null) {
                        tabViewCallback?.onLinkFound(link, line)
                        lineAdapter.setSelected(line)
                    }
                }
            }
        })
    }

    /**
     * These lines stay unloaded until a found link with a matching source reaches findBySource.
     */
    private fun addDefaultLines() {
        lines.add(VideoLine(VidSrcSource()))
        lines.add(VideoLine(BmoviesSource()))
        lines.add(VideoLine(PelisPlusSource()))
        lineAdapter.replaceData(lines)
    }

    /**
     * Returns true only when the store holds lines for this media id. The first cached line must
     * then contain at least one link, since links[0] is read.
     */
    private fun loadCachedLines(mediaBean: MediaBean): Boolean {
        val list = LinkStore.loadLines(mediaBean.id)
        if (list.isNotEmpty()) {
            // The cached list goes straight to the adapter, so the lines field keeps its old
            // contents.
            lineAdapter.replaceData(list)
            tabViewCallback?.onLinkFound(list[0].links[0], list[0])
            lineAdapter.setSelected(list[0])
        }

        return list.isNotEmpty()
    }

    fun getTabViewCallback(): TabViewCallback? {
        return tabViewCallback
    }

    fun setTabViewCallback(tabViewCallback: TabViewCallback?) {
        this.tabViewCallback = tabViewCallback
    }

    /**
     * onLinkFound gets a null link for API movie lines and a real link for cached or searched
     * ones. onLineSelected covers user taps and episode lines.
     */
    interface TabViewCallback {
        fun onLinkFound(link: Link?, line: VideoLine?)
        fun onLineSelected(line: VideoLine?)
    }
}
