package xyz.evrivel.movieplus.view

import android.content.Context
import android.graphics.Typeface
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class ScaleTransitionPagerTitleView(context: Context) : ColorTransitionPagerTitleView(context) {
    var minScale = 0.9f

    override fun a(index: Int, totalCount: Int) {
        super.c(index, totalCount)
        setTypeface(Typeface.DEFAULT)
    }

    override fun b(
        index: Int,
        totalCount: Int,
        enterPercent: Float,
        leftToRight: Boolean
    ) { // 进入效果
        super.b(index, totalCount, enterPercent, leftToRight)
        // Grows from minScale to full size. With 0.9, an enterPercent of 0.5 gives 0.95 and 1.0
        // gives 1.0.
        scaleX = minScale + (1.0f - minScale) * enterPercent
        scaleY = minScale + (1.0f - minScale) * enterPercent
    }

    override fun c(index: Int, totalCount: Int) {
        super.c(index, totalCount)
        setTypeface(Typeface.DEFAULT_BOLD)
    }

    override fun d(
        index: Int,
        totalCount: Int,
        leavePercent: Float,
        leftToRight: Boolean
    ) { // 离开效果
        super.d(index, totalCount, leavePercent, leftToRight)
        // Mirror of the enter effect. A leavePercent of 0.5 gives 0.95, and 1.0 shrinks back to
        // minScale.
        scaleX = 1.0f + (minScale - 1.0f) * leavePercent
        scaleY = 1.0f + (minScale - 1.0f) * leavePercent
    }
    
}
