/*
 * Shows a countdown screen while a lockout period stored in Preferences is running. The remaining
 * time comes from a stored start time and a lockout count. A main-looper handler redraws it about
 * once a second through message 111 and finishes with RESULT_OK when the time runs out. Ticking
 * starts in onCreate and onResume, and onPause removes any pending tick.
 */
package xyz.evrivel.movieplus.ad

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.TextView
import storage.Preferences
import utils.TimeFormatter
import xyz.evrivel.movieplus.R

class ForbiddenDialogActivity: Activity() {
    var countdownView: TextView? = null
    /**
     * Built with the activity; as an inner class it reads countdownView and remainTex directly.
     */
    val handler = CountdownHandler()
    private var paused = false

    @SuppressLint("HandlerLeak")
    inner class CountdownHandler: Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if(msg.what == 111) {
                if(countdownView != null) {
                    // Empty text means the lockout has ended, so the result is set and the
                    // activity closes. "Forever" returns without queueing another tick, leaving
                    // the screen open.
                    val remainText = remainTex
                    when (remainText) {
                        "" -> {
                            setResult(RESULT_OK)
                            finish()
                        }
                        "Forever" -> return
                        else -> {
                            countdownView?.text = remainText
                            if(!paused) {
                                // onCreate and onResume both post 111, so two ticks can queue at
                                // start; removing before re-posting leaves at most one pending
                                // afterwards.
                                handler.removeMessages(111)
                                handler.sendEmptyMessageDelayed(111, 1000L)
                            }
                        }
                    }
                }
            }
        }
    }

    private val remainTex: String
        get() {
            val cur = System.currentTimeMillis()
            // A missing start time reads as 0, so any timed case is long past and yields "" at
            // once.
            val start = Preferences.store().getLong("KEY_START_FORBIDDEN_TIME", 0L)
            // The lockout count picks the length: 1 gives 1 minute, 2 gives 10, 3 gives 30, 4 or
            // more gives "Forever", 0 or less gives "". For example, count 2 started 5 minutes ago
            // gives 600000 - 300000 = 300000 ms left to format.
            return when (val times = Preferences.store().getInt("KEY_FORBIDDEN_TIMES", 0)) {
                1 -> {
                    val t = start + 60 * 1000 - cur
                    if(t <= 0) "" else TimeFormatter.formatDuration(t)
                }
                2 -> {
                    val t = start + 10 * 60 * 1000 - cur
                    if(t <= 0) "" else TimeFormatter.formatDuration(t)
                }
                3 -> {
                    val t = start + 30 * 60 * 1000 - cur
                    if(t <= 0) "" else TimeFormatter.formatDuration(t)
                }
                4 -> {
                    "Forever"
                }
                else -> {
                    if(times <= 0) "" else "Forever"
                }
            }
        }

    fun startTicking() {
        handler.sendEmptyMessage(111)
    }

    fun stopTicking() {
        handler.removeMessages(111)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forbidden_dialog)
        // Transparent window background so only the layout is drawn, dialog-style.
        window.setBackgroundDrawableResource(android.R.color.transparent)
        countdownView = findViewById(R.id.tv_countdown)
        countdownView?.setOnClickListener(this::onViewClicked)
        countdownView?.text = remainTex
        startTicking()
    }

    override fun onPause() {
        super.onPause()
        stopTicking()
    }

    override fun onResume() {
        super.onResume()
        startTicking()
    }

    /**
     * Empty override swallows the back key, so back cannot close the screen.
     */
    override fun onBackPressed() {
    }

    fun onViewClicked(view: View) {
    }
}
