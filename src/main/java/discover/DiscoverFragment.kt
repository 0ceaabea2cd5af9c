/*
 * Builds a tabbed discovery screen: a search bar that opens search, and a ViewPager of four child
 * pages under a MagicIndicator tab strip. initView fills the shared fragments list once, attaches
 * the pager adapter, then calls setupMagicIndicator, which takes tab titles from getGenreList, so
 * tab index i and page index i must refer to the same entry. Selecting a page, or calling refresh
 * on this fragment, passes refresh on to the current page when it is a BaseFragment.
 */
package discover

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import util.DisplayUtils
import anim.AnimFragment
import app.feature.FeatureFragment
import app.tv.TvFragment
import movie.MovieFragment
import base.BaseFragment
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import pager.PagerFragmentAdapter
import xyz.evrivel.movieplus.R
import xyz.evrivel.movieplus.bean.GenreBean
import xyz.evrivel.movieplus.databinding.FragmentDiscoverBinding
import xyz.evrivel.movieplus.search.SearchActivity
import xyz.evrivel.movieplus.view.ScaleTransitionPagerTitleView

class DiscoverFragment : BaseFragment<FragmentDiscoverBinding>() {
    private lateinit var adapter: PagerFragmentAdapter
    private val fragments: MutableList<Fragment> = mutableListOf()

    override fun initView() {
        binding.laySearch.setOnClickListener {
            SearchActivity.launch(requireContext())
        }

        // init viewPager; a view made again keeps the pages it had, which childFragmentManager still holds.
        if (fragments.isEmpty()) {
            fragments.add(FeatureFragment.newInstance())
            fragments.add(MovieFragment.newInstance())
            fragments.add(TvFragment.newInstance())
            fragments.add(AnimFragment.newInstance())
        }

        adapter = PagerFragmentAdapter(childFragmentManager, fragments)
        // With four pages and a limit of four, every page stays within the limit from any
        // position, so the pager never destroys a page when swiping.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.adapter = adapter
        setupMagicIndicator()
    }

    override fun refresh() {
        super.refresh()
        try {
            // currentItem indexes the same list the adapter uses; any exception here is caught and
            // ignored, so refresh then does no more than super.refresh.
            val fragment = fragments[binding.viewPager.currentItem]
            if (fragment is BaseFragment<*>) {
                fragment.refresh()
            }
        } catch (e: Exception) {
        }
    }

    companion object {
        /**
         * Arguments are set to an empty Bundle, so the fragment carries no parameters.
         */
        fun newInstance(): DiscoverFragment {
            val args = Bundle()
            val fragment = DiscoverFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The order of this list defines the tab titles and must stay aligned with the pages added in
     * initView.
     */
    fun getGenreList(): List<GenreBean> {
        val genres: MutableList<GenreBean> = mutableListOf()

        genres.add(0, GenreBean(-1, "Feature"))
        genres.add(1, GenreBean(0, "Movie"))
        genres.add(2, GenreBean(1, "TV Shows"))
        genres.add(3, GenreBean(2, "Animation"))

        return genres
    }

    private fun setupMagicIndicator() {
        val commonNavigator = CommonNavigator(context)
        // Passed to CommonNavigator to set where the selected title sits when the strip scrolls.
        commonNavigator.scrollPivotX = 0.35f
        commonNavigator.adapter = object: CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // A fresh list is built on each call; its size, four, must equal fragments.size or
                // titles and pages fall out of step.
                return getGenreList().size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)

                // MODE_EXACTLY makes the line use lineWidth (42dp converted to pixels) instead of
                // the title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = DisplayUtils.dp2px(context, 42f).toFloat()
                indicator.lineHeight = DisplayUtils.dp2px(context, 2f).toFloat()
                indicator.setColors(resources.getColor(R.color.colorGenrePrimary))
                indicator.roundRadius = 5f

                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val view = ScaleTransitionPagerTitleView(context)
                // The title text is the name of the GenreBean at the same index as the page.
                view.text = getGenreList()[index].name
                view.textSize = 18f
                view.normalColor = context.resources.getColor(R.color.colorTitle)
                view.selectedColor = context.resources.getColor(R.color.colorHighlightTitle)
                // Tapping title i moves the pager to page i; ViewPagerHelper.bind below feeds
                // pager scrolling back to the strip.
                view.setOnClickListener { binding.viewPager.currentItem = index }
                return view
            }
        }

        binding.magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Swiping or tapping to position 1 refreshes fragments[1], the MovieFragment added
                // in initView, if it is a BaseFragment.
                val fragment = fragments[position]
                if(fragment is BaseFragment<*>) {
                    fragment.refresh()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {}

        })
    }
}
