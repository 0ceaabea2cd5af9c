/*
 * Extends the standard GSY player with one nullable subtitle URL. setSubTitle only stores it, and
 * getSubTitle returns the stored value, null until set.
 */
package xyz.evrivel.player

import android.content.Context
import android.util.AttributeSet
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * The detail screen's player: the standard GSY player plus the subtitle track (a subtitle file URL) of the video that
 * is set up next.
 */
class GSYExoSubTitleVideoView : StandardGSYVideoPlayer {

    private var subTitle: String? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setSubTitle(subTitle: String?) {
        this.subTitle = subTitle
    }

    fun getSubTitle(): String? = subTitle
}
