/*
 * Checks that appOptions applies its block to a new builder and returns the built options, and
 * that unset fields, projectId here, come back as empty strings.
 */
package app.dsl

import org.junit.Assert.assertEquals
import org.junit.Test

/** J21: appOptions runs its block on a fresh builder and returns what that builder builds. */
class AppOptionsTest {
    @Test
    fun appOptionsBuildsFromTheBlock() {
        val options = appOptions {
            applicationId = "1:42:android:abc"
            apiKey = "key"
        }
        assertEquals(listOf("1:42:android:abc", "key", ""), listOf(options.applicationId, options.apiKey, options.projectId))
        // An empty block gives defaults, so no state leaks from the earlier call.
        assertEquals("", appOptions {}.applicationId)
    }
}
