/*
 * Feeds DeprecatedParamFilter rules from app settings stored for an application id. The filter
 * must leave params and events untouched until enable() is called. After that it drops the listed
 * params only for the matching event name, and removes events marked deprecated. The reset clears
 * the filter's static state through reflection.
 */
package app.analytics2

import app.events.AppEvent
import app.sdk.SdkConfig
import app.sdkutil.AppSettingsManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J21: the rules in the app's settings drop deprecated params and events, only once enabled. */
@RunWith(RobolectricTestRunner::class)
class DeprecatedParamFilterTest {

    @After
    fun disable() {
        // Opens a private static field of DeprecatedParamFilter by name, for reading or resetting.
        fun field(name: String) = DeprecatedParamFilter::class.java.getDeclaredField(name).apply { isAccessible = true }
        field("enabled").setBoolean(null, false)
        // Empties the cached rule collections, so the next test cannot reuse rules loaded here.
        listOf("eventRules", "deprecatedEvents").forEach { (field(it).get(null) as MutableCollection<*>).clear() }
        SdkConfig.setApplicationId("")
    }

    @Test
    fun dropsDeprecatedParamsAndEventsAfterEnable() {
        SdkConfig.setApplicationId("filter-test")
        AppSettingsManager.setAppSettings("filter-test", AppSettingsManager.AppSettings(
            """{"purchase":{"deprecated_param":["old_price"]},"legacy_open":{"is_deprecated_event":true}}"""))
        val params = mutableMapOf("old_price" to "1", "price" to "2")
        val events = mutableListOf(AppEvent("legacy_open"), AppEvent("purchase"))

        DeprecatedParamFilter.removeDeprecatedParams(params, "purchase")
        DeprecatedParamFilter.removeDeprecatedEvents(events)
        assertEquals(setOf("old_price", "price"), params.keys)
        // Before enable, both calls leave their inputs exactly as given.
        assertEquals(2, events.size)

        DeprecatedParamFilter.enable()
        // An event name with no rule leaves every param, even one deprecated for another event.
        DeprecatedParamFilter.removeDeprecatedParams(params, "other")
        assertEquals(setOf("old_price", "price"), params.keys)
        DeprecatedParamFilter.removeDeprecatedParams(params, "purchase")
        DeprecatedParamFilter.removeDeprecatedEvents(events)
        assertEquals(setOf("price"), params.keys)
        // Only the flagged event is removed, and the list keeps the remaining event's order.
        assertEquals(listOf("purchase"), events.map { it.name })
    }
}
