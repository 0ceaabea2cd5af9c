package xyz.evrivel.movieplus.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import java.lang.ref.WeakReference

class MovieBottomSheetBehavior<V : View> :
    BottomSheetBehavior<V> {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun A(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // The target is stored in P before delegating, so super.A already runs with the latest
        // target. The weak reference does not keep the view alive.
        this.P = WeakReference(target)
        return super.A(coordinatorLayout, child, directTargetChild, target, axes, type)
    }

}
