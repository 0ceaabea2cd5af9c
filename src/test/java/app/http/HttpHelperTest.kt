/*
 * Runs HttpHelper against a MockWebServer. The callback parses the "name" field and records each
 * outcome with the thread it arrived on. awaitOutcome pumps the paused main looper until an
 * outcome appears, because results are delivered on the main thread. Failed responses are retried
 * once before onError(-1). A parse failure reports at once and leaves any later queued response
 * unread.
 */
package app.http

import android.os.Looper
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J20: HttpHelper tries a request twice, then reports -1 on the main thread; a parse error is not retried. */
@RunWith(RobolectricTestRunner::class)
class HttpHelperTest {
    /**
     * Started when each test instance is built; stop() shuts it down after the test.
     */
    private val server = MockWebServer().apply { start() }
    private val outcomes = mutableListOf<String>()
    private val callback = object : HttpHelper.ResultCallback<String> {
        override fun parse(json: String): String = JSONObject(json).getString("name")
        override fun onSuccess(result: String) { outcomes += "ok $result ${onMain()}" }
        override fun onError(code: Int, msg: String) { outcomes += "error $code $msg ${onMain()}" }
        // "main" only when the callback runs on the main looper's thread.
        private fun onMain() = if (Looper.myLooper() == Looper.getMainLooper()) "main" else "other"
    }

    @After
    fun stop() = server.shutdown()

    private fun awaitOutcome(): String {
        val deadline = System.currentTimeMillis() + 10_000
        // Each pass lets posted callbacks run, then sleeps 20 ms, for at most 10 s. If nothing
        // arrives by then, removeAt(0) throws and the test fails.
        while (outcomes.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return outcomes.removeAt(0)
    }

    @Test
    fun twoAttemptsThenErrorOnMainThread() {
        // Both attempts get 500, so both are used up and the error is reported.
        repeat(2) { server.enqueue(MockResponse().setResponseCode(500)) }
        HttpHelper.get(server.url("/list").toString(), mapOf("X-Test" to "1"), callback)
        assertEquals("error -1 response error code 500 main", awaitOutcome())
        // Exactly two requests: one try plus one retry.
        assertEquals(2, server.requestCount)
        assertEquals("1", server.takeRequest().getHeader("X-Test"))

        server.enqueue(MockResponse().setResponseCode(503))
        // The first POST attempt gets 503 and the retry gets the body, so the result is a success.
        server.enqueue(MockResponse().setBody("""{"name":"late"}"""))
        HttpHelper.post(server.url("/post").toString(), """{"q":1}""", null, callback)
        assertEquals("ok late main", awaitOutcome())
        // Two requests from the GET and two from the POST.
        assertEquals(4, server.requestCount)
        // Skips the failed first POST attempt, so the next request read is the retry, which must
        // carry the same body.
        server.takeRequest()
        assertEquals("""{"q":1}""", server.takeRequest().body.readUtf8())
    }

    @Test
    fun parseErrorIsReportedWithoutRetry() {
        server.enqueue(MockResponse().setBody("not json"))
        server.enqueue(MockResponse().setBody("""{"name":"second"}"""))
        HttpHelper.get(server.url("/bad").toString(), null, callback)
        assertEquals("error -1 parse error main", awaitOutcome())
        // One request only: a parse error is not retried, and the second response stays queued.
        assertEquals(1, server.requestCount)
    }
}
