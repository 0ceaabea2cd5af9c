// Stand-in for an obfuscated name of GSYVideoPlayer's GSYVideoManager.backFromWindowFull (not served).
package hi;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class j_2 {
    private j_2() {
    }

    /** Leaves fullscreen if a player of this activity is in it; true when it did. */
    public static boolean p(Context context) {
        return StandardGSYVideoPlayer.backFromFull(context);
    }
}
