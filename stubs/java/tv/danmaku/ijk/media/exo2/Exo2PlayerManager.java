// Stand-in for GSYVideoPlayer's ExoPlayer engine (not served; no media is decoded here): a play/pause clock for the
// position, seeks and the seek parameters (ExoPlayer's own SeekParameters).
package tv.danmaku.ijk.media.exo2;

import android.os.SystemClock;

import com.google.android.exoplayer2.SeekParameters;

public class Exo2PlayerManager {

    private SeekParameters seekParameters;
    private long basePosition;
    private long startedAt = -1;
    private boolean released;

    public void setSeekParameter(SeekParameters seekParameters) {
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
        // This stub always gives 0. The library's engine returns the loaded media's duration from
        // its player.
        return 0;
    }

    public void release() {
        pause();
        released = true;
    }
}
