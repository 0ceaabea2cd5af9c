// Stand-in for GSYVideoPlayer's ExoPlayer engine (not served; no media is decoded here): a play/pause clock for the
// position, seeks and the seek parameters.
package tv.danmaku.ijk.media.exo2;

import android.os.SystemClock;

import r6.h3_2;

public class Exo2PlayerManager {

    private h3_2 seekParameters;
    private long basePosition;
    private long startedAt = -1;
    private boolean released;

    public void setSeekParameter(h3_2 seekParameters) {
        this.seekParameters = seekParameters;
    }

    public void start() {
        if (!released && startedAt < 0) startedAt = SystemClock.uptimeMillis();
    }

    public void pause() {
        basePosition = getCurrentPosition();
        startedAt = -1;
    }

    public void seekTo(long positionMs) {
        basePosition = Math.max(0, positionMs);
        if (startedAt >= 0) startedAt = SystemClock.uptimeMillis();
    }

    public long getCurrentPosition() {
        return basePosition + (startedAt >= 0 ? SystemClock.uptimeMillis() - startedAt : 0);
    }

    /** Unknown without decoding the media. */
    public long getDuration() {
        return 0;
    }

    public void release() {
        pause();
        released = true;
    }
}
