/*
 * A pager tab title that shrinks toward minScale as it moves away and grows back to full size as
 * it becomes current, and it is bold only while selected.
 */
package xyz.evrivel.movieplus.view

import android.content.Context
import android.graphics.Typeface
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class ScaleTransitionPagerTitleView(context: Context) : ColorTransitionPagerTitleView(context) {
    /**
     * Size factor for a title that is fully out of focus; with 0.9 and enterPercent 0.5, onEnter
     * sets a scale of 0.95, and onLeave at leavePercent 0.5 gives the same.
     */
    var minScale = 0.9f

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        setTypeface(Typeface.DEFAULT)
    }

    override fun onEnter(
        index: Int,
        totalCount: Int,
        enterPercent: Float,
        leftToRight: Boolean
    ) { // 进入效果
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        scaleX = minScale + (1.0f - minScale) * enterPercent
        scaleY = minScale + (1.0f - minScale) * enterPercent
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        setTypeface(Typeface.DEFAULT_BOLD)
    }

    override fun onLeave(
        index: Int,
        totalCount: Int,
        leavePercent: Float,
        leftToRight: Boolean
    ) { // 离开效果
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        scaleX = 1.0f + (minScale - 1.0f) * leavePercent
        scaleY = 1.0f + (minScale - 1.0f) * leavePercent
    }
    
}
