/*
 * Captures what an activity shows by drawing its window's decor view into a new bitmap of the same
 * size.
 */
package app.util

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas

object ImageHelper {

    /** The activity's current screen drawn into a bitmap; null without an activity or before layout. */
    @JvmStatic
    fun getBitmap(activity: Activity?): Bitmap? {
        val view = activity?.window?.decorView ?: return null
        // createBitmap throws for a zero size, so a view that is not laid out yet gives null.
        if (view.width <= 0 || view.height <= 0) return null
        // ARGB_8888 takes 4 bytes a pixel, e.g. 1080x2400 comes to about 10 MB.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
