/*
 * The id sits in a volatile field, so a value set on one thread is seen by reads on any other.
 */
package app.sdk

/** The application id the SDK parts run under, as set by the caller that sets them up. */
object SdkConfig {
    @Volatile
    private var appId = ""

    @JvmStatic
    fun getApplicationId(): String = appId

    @JvmStatic
    fun setApplicationId(applicationId: String) {
        appId = applicationId
    }
}
