/*
 * Gives one fixed user agent, so pages see the same browser whatever device runs the app.
 */
package common

/**
 * The user agent the finders' web view sends: a mobile Chrome one.
 */
object UserAgentProvider {

    private const val USER_AGENT = "Mozilla/5.0 (Linux; Android 13; Pixel 7) AppleWebKit/537.36 " +
            "(KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36"

    fun getUserAgent(): String = USER_AGENT
}
