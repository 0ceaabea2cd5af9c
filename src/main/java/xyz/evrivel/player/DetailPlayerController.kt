/*
 * Wraps a subtitle-capable GSY video view for a detail screen, keeping its playback, fullscreen
 * rotation and a watched-time budget in step with the host lifecycle. The constructor registers a
 * lifecycle observer and then configures the view, so ON_RESUME, ON_PAUSE and ON_DESTROY drive
 * resumeOnLifecycle, pauseOnLifecycle and releasePlayer. The playState field is shared by the
 * player callbacks and the public controls; state 3 makes pause and resume calls return early.
 * Progress callbacks add elapsed wall-clock time to watchedDuration, and a set WatchLimit is told
 * when that total passes its limit. Every control acts on getActivePlayer, which is the fullscreen
 * window player while one exists.
 */
package xyz.evrivel.player

import android.app.Activity
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import app.util.MainThread

import com.google.android.exoplayer2.SeekParameters

import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

import xyz.evrivel.movieplus.R

class DetailPlayerController(
    private val activity: Activity,
    private val detailPlayer: GSYExoSubTitleVideoView,
    private val lifecycleOwner: LifecycleOwner,
) {

    private val detailPlayerView = detailPlayer
    /**
     * Set to 1 by onPrepared, onClickResume and the resume paths, to 2 by the pause paths, to 3 by
     * stopPlayback and onClickStop, and to 0 by releasePlayer.
     */
    private var playState: Int = 0 // 0：没有播放 1：正在播放 2：暂停播放 3：停止播放
    private var orientationUtils: OrientationUtils? = null // 屏幕旋转工具类
    private var setUpSucceeded: Boolean = false // setUp的返回结果
    /**
     * Only grows between videos: each pause or stop keeps the larger of it and the current
     * position, and resumeOnLifecycle seeks back to it after a restart.
     */
    private var lastPlayPosition: Long = 0 // 暂停时记录的最大播放位置
    /**
     * Zero means the watch clock is stopped; otherwise it is the time of the last
     * updateWatchedTime call, so time spent paused or stopped is not counted.
     */
    private var watchStartMillis: Long = 0

    /**
     * getLimitDuration is compared in milliseconds against watchedDuration; the Boolean from
     * isLimitReached is ignored.
     */
    interface WatchLimit {
        fun isLimitReached():Boolean
        fun getLimitDuration():Long
    }

    /**
     * Milliseconds of wall-clock playback; cleared only when the watch limit fires, not when a new
     * video starts.
     */
    private var watchedDuration: Long = 0

    private var watchLimit: WatchLimit? = null

    private var playbackListener: PlaybackListener? = null

    fun setWatchLimit(callback: WatchLimit) {
        watchLimit = callback
    }

    fun setPlaybackListener(listener: PlaybackListener?) {
        playbackListener = listener
    }

    fun getPlaybackListener():PlaybackListener? {
        return playbackListener
    }

    interface PlaybackListener {
        fun onQuitFullscreen()

        fun onProgress(progress: Long)

        fun onComplete()

        fun onEnterFullscreen()

        fun onStart()
    }


    init {
        // 添加生命周期观察者
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    resumeOnLifecycle()
                }

                Lifecycle.Event.ON_PAUSE -> {
                    pauseOnLifecycle()
                }

                Lifecycle.Event.ON_DESTROY -> {
                    releasePlayer()
                }

                else -> {}
            }
        })
        initPlayer()
    }

    private fun initPlayer() {
        hideTitleAndBack()
        //外部辅助的旋转，帮助全屏
        orientationUtils = OrientationUtils(activity, detailPlayerView)
        //初始化不打开外部的旋转
        orientationUtils!!.isEnable = false

        val gsyVideoOption = GSYVideoOptionBuilder()
        gsyVideoOption
            .setIsTouchWiget(true)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setAutoFullWithSize(true)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setCacheWithPlay(false)
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                // Enables rotation only after preparation, following the view's system-rotation
                // setting, and sets Exo seeks to CLOSEST_SYNC so they land on the nearest sync
                // frame.
                override fun onPrepared(url: String, vararg objects: Any?) {
                    Debuger.printfError("***** onPrepared **** " + objects[0])
                    Debuger.printfError("***** onPrepared **** " + objects[1])
                    super.onPrepared(url, *objects)
                    orientationUtils?.isEnable =
                        getDetailPlayer().isRotateWithSystem
                    playState = 1
                    // 使用Exo播放器时设置跳转参数
                    if (getDetailPlayer().gsyVideoManager.player is Exo2PlayerManager) {
                        (getDetailPlayer().gsyVideoManager.player as Exo2PlayerManager).setSeekParameter(
                            SeekParameters.CLOSEST_SYNC
                        )
                        Debuger.printfError("***** setSeekParameter **** ")
                    }
                    playbackListener?.onStart()
                }

                override fun onClickStartError(url: String, vararg objects: Any?) {
                    super.onClickStartError(url, *objects)
                }

                override fun onQuitFullscreen(url: String, vararg objects: Any?) {
                    super.onQuitFullscreen(url, *objects)
                    Debuger.printfError("***** onQuitFullscreen **** " + objects[0])
                    Debuger.printfError("***** onQuitFullscreen **** " + objects[1])
                    if (orientationUtils != null) {
                        // Brings the screen back to portrait before the listener is told
                        // fullscreen has ended.
                        orientationUtils!!.backToProtVideo()
                    }

                    playbackListener?.onQuitFullscreen()

                }


                override fun onEnterFullscreen(url: String, vararg objects: Any?) {
                    super.onEnterFullscreen(url, *objects)
                    Debuger.printfError("***** onEnterFullscreen **** " + objects[0])
                    Debuger.printfError("***** onEnterFullscreen **** " + objects[1])
                    playbackListener?.onEnterFullscreen()
                }

                override fun onAutoComplete(url: String, vararg objects: Any?) {
                    super.onAutoComplete(url, *objects)
                    playbackListener?.onComplete()
                }

                override fun onClickResume(url: String?, vararg objects: Any?) {
                    playState = 1
                }

                // Stops the watch clock so the time until the next progress tick is not counted.
                override fun onClickStop(url: String?, vararg objects: Any?) {
                    playState = 3
                    watchStartMillis = 0
                }
            }).setLockClickListener { view, lock ->
                if (orientationUtils != null) {
                    // A locked screen disables auto-rotation; unlocking enables it again.
                    orientationUtils!!.isEnable = !lock
                }
            }.setGSYVideoProgressListener { progress, secProgress, currentPosition, duration ->

                updateWatchedTime()

                // With a 60000 ms limit and ticks about a second apart, the tick that takes
                // watchedDuration past 60000 calls isLimitReached and restarts the count from
                // zero, so the callback comes once per limit period.
                watchLimit?.let {
                    if (watchedDuration > it.getLimitDuration()) {
                        it.isLimitReached()
                        watchedDuration = 0
                    }
                }
                // The listener receives the reported progress plus one.
                playbackListener?.onProgress(progress + 1)
            }
            .build(detailPlayerView)

        detailPlayerView.setEnlargeImageRes(R.drawable.ic_fullscreen_enter)
        detailPlayerView.setShrinkImageRes(R.drawable.ic_fullscreen_exit)

        // resolveByClick rotates the screen first; startWindowFullscreen then creates the full
        // window player that getActivePlayer prefers from then on.
        detailPlayerView.fullscreenButton.setOnClickListener { v ->
            run {
                //直接横屏
                orientationUtils!!.resolveByClick()

                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                detailPlayerView.startWindowFullscreen(activity, true, true)
            }
        }
    }

    private fun getDetailPlayer(): GSYExoSubTitleVideoView {
        return detailPlayerView
    }

    /**
     * Sets the subtitle before setUp, and keeps setUp's result for resumeOnLifecycle. A
     * startPosition of 2500 plays from the beginning; 90000 starts playback and then seeks to
     * 90000 ms one second later.
     */
    fun playVideo(
        url: String, title: String, subTitle: String?, startPosition: Long,
    ) {

        if (subTitle != null) {
            detailPlayerView.setSubTitle(subTitle)
        }
        setUpSucceeded = detailPlayerView.setUp(
            url,
            true,
            title
        )

        detailPlayerView.startPlayLogic()
        // 延迟1秒后再跳转到起始位置
        if (startPosition >= 3000) {
            MainThread.postDelayed(
                { detailPlayerView.seekTo(startPosition) },
                1000
            )
        }
        // The clock and the furthest position are reset here, so neither is carried from the
        // previous video into this one.
        watchStartMillis = 0
        lastPlayPosition = 0
        // Since the clock was just zeroed, this call only records the start time and adds nothing.
        updateWatchedTime()
    }

    /**
     * Same steps as playVideo, except that setUp also gets the request headers.
     */
    fun playVideoWithHeaders(
        url: String, title: String, headers: Map<String, String>, subTitle: String?, startPosition: Long,
    ) {

        if (subTitle != null) {
            detailPlayerView.setSubTitle(subTitle)
        }
        setUpSucceeded = detailPlayerView.setUp(
            url,
            true,
            null,
            headers,
            title
        )

        detailPlayerView.startPlayLogic()
        // 延迟1秒后再跳转到起始位置
        if (startPosition >= 3000) {
            MainThread.postDelayed(
                { detailPlayerView.seekTo(startPosition) },
                1000
            )
        }
        watchStartMillis = 0
        lastPlayPosition = 0
        updateWatchedTime()
    }

    fun stopPlayback() {
        watchStartMillis = 0
        // Keeps the furthest position reached before pausing; state 3 then makes pausePlayback,
        // resumePlayback and the lifecycle handlers do nothing.
        if (lastPlayPosition < getActivePlayer().currentPositionWhenPlaying) {
            lastPlayPosition = getActivePlayer().currentPositionWhenPlaying
        }

        // 暂停播放
        getActivePlayer().onVideoPause()
        playState = 3
    }

    fun pausePlayback() {
        watchStartMillis = 0
        // The clock stops even when playback is already stopped.
        if (playState == 3) {
            return
        }
        if (lastPlayPosition < getActivePlayer().currentPositionWhenPlaying) {
            lastPlayPosition = getActivePlayer().currentPositionWhenPlaying
        }
        // 暂停播放
        getActivePlayer().onVideoPause()
        playState = 2 // 更新播放状态
    }

    fun resumePlayback() {
        if (playState == 3) {
            return
        }

        // Does not restart the watch clock; the next progress tick restarts it without adding the
        // time spent paused.
        getActivePlayer().onVideoResume()
        playState = 1
    }

    fun releasePlayer() {
        // In state 0 the player is not released; the orientation listener is released either way.
        if (playState != 0) {
            getActivePlayer().release()
        }

        orientationUtils?.releaseListener()

        playState = 0
    }

    fun handleBackPressed(): Boolean {
        if (orientationUtils != null) {
            // Returns to portrait on every back press, whether or not a fullscreen window is open.
            orientationUtils!!.backToProtVideo()
        }

        // True only when a fullscreen window was closed, so the caller should handle back itself
        // when this returns false.
        if (GSYVideoManager.backFromWindowFull(activity)){
            return true
        }

        return false // 未处理返回事件
    }

    /**
     * 获取当前活跃的播放器（全屏播放器或主播放器）
     */
    private fun getActivePlayer(): GSYVideoPlayer {
        return if (detailPlayerView.getFullWindowPlayer() != null) {
            detailPlayerView.getFullWindowPlayer()
        } else {
            detailPlayerView
        }
    }

    fun getCurrentPosition(): Long {
        val player = getActivePlayer()
        return player.currentPositionWhenPlaying
    }

    private fun hideTitleAndBack() {
        detailPlayerView.titleTextView.visibility = View.GONE
        detailPlayerView.backButton.visibility = View.GONE
    }

    private fun pauseOnLifecycle() {
        watchStartMillis = 0
        // 暂停播放
        if (playState == 3) {
            return
        }

        if (lastPlayPosition < getActivePlayer().currentPositionWhenPlaying) {
            lastPlayPosition = getActivePlayer().currentPositionWhenPlaying
        }
        getActivePlayer().onVideoPause()
        playState = 2 // 更新播放状态
    }

    private fun resumeOnLifecycle() {
        if (playState == 3) {
            return
        }

        // A player back in its normal state after setup succeeded is started again and then sent
        // to lastPlayPosition one second later; any exception from the restart is ignored and
        // playState still becomes 1. Any other player is just resumed.
        if (setUpSucceeded && getActivePlayer().currentState == GSYVideoPlayer.CURRENT_STATE_NORMAL) {
            try {
                getActivePlayer().startPlayLogic()
                // 延迟1秒后再跳转到上次播放位置
                MainThread.postDelayed({
                    getActivePlayer().seekTo(lastPlayPosition)
                }, 1000)

            } catch (_: Exception) {
            }
        } else {
            getActivePlayer().onVideoResume()
        }

        playState = 1
    }

    /**
     * With the clock started at 10000 and the next call at 11000, 1000 ms is added and the clock
     * restarts at the second reading; the first call after a reset only starts the clock.
     */
    private fun updateWatchedTime() {
        if (watchStartMillis == 0L) {
            watchStartMillis = System.currentTimeMillis()
        } else {
            val now = System.currentTimeMillis()
            watchedDuration += now - watchStartMillis
            watchStartMillis = System.currentTimeMillis()
        }
    }

    companion object
}
