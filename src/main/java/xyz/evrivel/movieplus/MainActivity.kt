/*
 * Hosts the three main tabs in a ViewPager and can show a promotional dialog driven by remote
 * config. initView sets up the bars, pages and tab buttons, selects the middle page, then calls
 * checkOurAd. When the configured package is not installed, checkOurAd schedules an image load on
 * handler and shows AdDialogFragment once the image is ready. adPackageName, adInstalled and
 * adDialog carry that state to onResume, which logs a new install and closes the dialog, and
 * onDestroy clears the pending delay. Leaving with back needs a second press within two seconds.
 */
package xyz.evrivel.movieplus

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import records.RecordFragment
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import app.settings.SettingsFragment
import app.analytics.EventTracker
import base.BaseFragment
import app.util.AppLinkRouter
import base.BaseActivity
import app.ads2.AdDialogFragment
import pager.PagerFragmentAdapter
import com.bumptech.glide.request.target.CustomTarget
import logging.Logger
import discover.DiscoverFragment
import com.bumptech.glide.request.transition.Transition
import app.image.ImageManager
import xyz.evrivel.movieplus.databinding.ActivityMainBinding
import app.dsl.RemoteConfig

class MainActivity : BaseActivity<ActivityMainBinding>() {

    /**
     * Time of the last back press that showed the toast; because it starts at 0, the first press
     * always shows it.
     */
    private var lastBackPressTime: Long = 0L
    private val fragments: MutableList<Fragment> = mutableListOf()
    /**
     * Posts the delayed promo load on the main thread; cleared in onDestroy.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept so that onResume can dismiss the dialog after the promoted package appears.
     */
    private var adDialog: AdDialogFragment? = null
    private var adPackageName:String? = null
    /**
     * True once the promoted package has been seen installed, either at start or on a later
     * resume.
     */
    private var adInstalled:Boolean = false

    override fun initView() {
        EventTracker.logPageShown("main")
        ImmersionBar.with(this).statusBarColor(R.color.am_status_bar_color).navigationBarColor(R.color.with_status_bar_content_color).autoDarkModeEnable(true).fitsSystemWindows(true).keyboardEnable(true).init()
        fragments.add(RecordFragment.newInstance())
        fragments.add(DiscoverFragment.newInstance())
        fragments.add(SettingsFragment.newInstance())
        // With three pages, a limit of 3 keeps all three fragments alive instead of rebuilding
        // them on swipe.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter = PagerFragmentAdapter(supportFragmentManager, fragments)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Runs for swipes and for currentItem changes. It shows the selected tab at full
            // alpha, dims the others to 0.4 and checks its radio button, then calls onFragmentShow
            // if the page is a BaseFragment.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        binding.rbTabRecord.alpha = 1f
                        binding.rbTabDiscover.alpha = 0.4f
                        binding.rbTabSetting.alpha = 0.4f
                        binding.rgTab.check(R.id.rb_tab_record)
                    }

                    1 -> {
                        binding.rbTabRecord.alpha = 0.4f
                        binding.rbTabDiscover.alpha = 1f
                        binding.rbTabSetting.alpha = 0.4f
                        binding.rgTab.check(R.id.rb_tab_discover)
                    }

