// The host that starts the app (the README's start command; the test run leaves it out): it starts the
// stand-in servers, creates MApp and launches SplashActivity the way a device does, lets its 5 s pass,
// follows it to MainActivity on the Discover tab, and saves each screen shown under target/screens/.
package stubs.host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.io.File
import java.time.Duration
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import discover.DiscoverFragment
import xyz.evrivel.movieplus.MApp
import xyz.evrivel.movieplus.MainActivity
import xyz.evrivel.movieplus.SplashActivity

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = MApp::class, qualifiers = "w360dp-h760dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppHost {

    @Test
    fun start() {
        StandInServers.start()
        // The application is created here, after the servers, as a device creates it before the launcher activity.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        save(splash, "1-splash")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val next = shadowOf(splash).nextStartedActivity
        assertNotNull("SplashActivity started nothing", next)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        settle()
        save(main, "2-discover")
        // The other Discover tabs, as a tap on each title shows them.
        val discover = main.supportFragmentManager.fragments.filterIsInstance<DiscoverFragment>().single()
        for ((page, name) in listOf(1 to "3-movie", 2 to "4-tv", 3 to "5-animation")) {
            discover.binding.viewPager.currentItem = page
            settle()
            save(main, name)
        }
    }

    /** Lets the stand-in servers answer and the main looper run what their answers post. */
    private fun settle() {
        repeat(60) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    private fun save(activity: Activity, name: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
