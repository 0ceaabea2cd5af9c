/*
 * Marks failing objects in one set that both methods lock on, so any thread can mark or check an
 * object.
 */
package app.crash

import android.util.Log
import java.util.Collections
import java.util.WeakHashMap

/**
 * Crash shield for SDK code: once code run for an object (or class) throws, the throwable is
 * logged, not rethrown, and the object is marked so that its entry points skip themselves from then
 * on.
 */
object CrashReporter {
    /**
     * WeakHashMap holds its keys weakly, so marking an object never keeps it alive; membership
     * goes by the object's equals and hashCode.
     */
    private val crashingObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun isObjectCrashing(o: Any): Boolean = synchronized(crashingObjects) { o in crashingObjects }

    @JvmStatic
    fun handleThrowable(e: Throwable, o: Any) {
        synchronized(crashingObjects) { crashingObjects.add(o) }
        Log.w("CrashReporter", "$o disabled after a failure", e)
    }
}
