/*
 * Opens MainActivity, switches to the Settings tab and checks three things. The version label must
 * read "V1.0.0(1)". The share row must start a plain-text ACTION_SEND whose text includes a Play
 * Store link. The privacy row must start ACTION_VIEW on the privacy policy page.
 */
package app.settings

import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import xyz.evrivel.movieplus.MainActivity

/** J16: the Settings tab shares the app, opens the privacy policy and shows the version. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    @Test
    fun sharePrivacyAndVersion() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.rbTabSetting.performClick()
        // Idling the main looper lets the tab's fragment transaction finish before the fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the tab added no SettingsFragment or more than one.
        val settings = main.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        assertEquals("V1.0.0(1)", settings.binding.tvVersion.text.toString())

        settings.binding.layShare.performClick()
        val share = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        // Checks only that the text contains the Play Store prefix.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://play.google.com/store/apps/details?id="))

        settings.binding.layPrivacy.performClick()
        val privacy = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertTrue(privacy.dataString!!.startsWith("https://www.privacypolicies.com/"))
    }
}
