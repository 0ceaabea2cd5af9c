/*
 * Shows the splash screen and starts ad preloading, then opens MainActivity. It does so after a
 * 5000 ms delay, or, when AdProtector reports a forbidden state, after the forbidden dialog
 * returns RESULT_OK.
 */
package xyz.evrivel.movieplus

import android.annotation.SuppressLint
import android.content.Intent
import com.gyf.immersionbar.ImmersionBar
import app.analytics.EventTracker
import base.BaseActivity
import app.ads2.AdProtector
import app.ads2.PreloadManager
import xyz.evrivel.movieplus.databinding.ActivitySplashBinding
import app.util.MainThread

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    /**
     * Guards navigateToMain so that MainActivity is started at most once.
     */
    private var launched = false
    private var delayElapsed = false

    override fun initView() {
        PreloadManager.preloadAds(this, false)
        ImmersionBar.with(this).statusBarColor(R.color.am_status_bar_color).navigationBarColor(R.color.am_status_bar_color).autoDarkModeEnable(true).fitsSystemWindows(true).keyboardEnable(true).init()
        EventTracker.logPageShown("splash")
        // In the forbidden state no timer is posted, so leaving depends on the result for request
        // 111.
        if (AdProtector.isForbiddenNow()) {
            AdProtector.startForbiddenDialogForResult(this, 111)
        } else {
            MainThread.postDelayed({
                if (!delayElapsed) {
                    navigateToMain()
                }
            }, 5000)
        }
    }

    private fun navigateToMain() {
        // Even when the activity is already finishing, launched is still set, so later calls do
        // nothing.
        if (!isFinishing&&!launched){
            launched = true
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }else{
            launched = true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == 111 && resultCode == RESULT_OK -> {
                navigateToMain()
            }
        }
    }

}
