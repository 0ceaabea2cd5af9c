/*
 * Removes analytics data that server settings mark as deprecated. It can strip chosen parameters
 * from one event's parameter map, or drop whole events from a list. enable() turns filtering on
 * and calls loadRules(), which reads the app settings' event bindings JSON into eventRules and
 * deprecatedEvents. Both remove methods do nothing until enable() has run. Every entry point first
 * asks CrashReporter whether this object is marked as crashing, and hands thrown errors to it
 * instead of letting them propagate.
 */
package app.analytics2

import androidx.annotation.RestrictTo
import app.crash.CrashReporter
import app.events.AppEvent
import app.sdk.SdkConfig
import app.sdkutil.AppSettingsManager
import app.sdkutil.JsonUtils
import org.json.JSONObject

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal object DeprecatedParamFilter {
    /**
     * Gate checked by both remove methods; enable() sets it before loadRules runs, so it stays
     * true even when loading finds no rules.
     */
    private var enabled = false
    /**
     * Holds one rule per bindings entry that is not flagged as a deprecated event; cleared and
     * refilled on each load that finds a non-empty bindings string.
     */
    private val eventRules = ArrayList<EventParamRule>()
    /**
     * Names of events flagged is_deprecated_event; loadRules only ever adds to this set.
     */
    private val deprecatedEvents = HashSet<String>()

    @JvmStatic
    fun enable() {
        if (CrashReporter.isObjectCrashing(DeprecatedParamFilter::class.java)) {
            return
        }
        try {
            enabled = true
            loadRules()
        } catch (t: Throwable) {
            CrashReporter.handleThrowable(t, DeprecatedParamFilter::class.java)
        }
    }

    @JvmStatic
    fun removeDeprecatedParams(parameters: MutableMap<String, String>, eventName: String) {
        if (CrashReporter.isObjectCrashing(DeprecatedParamFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // The loop walks copies of the keys and of the rules, so removing entries from
            // parameters does not disturb the iteration over its own key set.
            val eventParamKeys = ArrayList(parameters.keys)
            val usedRules = ArrayList(eventRules)
            for (rule in usedRules) {
                if (rule.eventName != eventName) {
                    continue
                }
                for (eventKey in eventParamKeys) {
                    // Example: parameters {a, b, c} for event "e" with a rule for "e" listing [b]
                    // leaves {a, c}; rules for other event names are skipped.
                    if (rule.deprecatedParams.contains(eventKey)) {
                        parameters.remove(eventKey)
                    }
                }
            }
        } catch (t: Throwable) {
            CrashReporter.handleThrowable(t, DeprecatedParamFilter::class.java)
        }
    }

    @JvmStatic
    fun removeDeprecatedEvents(events: MutableList<AppEvent>) {
        if (CrashReporter.isObjectCrashing(DeprecatedParamFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // Removal goes through the iterator so the list can shrink while it is walked; events
            // [x, y] with y in deprecatedEvents become [x].
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (deprecatedEvents.contains(event.name)) {
                    iterator.remove()
                }
            }
        } catch (t: Throwable) {
            CrashReporter.handleThrowable(t, DeprecatedParamFilter::class.java)
        }
    }

    @Synchronized
    fun loadRules() {
        if (CrashReporter.isObjectCrashing(this)) {
            return
        }
        try {
            // When no settings are returned for the application id, loading stops and any rules
            // already loaded stay as they are.
            val settings = AppSettingsManager.queryAppSettings(SdkConfig.getApplicationId(), false)
                ?: return
            val rawRules = settings.eventBindings
            // A null or empty bindings string also leaves both collections untouched.
            if (rawRules != null && rawRules.length > 0) {
                val jsonRules = JSONObject(rawRules)
                eventRules.clear()
                val keys = jsonRules.keys()
                while (keys.hasNext()) {
                    val eventName = keys.next()
                    // Example: {"e1":{"is_deprecated_event":true},"e2":{"deprecated_param":["p"]}}
                    // adds e1 to deprecatedEvents and a rule e2 -> [p] to eventRules.
                    val jsonRule = jsonRules.getJSONObject(eventName) ?: continue
                    if (jsonRule.optBoolean("is_deprecated_event")) {
                        deprecatedEvents.add(eventName)
                    } else {
                        val array = jsonRule.optJSONArray("deprecated_param")
                        // Without a deprecated_param array the rule keeps an empty list and strips
                        // nothing.
                        val rule = EventParamRule(eventName, ArrayList())
                        if (array != null) {
                            rule.deprecatedParams = JsonUtils.toStringList(array)
                        }
                        eventRules.add(rule)
                    }
                }
            }
        } catch (e: Exception) {
            // No-op
        } catch (t: Throwable) {
            // Only non-Exception throwables reach here; Exceptions such as malformed JSON are
            // swallowed by the clause above.
            CrashReporter.handleThrowable(t, this)
        }
    }

    /**
     * Pairs an event name with the parameter keys to strip from that event.
     */
    private class EventParamRule(
        val eventName: String,
        var deprecatedParams: List<String>
    )
}
