/*
 * Decides from counters kept in MMKV whether ads are blocked at the moment, and if so opens
 * ForbiddenDialogActivity. isForbiddenNow is the single check, and both start methods gate on it.
 */
package app.ads2

import android.app.Activity
import android.content.Intent
import com.tencent.mmkv.MMKV
import xyz.evrivel.movieplus.ad.ForbiddenDialogActivity

object AdProtector {

    interface ProtectCallback

    val protectStore = MMKV.mmkvWithID("id_ad_protect_mmkv")
    val clickRecordStore = MMKV.mmkvWithID("ad_click_record")
    var callback: ProtectCallback? = null


    fun isForbiddenNow(): Boolean {
        val currentTime = System.currentTimeMillis()
        val startTime = protectStore.decodeLong("KEY_START_FORBIDDEN_TIME", 0)
        val forbiddenTimes = protectStore.decodeInt("KEY_FORBIDDEN_TIMES", 0)
        // The block length grows with the stored count: 1 gives one minute, 2 gives ten minutes
        // and 3 gives thirty minutes from the start time, while 4 or more blocks with no end. For
        // example, count 2 started at T and checked at T plus 5 minutes is still blocked.
        return when {
            forbiddenTimes <= 0 -> false

            forbiddenTimes == 1 -> currentTime < startTime + 1 * 60 * 1000L

            forbiddenTimes == 2 -> currentTime < startTime + 10 * 60 * 1000L

            forbiddenTimes == 3 -> currentTime < startTime + 30 * 60 * 1000L

            else -> true
        }
    }


    fun startForbiddenDialog(activity: Activity) {
        if (isForbiddenNow()) {
            activity.startActivity(Intent(activity, ForbiddenDialogActivity::class.java))
        }
    }


    fun startForbiddenDialogForResult(activity: Activity, requestCode: Int) {
        // When ads are not blocked, nothing is started, so no result for requestCode ever comes
        // back to the activity.
        if (isForbiddenNow()) {
            activity.startActivityForResult(
                Intent(activity, ForbiddenDialogActivity::class.java),
                requestCode
            )
        }

    }

}
