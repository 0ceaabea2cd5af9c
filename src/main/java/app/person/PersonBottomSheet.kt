/*
 * Shows a person's details and combined-credit filmography in a hideable bottom sheet laid over a
 * movie detail screen. setupSheet must run before any other call, because it creates the grid
 * adapter, binds the behavior, sizes the sheet and inflates the header that later callbacks write
 * into. showPerson expands the sheet. When the credit differs from the stored one, it also resets
 * the header and grid and schedules loadCreditDetails, which fetches the person's details and
 * credits through TmdbService. The stored credit is shared state: it decides whether a reload
 * happens and supplies the id that loadFilmography requests.
 */
package app.person

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import callback.ResultCallback
import app.image.ImageManager
import app.util.MainThread
import app.tmdb.TmdbService
import util.DisplayUtils
import xyz.evrivel.movieplus.R
import xyz.evrivel.movieplus.databinding.ActivityMovieDetailBinding
import xyz.evrivel.movieplus.databinding.LayDetailBottomSheetHeaderBinding
import xyz.evrivel.movieplus.discover.MovieGridAdapter
import xyz.evrivel.movieplus.view.BottomSheetBehavior
import xyz.evrivel.tmdb.beans.Credit
import xyz.evrivel.tmdb.beans.CreditList
import xyz.evrivel.tmdb.beans.PersonDetail
import xyz.evrivel.tmdb.beans.TmdbMediaBean

class PersonBottomSheet(private val context: Context, private val binding: ActivityMovieDetailBinding) {
    private lateinit var movieGridAdapter: MovieGridAdapter
    private lateinit var headBinding: LayDetailBottomSheetHeaderBinding
    /**
     * Last credit passed to showPerson; it stays null until the first call, so loadFilmography
     * does nothing before then.
     */
    private var credit: Credit? = null

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>

    private fun onOuterClick(view: View) {
        collapseSheet()
    }

    private fun loadCreditDetails(credit: Credit) {
        loadPersonDetail(credit.id)
        loadFilmography()
    }

    fun collapseSheet() {
        bottomSheetBehavior.setState(STATE_HIDDEN)
    }

    fun setupSheet() {
        movieGridAdapter = MovieGridAdapter(context.getDrawable(R.drawable.border_circlr_shade)!!)
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet.root)
        // Peek height is 258dp plus the status bar, and the sheet's height and max height are the
        // screen height minus that. For example, a 2000px screen with a 700px peek gives 1300px.
        val peekHeight = DisplayUtils.dp2px(context, 258f) + DisplayUtils.getStatusBarHeight(context)
        val expandHeight = DisplayUtils.getScreenHeight(context) - peekHeight
        bottomSheetBehavior.setPeekHeight(peekHeight)
        binding.bottomSheet.root.layoutParams.height = expandHeight
        bottomSheetBehavior.setMaxHeight(expandHeight)
        bottomSheetBehavior.setHideable(true)
        bottomSheetBehavior.setState(STATE_HIDDEN)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Dims the outer overlay while sliding, capped at 0.8
            override
            fun onSlide(bottomSheet: View, slideOffset: Float) {
                // An offset of -0.5 gives alpha 0.5, and any offset of -0.2 or above reaches the
                // 0.8 cap.
                val alpha = 1 + slideOffset
                binding.bottomSheetOuter.alpha = alpha.coerceAtMost(0.8f)
            }

