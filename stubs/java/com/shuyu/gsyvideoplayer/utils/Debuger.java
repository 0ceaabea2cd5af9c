// Stand-in for GSYVideoPlayer's Debuger (not served): error lines go to the Android log.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public final class Debuger {
    private Debuger() {
    }

    public static void printfError(String message) {
        Log.e("GSYVideoPlayer", message);
    }
}
