// Stand-in for GSYVideoPlayer's video manager (not served): owns the player engine of one video view.
package com.shuyu.gsyvideoplayer;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class GSYVideoManager {

    private Exo2PlayerManager player;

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
