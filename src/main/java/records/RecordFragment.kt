/*
 * Hosts three record pages (watched, watching and expected) in a ViewPager with a MagicIndicator
 * tab strip above it. initView builds the pages once and hands them to a PagerFragmentAdapter on
 * the child fragment manager. It then binds the navigator, whose tabs come from getTitles. Titles
 * and pages must stay in the same order, because tapping tab i selects page i.
 */
package records

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import base.BaseFragment
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import pager.PagerFragmentAdapter
import util.DisplayUtils
import xyz.evrivel.movieplus.R
import xyz.evrivel.movieplus.databinding.FragmentRecordBinding
import xyz.evrivel.movieplus.view.ScaleTransitionPagerTitleView

class RecordFragment : BaseFragment<FragmentRecordBinding>() {

    private lateinit var adapter: PagerFragmentAdapter
    /**
     * Kept across view recreation; its order must match getTitles.
     */
    private val fragmentList: MutableList<Fragment> = ArrayList()

    companion object Factory {
        fun newInstance(): RecordFragment {
            val args = Bundle()
            val fragment = RecordFragment()
            fragment.arguments = args

            return fragment
        }
    }

    override fun initView() {
        // A view made again keeps the pages it had, which childFragmentManager still holds.
        if (fragmentList.isEmpty()) {
            fragmentList.add(WatchedFragment.newInstance())
            fragmentList.add(WatchingFragment.newInstance())
            fragmentList.add(ExpectFragment.newInstance())
        }
        adapter = PagerFragmentAdapter(childFragmentManager, fragmentList)
        binding.viewPager.adapter = adapter
        // With the limit equal to the page count (three), every page stays alive off screen. Each
        // page therefore keeps its list and EventBus subscription and still reloads on
        // RefreshEvent.
        binding.viewPager.offscreenPageLimit = fragmentList.size
        setupNavigator()
    }

    fun getTitles(): List<String> {
        return arrayListOf(
            "Watched",
            "Watching",
            "Expect"
        )
    }

    fun setupNavigator() {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.scrollPivotX = 0.35F
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                // The tab count comes from getTitles, so tabs and pages agree only while both hold
                // three entries.
                return getTitles().size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at lineWidth, 42 dp converted to pixels, instead of
                // the title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = DisplayUtils.dp2px(context, 42.0F).toFloat()
                indicator.lineHeight = DisplayUtils.dp2px(context, 2.0F).toFloat()
                indicator.setColors(resources.getColor(2131099757))
                indicator.roundRadius = 5.0F
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ScaleTransitionPagerTitleView(context)
                titleView.text = getTitles()[index]
                titleView.textSize = 18.0F
                titleView.normalColor = context.getResources().getColor(R.color.greyBA)
                titleView.selectedColor = context.getResources().getColor(R.color.yellow)
                // A tap moves the pager. ViewPagerHelper.bind below carries pager swipes back to
                // the indicator, so both stay in step.
                titleView.setOnClickListener { binding.viewPager.setCurrentItem(index) }
                return titleView
            }
        }
        binding.magicIndicator.setNavigator(commonNavigator)
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }

}
