/*
 * TvService reports a failure that has no HTTP status through onError with code -1.
 */
package callback

/**
 * Delivers the result of an asynchronous call, or its error.
 */
interface ResultCallback<T> {
    fun onResult(result: T)
    fun onError(code: Int, msg: String)
}
