package xyz.evrivel.kt.core.base

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** A grid that measures to its content (GridLayoutManager auto-measures), for grids inside scrolling lists. */
class WrapContentGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount)
