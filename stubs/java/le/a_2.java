// Stand-in for an obfuscated name of GSYVideoPlayer's GSYVideoOptionBuilder (not served): collects options and
// applies them to a player in build. The stand-in player has no touch gestures, sensor rotation or animations, so
// those options are accepted and change nothing.
package le;

import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import ne.b_2;

public class a_2 {

    private boolean needLockFull;
    private b_2 callBack;
    private LockClickListener lockClickListener;
    private GSYVideoProgressListener progressListener;

    public a_2 setIsTouchWiget(boolean enable) {
        return this;
    }

    public a_2 setRotateViewAuto(boolean enable) {
        return this;
    }

    public a_2 setLockLand(boolean enable) {
        return this;
    }

    public a_2 setAutoFullWithSize(boolean enable) {
        return this;
    }

    public a_2 setShowFullAnimation(boolean enable) {
        return this;
    }

    /** Whether fullscreen shows the lock button. */
    public a_2 setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
        return this;
    }

    /** The player takes the cache flag from setUp. */
    public a_2 setCacheWithPlay(boolean cacheWithPlay) {
        return this;
    }

    public a_2 setVideoAllCallBack(b_2 callBack) {
        this.callBack = callBack;
        return this;
    }

    public a_2 setLockClickListener(LockClickListener listener) {
        lockClickListener = listener;
        return this;
    }

    public a_2 setGSYVideoProgressListener(GSYVideoProgressListener listener) {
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
