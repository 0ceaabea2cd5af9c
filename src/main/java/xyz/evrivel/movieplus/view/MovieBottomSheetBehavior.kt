package xyz.evrivel.movieplus.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import java.lang.ref.WeakReference

class MovieBottomSheetBehavior<V : View> :
    BottomSheetBehavior<V> {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // The target is stored in nestedScrollingChildRef before delegating, so super.onStartNestedScroll
        // already runs with the latest target. The weak reference does not keep the view alive.
        this.nestedScrollingChildRef = WeakReference(target)
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
    }

}