            override
            fun onStateChanged(bottomSheet: View, newState: Int) {
                // States other than hidden and expanded leave the overlay's visibility as it was.
                when (newState) {
                    STATE_HIDDEN -> {
                        binding.bottomSheetOuter.visibility = View.GONE
                    }

                    STATE_EXPANDED -> {
                        binding.bottomSheetOuter.visibility = View.VISIBLE
                    }
                }
            }
        })
        setupHeader()
        setupGrid()
    }

    private fun setupHeader() {
        val inflater = LayoutInflater.from(context)
        val headerView = inflater.inflate(R.layout.lay_detail_bottom_sheet_header, null, false)
        headBinding = LayDetailBottomSheetHeaderBinding.bind(headerView)
        headBinding.layCardTitle.tvTitle.text = "Filmography"
        headBinding.layCardTitle.tvMore.visibility = View.GONE
        // The header becomes the grid's header view, so name, photo, born line and biography
        // scroll with the filmography.
        movieGridAdapter.setHeaderView(headBinding.root)
    }

    private fun setupGrid() {
        val gridLayout = binding.bottomSheet.refreshLayout
        gridLayout.setAdapter(movieGridAdapter, 3, 1)
        binding.bottomSheet.refreshLayout.setRefreshEnabled(false)
        // During setup this returns without a request unless showPerson has already stored a
        // credit.
        loadFilmography()
    }

    fun isSheetVisible(): Boolean {
        return bottomSheetBehavior.getState()!=STATE_HIDDEN
    }

    private fun loadPersonDetail(id: Int) {
        TmdbService.getPersonDetails(id, object : ResultCallback<PersonDetail> {
            override fun onResult(result: PersonDetail) {
                // Builds the "Born:" text from whichever of birthday and place of birth are
                // non-empty. When both are empty the text is cleared, so a previous person's value
                // does not remain.
                if (!TextUtils.isEmpty(result.birthday) && !TextUtils.isEmpty(result.place_of_birth)) {
                    headBinding.tvBornInfo.text=(StringBuilder().append("Born:")
                        .append(result.birthday).append(" in ")
                        .append(result.place_of_birth).toString())
                } else if (!TextUtils.isEmpty(result.birthday)) {
                    headBinding.tvBornInfo.text=(StringBuilder().append("Born:").append(result.birthday)
                        .toString())
                } else if (!TextUtils.isEmpty(result.place_of_birth)) {
                    headBinding.tvBornInfo.text=(StringBuilder().append("Born:").append(result.place_of_birth)
                        .toString())
                } else {
                    headBinding.tvBornInfo.text=("")
                }
                headBinding.tvIntro.text=result.biography

            }

            // Failures are dropped without changing the header.
            override fun onError(code: Int, msg: String) {
            }
        })
    }

    private fun loadFilmography() {
        // Reads the stored field rather than a parameter, so it requests credits for the most
        // recently stored person.
        val credit=credit?:return
        TmdbService.getPersonCombinedCredits(credit.id, object : ResultCallback<CreditList<TmdbMediaBean>> {
            override fun onResult(result: CreditList<TmdbMediaBean>) {
                // Only the cast list is shown, and it replaces the grid's whole contents.
                movieGridAdapter.replaceData(result.cast)
            }

            override fun onError(code: Int, msg: String) {
            }
        })
    }

    fun showPerson(credit: Credit) {
        // While the sheet is expanded, new persons are ignored until it is hidden or collapsed.
        if(bottomSheetBehavior.getState()==STATE_EXPANDED){
            return
        }
        binding.bottomSheetOuter.setOnClickListener(View.OnClickListener { v: View -> onOuterClick(v) })
        // The same heights as in setupSheet are recomputed and reapplied on each show.
        val peekHeight = DisplayUtils.dp2px(context, 258f) + DisplayUtils.getStatusBarHeight(context)
        val expandHeight = DisplayUtils.getScreenHeight(context) - peekHeight
        bottomSheetBehavior.setPeekHeight(peekHeight)
        binding.bottomSheet.root.layoutParams.height = expandHeight
        bottomSheetBehavior.setMaxHeight(expandHeight)

        // A credit equal to the stored one keeps the loaded header and grid, and the sheet only
        // re-expands.
        if(this.credit!=credit){
            this.credit=credit
            val url=credit.profilePath
            ImageManager.loadImageWithPlaceholder(url, headBinding.ivProfile, R.drawable.ic_person_default)
            headBinding.tvName.text=credit.original_name
            // Clears the grid at once so the previous person's titles are not shown while new ones
            // load.
            movieGridAdapter.replaceData(ArrayList())
            // Both requests start after 250ms. loadPersonDetail uses the captured credit's id, but
            // loadFilmography reads the field, which a later showPerson may have changed by then.
            MainThread.postDelayed({ this.loadCreditDetails(credit) }, 250L)
        }
        // The overlay is made visible here directly, as well as in onStateChanged when the
        // expanded state is reported.
        bottomSheetBehavior.setState(STATE_EXPANDED)
        binding.bottomSheetOuter.visibility = View.VISIBLE
    }

    private companion object {
        // Sheet state values used with BottomSheetBehavior
        const val STATE_EXPANDED = 3
        const val STATE_HIDDEN = 5
    }
}
