// Stand-in for GSYVideoPlayer's OrientationUtils (not served): turns the activity to landscape for fullscreen and back
// to portrait. The stand-in does not follow the device sensor, so isEnable only gates resolveByClick.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class OrientationUtils {

    private Activity activity;
    private boolean enable = true;
    private boolean landscape;

    public OrientationUtils(Activity activity, GSYVideoPlayer player) {
        this.activity = activity;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /** The fullscreen button: portrait turns to landscape, landscape back to portrait. */
    public void resolveByClick() {
        if (activity == null) return;
        landscape = !landscape;
        activity.setRequestedOrientation(landscape
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void backToProtVideo() {
        if (activity == null || !landscape) return;
        landscape = false;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void releaseListener() {
        activity = null;
    }
}
