/*
 * Inside init the builder is the receiver, so plain assignments such as apiKey = ... set its
 * fields.
 */
package app.dsl

/**
 * Runs init on a fresh builder, then returns what build() produces.
 */
inline fun appOptions(init: AppOptions.AppOptionsBuilder.() -> Unit): AppOptions {
    val builder = AppOptions.AppOptionsBuilder()
    builder.init()
    return builder.build()
}
