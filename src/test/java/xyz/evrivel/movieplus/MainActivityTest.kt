/*
 * Drives MainActivity under Robolectric to check the bottom tabs, the two-press exit, and the
 * promo dialog driven by the Our_Ad_Config JSON in RemoteConfig. Each promo test writes that JSON
 * before building the activity. It then advances the paused main looper by exact amounts to step
 * across the configured delays. The dialog is found by its fragment tag, OurAdDialog, and its
 * analytics events are read from the logged events. The After hook writes a disabled config back,
 * so one test's promo setting does not reach the next.
 */
package xyz.evrivel.movieplus

import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import app.ads2.AdDialogFragment
import app.dsl.RemoteConfig
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.host.StandInServers
import testing.waitFor
import xyz.evrivel.movieplus.databinding.ActivityMainBinding
import java.time.Duration

/** J3 (tabs, double back) and J4 (the promo dialog from Our_Ad_Config). */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val looper get() = shadowOf(Looper.getMainLooper())

    @After
    fun resetConfig() {
        // Enable_Future false switches the promo off for whatever test runs next.
        RemoteConfig.getInstance().setString("Our_Ad_Config", """{"Enable_Future":false}""")
    }

    /**
     * The pager page, the checked radio button and the alphas must move together: the selected tab
     * is fully opaque and the other two sit at 0.4.
     */
    private fun ActivityMainBinding.assertTab(selected: RadioButton, page: Int) {
        assertEquals(page, viewPager.currentItem)
        assertEquals(selected.id, rgTab.checkedRadioButtonId)
        for (tab in listOf(rbTabRecord, rbTabDiscover, rbTabSetting)) assertEquals(if (tab == selected) 1f else 0.4f, tab.alpha)
    }

    @Test
    fun tabsByTapAndSwipeAndDoubleBackExits() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val b = main.binding
        // Discover, on page 1, is the tab shown at start.
        b.assertTab(b.rbTabDiscover, 1)
        b.rbTabRecord.performClick()
        looper.idle()
        b.assertTab(b.rbTabRecord, 0)
        b.viewPager.setCurrentItem(2, true) // what a swipe ends in
        looper.idle()
        b.assertTab(b.rbTabSetting, 2)
        b.rbTabDiscover.performClick()
        looper.idle()
        b.assertTab(b.rbTabDiscover, 1)

        // The first press only shows a toast. After the 2100 ms sleep that press has expired, so
        // the next press counts as a first press again, and only the one after it finishes.
        main.onBackPressed()
        assertNotNull(ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        Thread.sleep(2100) // the app times the presses by the wall clock
        main.onBackPressed()
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun promoDialogShowsAfterItsDelayAndOpensTheMarketLink() {
        // Started first so the image URL in the config can be loaded.
        StandInServers.start()
        RemoteConfig.getInstance().setString(
            "Our_Ad_Config", """{"Enable_Future":true,"Package_Name":"com.example.promo","Delay_Time":2,
            "Close_Btn_Delay_Show":3,"Main_Img_Url":"https://image.tmdb.org/t/p/w500/promo.png",
            "Market_Url":"market://details?id=com.example.promo","Jump_Url":"https://example.com/promo"}"""
        )
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // Delay_Time 2 is read as seconds: at 1900 ms there is no fragment yet, and the next 100
        // ms crosses the two seconds.
        looper.idleFor(Duration.ofMillis(1900))
        assertNull(main.supportFragmentManager.findFragmentByTag("OurAdDialog"))
        looper.idleFor(Duration.ofMillis(100))
        var dialog: AdDialogFragment? = null
        // The image arrives asynchronously, so this polls up to 500 times, 20 ms apart, idling the
        // looper each round, until the centre ImageView has a drawable; a null dialog or view
        // keeps the loop going.
        for (i in 0 until 500) {
            dialog = main.supportFragmentManager.findFragmentByTag("OurAdDialog") as AdDialogFragment?
            if (dialog?.view?.findViewById<ImageView>(R.id.iv_center)?.drawable != null) break
            Thread.sleep(20)
            looper.idle()
        }
        val root = dialog!!.requireView()
        assertNotNull(root.findViewById<ImageView>(R.id.iv_center)!!.drawable)
        assertNotNull((root.background as BitmapDrawable).bitmap) // the captured screen
        val close = root.findViewById<View>(R.id.ib_close)!!
        // INVISIBLE keeps the button's space in the layout; it turns VISIBLE once three more
        // seconds of looper time pass, matching Close_Btn_Delay_Show 3.
        assertEquals(View.INVISIBLE, close.visibility)
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals(View.VISIBLE, close.visibility)
        assertTrue(FirebaseAnalytics.getLoggedEvents().any { it.name == "st_Our_Ad_Dialog_Show" })

        // A tap anywhere on the root opens Market_Url with ACTION_VIEW; it is not Jump_Url that
        // opens.
        root.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("market://details?id=com.example.promo", opened.dataString)

        // Installed from the store, then back: the dialog goes.
        shadowOf(main.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.promo" })
        // A pause and resume of the same activity is enough to trigger the installed-package
        // check; no new activity is built.
        controller.pause().resume()
        looper.idle()
        assertNull(main.supportFragmentManager.findFragmentByTag("OurAdDialog"))
        assertTrue(FirebaseAnalytics.getLoggedEvents().any { it.name == "st_Our_Ad_Dialog_New_Install" })
    }

    @Test
    fun promoDialogIsRestoredAfterARotation() {
        StandInServers.start()
        RemoteConfig.getInstance().setString("Our_Ad_Config", """{"Enable_Future":true,"Package_Name":"com.example.promo",
            "Main_Img_Url":"https://image.tmdb.org/t/p/w500/promo.png","Market_Url":"market://details?id=com.example.promo"}""")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // This config has no Delay_Time, so waitFor drives the looper until the fragment is added
        // rather than stepping a fixed time.
        waitFor("the dialog") { controller.get().supportFragmentManager.findFragmentByTag("OurAdDialog") != null }
        // recreate runs a configuration-change cycle on a new activity instance; the restored
        // fragment must still open the same Market_Url on a tap, so the link has to survive in its
        // saved state.
        controller.recreate()
        val restored = controller.get().supportFragmentManager.findFragmentByTag("OurAdDialog") as AdDialogFragment
        restored.requireView().performClick()
        assertEquals("market://details?id=com.example.promo", shadowOf(controller.get()).nextStartedActivity.dataString)
    }

    @Test
    fun promoDialogOffByDefaultOrWhenInstalled() {
        // An empty config string must not break setup; the activity built here is not inspected
        // further.
        RemoteConfig.getInstance().setString("Our_Ad_Config", "")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        RemoteConfig.getInstance().setString("Our_Ad_Config", """{"Enable_Future":false}""")
        var main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Five seconds of looper time pass without the dialog being added.
        looper.idleFor(Duration.ofSeconds(5))
        assertNull(main.supportFragmentManager.findFragmentByTag("OurAdDialog"))

        // With the package installed before the activity starts, even an enabled config shows
        // nothing.
        shadowOf(main.packageManager).installPackage(
            android.content.pm.PackageInfo().apply { packageName = "com.example.promo" })
        RemoteConfig.getInstance().setString("Our_Ad_Config", """{"Enable_Future":true,"Package_Name":"com.example.promo"}""")
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        looper.idleFor(Duration.ofSeconds(5))
        assertNull(main.supportFragmentManager.findFragmentByTag("OurAdDialog"))
        // last with the st_Our prefix picks the newest promo event, so events logged by earlier
        // tests do not matter.
        assertEquals("st_Our_Ad_Dialog_Old_Install", FirebaseAnalytics.getLoggedEvents().last { it.name.startsWith("st_Our") }.name)
    }
}
