// Stand-in for GSYVideoPlayer's video manager (not served): owns the player engine of one video view.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class GSYVideoManager {

    private Exo2PlayerManager player;

    /** Leaves fullscreen if a player of this activity is in it; true when it did. */
    public static boolean backFromWindowFull(Context context) {
        return StandardGSYVideoPlayer.backFromFull(context);
    }

    public Exo2PlayerManager getPlayer() {
        return player;
    }

    public void prepare() {
        releaseMediaPlayer();
        player = new Exo2PlayerManager();
    }

    public void releaseMediaPlayer() {
        if (player != null) player.release();
        player = null;
    }
}
