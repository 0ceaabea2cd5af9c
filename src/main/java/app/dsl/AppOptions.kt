/*
 * A mutable builder collects the ids and build freezes them into an AppOptions; the private
 * constructor makes the builder the only way to create one.
 */
package app.dsl

/** The ids the app's services are set up with, made by AppOptionsBuilder (see appOptions). */
class AppOptions private constructor(
    val applicationId: String,
    val apiKey: String,
    val projectId: String,
) {
    class AppOptionsBuilder {
        var applicationId = ""
        var apiKey = ""
        var projectId = ""

        fun build(): AppOptions = AppOptions(applicationId, apiKey, projectId)
    }
}