                    2 -> {
                        binding.rbTabRecord.alpha = 0.4f
                        binding.rbTabDiscover.alpha = 0.4f
                        binding.rbTabSetting.alpha = 1f
                        binding.rgTab.check(R.id.rb_tab_setting)
                    }
                }
                // Positions match the order the fragments were added: 0 RecordFragment, 1
                // DiscoverFragment, 2 SettingsFragment.
                val currentFragment = fragments[position]
                if (currentFragment is BaseFragment<*>){
                    currentFragment.onFragmentShow()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Each tab click switches the page and sets the same alpha pattern that onPageSelected
        // applies.
        binding.rbTabRecord.setOnClickListener {
            binding.viewPager.currentItem = 0
            binding.rbTabRecord.alpha = 1f
            binding.rbTabDiscover.alpha = 0.4f
            binding.rbTabSetting.alpha = 0.4f
        }
        binding.rbTabDiscover.setOnClickListener {
            binding.viewPager.currentItem = 1
            binding.rbTabRecord.alpha = 0.4f
            binding.rbTabDiscover.alpha = 1f
            binding.rbTabSetting.alpha = 0.4f
        }
        binding.rbTabSetting.setOnClickListener {
            binding.viewPager.currentItem = 2
            binding.rbTabRecord.alpha = 0.4f
            binding.rbTabDiscover.alpha = 0.4f
            binding.rbTabSetting.alpha = 1f
        }
        // Opens on the discover page instead of the first one.
        binding.viewPager.currentItem = 1
        checkOurAd()
    }

    private fun checkOurAd(){
        // Reads the config as one JSON string; the keys used below are looked up in the map parsed
        // from it.
        val json = RemoteConfig.getInstance().getString("Our_Ad_Config")
        // Gson turns JSON numbers into Double and booleans into Boolean, hence the casts below. A
        // missing key falls back to the default after ?:, and an empty config reads as no keys.
        val config: Map<String, Any?> = Gson().fromJson(json, Map::class.java) as Map<String, Any?>? ?: emptyMap()
        // Unless Enable_Future is true, nothing is stored and onResume skips its check.
        val enableOurAd = config["Enable_Future"] as Boolean? ?: false
        if (enableOurAd) {
            val adPackageName = config["Package_Name"] as String? ?: ""
            this.adPackageName = adPackageName
            // An already installed package stops here. adInstalled is set so onResume does not log
            // it as a new install, and no dialog is shown.
            if (AppLinkRouter.isInstalled(this, adPackageName)) {
                adInstalled = true
                EventTracker.logEvent("Our_Ad_Dialog_Old_Install")
                Logger.log("OurAdDialog $adPackageName is installed")
            } else {
                EventTracker.logEvent("Our_Ad_Dialog_Call")
                Logger.log("OurAdDialog $adPackageName is not install")
                val mainImgUrl = config["Main_Img_Url"] as String? ?: ""
                val jumpUrl = config["Jump_Url"] as String? ?: ""
                val marketUrl = config["Market_Url"] as String? ?: ""
                // Each value mixes Double with the Int default 0, so it is typed as Number and
                // converted with toInt or toLong below.
                val closeBtnDelayShow = config["Close_Btn_Delay_Show"] as Double? ?: 0
                val delayTime = config["Delay_Time"] as Double? ?: 0
                // This first load starts fetching the image right away, and its callbacks ignore
                // the result.
                ImageManager.loadDrawable(this, mainImgUrl, object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {

                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
                // Delay_Time counts seconds and is cut to whole seconds before multiplying. For
                // example, 2.5 becomes 2 and then 2000 ms, and a missing value posts with 0 ms.
                handler.postDelayed({
                    ImageManager.loadDrawable(this, mainImgUrl, object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            // The callback can arrive after the activity has begun finishing, so
                            // the dialog is only shown while it has not.
                            if (!isFinishing) {
                                // Close_Btn_Delay_Show is passed truncated to an Int; for example,
                                // 3.7 becomes 3.
                                adDialog = AdDialogFragment(
                                    mainImgUrl,
                                    jumpUrl,
                                    marketUrl,
                                    closeBtnDelayShow.toInt()
                                )
                                EventTracker.logEvent("Our_Ad_Dialog_Show")
                                adDialog?.show(supportFragmentManager, "OurAdDialog")
                            }
                        }

                        // A failed image load means no dialog, only the fail event.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            EventTracker.logEvent("Our_Ad_Dialog_Call_Fail")
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
                }, delayTime.toLong()*1000)
            }
        }
    }

    override fun onBackPressed() {
        val now = System.currentTimeMillis()
        // Presses more than 2000 ms apart show the toast and restart the window. For example,
        // after the toast, a press 1000 ms later finishes the activity, but one 2500 ms later
        // shows the toast again.
        if (now - lastBackPressTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show()
            lastBackPressTime = now
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so an install made in the store is seen on return. adPackageName
        // is set only when the config enables the feature. adInstalled stops the new-install event
        // from firing when the package was already present or has been seen.
        val packageName = adPackageName
        if (packageName!=null){
            // Any exception from the install check or the dismiss is caught and ignored, so
            // resuming goes on.
            try {
                if (AppLinkRouter.isInstalled(this,  packageName)&&!adInstalled){
                    adInstalled = true
                    EventTracker.logEvent("Our_Ad_Dialog_New_Install")
                    // Closes the promo dialog, if one is still held, once the package shows up.
                    adDialog?.dismiss()
                }
            }catch (e:Exception){

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a promo load still waiting for its delay, so it never runs for this activity.
        handler.removeCallbacksAndMessages(null)
    }

}
