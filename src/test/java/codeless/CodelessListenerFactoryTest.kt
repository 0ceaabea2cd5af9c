/*
 * Checks that the listener from CodelessListenerFactory wraps the view's own click listener rather
 * than replacing it, and that it logs the event its EventBinding names. The SDK is initialised
 * first, the button sits inside the root view the factory is given, and the logged event is read
 * back from AppEventsLogger.
 */
package codeless

import android.os.Bundle
import android.os.Looper
import android.widget.Button
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.codeless.internal.EventBinding

/** J21: a codeless click listener keeps the view's own listener and logs the mapped event. */
@RunWith(RobolectricTestRunner::class)
class CodelessListenerFactoryTest {

    @Test
    fun clickRunsEarlierListenerAndLogsCodelessEvent() {
        val context = RuntimeEnvironment.getApplication()
        FacebookSdk.sdkInitialize(context)
        val root = FrameLayout(context)
        val button = Button(context).apply { text = "Pay $12" }
        root.addView(button)
        var clicks = 0
        button.setOnClickListener { clicks++ }
        // An empty _valueToSum mapping takes its value from the clicked view, so the text Pay $12
        // gives 12.0; source passes through as card.
        val mapping = EventBinding("codeless_buy", mapOf("_valueToSum" to "", "source" to "card"))

        button.setOnClickListener(CodelessListenerFactory.createViewListener(mapping, root, button))
        button.performClick()

        assertEquals(1, clicks)
        var logged: Bundle? = null
        val deadline = System.currentTimeMillis() + 10_000
        // The event is not logged during the click itself, so the main looper is idled and the log
        // polled every 20 ms for up to ten seconds.
        while (logged == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            logged = AppEventsLogger.getLoggedEvents().lastOrNull { it[0] == "codeless_buy" }?.get(1) as Bundle?
            Thread.sleep(20)
        }
        assertEquals("1", logged!!.getString("_is_fb_codeless"))
        assertEquals(12.0, logged.get("_valueToSum") as Double, 0.0)
        assertEquals("card", logged.getString("source"))
    }
}
