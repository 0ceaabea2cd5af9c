// Stand-in for GSYVideoPlayer's base player view (not served; plays no media): keeps the source, the state
// (normal / preparing / playing / paused) and the position through its engine, and fires the callback and a progress
// tick each second while playing.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

import java.io.File;
import java.util.Map;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public abstract class GSYVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GSYVideoManager videoManager = new GSYVideoManager();
    protected String url;
    protected String title;
    protected int currentState = CURRENT_STATE_NORMAL;
    protected GSYSampleCallBack videoAllCallBack;
    private GSYVideoProgressListener progressListener;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (currentState != CURRENT_STATE_PLAYING) return;
            Exo2PlayerManager player = videoManager.getPlayer();
            long position = player.getCurrentPosition();
            long duration = player.getDuration();
            if (progressListener != null) {
                progressListener.onProgress(duration > 0 ? position * 100 / duration : 0, 0, position, duration);
            }
            handler.postDelayed(this, 1000);
        }
    };

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, null, title);
    }

    /** Sets the next source; false for an empty url. A video that was playing is stopped. (Nothing is fetched, so the
     * cache flag, cache path and headers change nothing.) */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> headers, String title) {
        if (TextUtils.isEmpty(url)) return false;
        videoManager.releaseMediaPlayer();
        this.url = url;
        this.title = title;
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    /** Prepares the source; it plays, and the prepared callback fires, on the main thread's next turn. */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(url)) {
            if (videoAllCallBack != null) videoAllCallBack.onClickStartError(url, title, this);
            return;
        }
        videoManager.prepare();
        setState(CURRENT_STATE_PREPAREING);
        handler.post(() -> {
            if (currentState != CURRENT_STATE_PREPAREING) return;
            videoManager.getPlayer().start();
            setState(CURRENT_STATE_PLAYING);
            if (videoAllCallBack != null) videoAllCallBack.onPrepared(url, title, this);
        });
    }

    public void onVideoPause() {
        if (currentState != CURRENT_STATE_PLAYING) return;
        videoManager.getPlayer().pause();
        setState(CURRENT_STATE_PAUSE);
    }

    public void onVideoResume() {
        if (currentState != CURRENT_STATE_PAUSE) return;
        videoManager.getPlayer().start();
        setState(CURRENT_STATE_PLAYING);
    }

    public void release() {
        videoManager.releaseMediaPlayer();
        setState(CURRENT_STATE_NORMAL);
    }

    public void seekTo(long position) {
        if (videoManager.getPlayer() != null) videoManager.getPlayer().seekTo(position);
    }

    public long getCurrentPositionWhenPlaying() {
        boolean started = currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE;
        return started ? videoManager.getPlayer().getCurrentPosition() : 0;
    }

    public int getCurrentState() {
        return currentState;
    }

    public GSYVideoManager getGSYVideoManager() {
        return videoManager;
    }

    public boolean isRotateWithSystem() {
        return true;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        videoAllCallBack = callBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        progressListener = listener;
    }

    protected void setState(int state) {
        currentState = state;
        handler.removeCallbacks(progressTick);
        if (state == CURRENT_STATE_PLAYING) handler.postDelayed(progressTick, 1000);
        onStateChanged();
    }

    protected void onStateChanged() {
    }
}
