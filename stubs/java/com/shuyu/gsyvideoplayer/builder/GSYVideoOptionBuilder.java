// Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder (not served): collects options and
// applies them to a player in build. The stand-in player has no touch gestures, sensor rotation or animations, so
// those options are accepted and change nothing.
package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoOptionBuilder {

    private boolean needLockFull;
    private GSYSampleCallBack callBack;
    private LockClickListener lockClickListener;
    private GSYVideoProgressListener progressListener;

    public GSYVideoOptionBuilder setIsTouchWiget(boolean enable) {
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean enable) {
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean enable) {
        return this;
    }

    public GSYVideoOptionBuilder setAutoFullWithSize(boolean enable) {
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean enable) {
        return this;
    }

    /** Whether fullscreen shows the lock button. */
    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
        return this;
    }

    /** The player takes the cache flag from setUp. */
    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public GSYVideoOptionBuilder setLockClickListener(LockClickListener listener) {
        lockClickListener = listener;
        return this;
    }

    public GSYVideoOptionBuilder setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        progressListener = listener;
        return this;
    }

    public void build(StandardGSYVideoPlayer player) {
        player.setNeedLockFull(needLockFull);
        player.setVideoAllCallBack(callBack);
        player.setLockClickListener(lockClickListener);
        player.setGSYVideoProgressListener(progressListener);
    }
}
