/*
 * Places a CoordinatorLayout child at one of three fixed positions (expanded, collapsed at a peek
 * height, or hidden below the parent) and tells registered callbacks when the state changes;
 * nothing here tracks drags or animates. Layout records the parent's height and the view, and
 * setState reuses them to move the view at once. Until the first layout pass, parentHeight is 0,
 * so setState only stores the state and fires callbacks, and the next layout applies the position.
 * Measuring can shrink the child to maxHeight.
 */
package xyz.evrivel.movieplus.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import java.lang.ref.WeakReference

/**
 * The app's own bottom sheet behavior: peek height, max height, hideable, state, callbacks and the
 * nested scrolling child. It places the sheet by state (expanded, collapsed, hidden) and tells the
 * callbacks; there is no dragging.
 */
open class BottomSheetBehavior<V : View> : CoordinatorLayout.Behavior<V> {

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Kept at 0 or more by setPeekHeight; a collapsed sheet shows this many pixels above the
     * parent's bottom.
     */
    private var peekHeight = 0
    /**
     * Applies only when greater than 0, so the default -1 leaves the child at the height the
     * parent measures.
     */
    private var maxHeight = -1
    private var hideable = false
    private var state = STATE_COLLAPSED
    /**
     * Stays 0 until onLayoutChild runs. setState checks it before moving the view, because topOf
     * would be meaningless without it.
     */
    private var parentHeight = 0
    /**
     * A weak reference, so the behavior does not keep a detached view alive; each call reads it
     * again and skips the work if the view is gone.
     */
    private var viewRef: WeakReference<V>? = null
    /**
     * Holds no duplicates, because addBottomSheetCallback checks contains before adding.
     */
    private val callbacks = ArrayList<BottomSheetCallback>()

    /** The nested scrolling child, set by a subclass when a nested scroll starts. */
    @JvmField
    var nestedScrollingChildRef: WeakReference<View>? = null

    /** onSlide: the sheet moved (-1 hidden, 0 collapsed, 1 expanded); onStateChanged: the state changed. */
    abstract class BottomSheetCallback {
        abstract fun onSlide(bottomSheet: View, slideOffset: Float)
        abstract fun onStateChanged(bottomSheet: View, newState: Int)
    }

    fun setPeekHeight(peekHeight: Int) {
        this.peekHeight = maxOf(0, peekHeight)
        viewRef?.get()?.requestLayout()
    }

    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
        viewRef?.get()?.requestLayout()
    }

    fun setHideable(hideable: Boolean) {
        this.hideable = hideable
        // A sheet that can no longer hide is pulled back to collapsed. setState then moves the
        // view and tells the callbacks.
        if (!hideable && state == STATE_HIDDEN) setState(STATE_COLLAPSED)
    }

    fun getState(): Int = state

    fun setState(state: Int) {
        // Asking for the current state, or asking to hide while hideable is false, changes nothing
        // and fires no callbacks.
        if (state == this.state || (state == STATE_HIDDEN && !hideable)) return
        this.state = state
        // Without a view the new state is only stored; onLayoutChild applies it on the next
        // layout, and no callback is told.
        val child = viewRef?.get() ?: return
        // Shifts the view by the gap between its current top and the target top. With parentHeight
        // 1000 and peekHeight 200, a collapsed sheet lands at top 800.
        if (parentHeight > 0) ViewCompat.offsetTopAndBottom(child, topOf(child) - child.top)
        val offset = when (state) { STATE_EXPANDED -> 1f; STATE_HIDDEN -> -1f; else -> 0f }
        // Iterates over a copy, so a callback that adds callbacks does not trigger
        // ConcurrentModificationException. Each callback gets onSlide, then onStateChanged.
        for (callback in ArrayList(callbacks)) {
            callback.onSlide(child, offset)
            callback.onStateChanged(child, state)
        }
    }

    fun addBottomSheetCallback(callback: BottomSheetCallback) {
        if (!callbacks.contains(callback)) callbacks.add(callback)
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Accepts any nested scroll that has a vertical axis and ignores horizontal-only scrolls.
        return (axes and ViewCompat.SCROLL_AXIS_VERTICAL) != 0
    }

    override fun onMeasureChild(
        parent: CoordinatorLayout, child: V,
        parentWidthMeasureSpec: Int, widthUsed: Int, parentHeightMeasureSpec: Int, heightUsed: Int
    ): Boolean {
        // The parent measures first. The child is remeasured only when that result is taller than
        // maxHeight: it keeps its measured width and gets exactly maxHeight.
        parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed)
        if (maxHeight > 0 && child.measuredHeight > maxHeight) {
            child.measure(
                View.MeasureSpec.makeMeasureSpec(child.measuredWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.EXACTLY)
            )
        }
        // Returning true tells CoordinatorLayout that the child is already measured.
        return true
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        // The parent's normal layout runs first, so child.top below is where CoordinatorLayout
        // placed the view. The offset then moves it to the state's top.
        parent.onLayoutChild(child, layoutDirection)
        viewRef = WeakReference(child)
        // Must be stored before topOf runs, because every target top is computed from it.
        parentHeight = parent.height
        ViewCompat.offsetTopAndBottom(child, topOf(child) - child.top)
        return true
    }

    /**
     * Example with parentHeight 1000: expanded with a 600 px child gives 400, and with a 1200 px
     * child gives max(0, -200) = 0. Hidden gives 1000, fully below the parent. Collapsed with
     * peekHeight 200 gives 800.
     */
    private fun topOf(child: V): Int = when (state) {
        STATE_EXPANDED -> maxOf(0, parentHeight - child.height)
        STATE_HIDDEN -> parentHeight
        else -> parentHeight - peekHeight
    }

    companion object {
        const val STATE_EXPANDED = 3
        const val STATE_COLLAPSED = 4
        const val STATE_HIDDEN = 5

        /** The behavior of a CoordinatorLayout child; one is set on it when it has none. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <V : View> from(view: V): BottomSheetBehavior<V> {
            val params = view.layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            // When the view's params hold no BottomSheetBehavior, a new one is installed, and
            // requestLayout makes it measure and lay out the view.
            val behavior = params.behavior as? BottomSheetBehavior<V>
                ?: BottomSheetBehavior<V>().also { params.behavior = it; view.requestLayout() }
            // Lets setState reach the view and fire callbacks before the first layout pass has
            // recorded it.
            if (behavior.viewRef == null) behavior.viewRef = WeakReference(view)
            return behavior
        }
    }
}
