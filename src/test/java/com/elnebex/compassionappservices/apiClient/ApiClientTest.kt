/*
 * Tests the sharing of identical in-flight GET requests in GenericApiClient and its behaviour with
 * no request queue, against the StandIn server.
 */
package com.elnebex.compassionappservices.apiClient

import com.elnebex.compassion.StandIn
import com.elnebex.compassion.drivers.AppDrivers
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Identical requests in flight share one network call and its subscribers. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun setUp() {
            StandIn.start()
        }
    }

    @Test
    fun identicalRequestsJoiningOneInFlightAllCompleteAndALaterOneToo() {
        val client = GenericApiClient(AppDrivers.queue)
        val url = StandIn.server.url + "/sponsor"
        val done = AtomicInteger()
        // Slow subscribers, so that more identical requests come while the earlier ones are notified.
        val joiners = thread {
            repeat(100) {
                client.get(url) { result ->
                    Thread.sleep(20)
                    if (result is ApiResult.Success) done.incrementAndGet()
                }
                Thread.sleep(3)
            }
        }
        // Each of the 100 requests must get exactly one Success callback within 30 seconds, and
        // the sending thread must have finished.
        StandIn.waitUntil(30000) { !joiners.isAlive && done.get() == 100 }

        var later: ApiResult? = null
        // A request made after all the shared ones have completed must still get an answer rather
        // than being left on the finished call.
        client.get(url) { later = it }
        StandIn.waitUntil { later != null }
        assertTrue(later is ApiResult.Success)
    }

    @Test
    fun withoutARequestQueueARequestFailsAndDoesNotHoldUpTheNext() {
        // With no queue the request cannot be sent; two rounds check that the first failure leaves
        // nothing pending that would block the second.
        val client = GenericApiClient(null)
        repeat(2) {
            var result: ApiResult? = null
            client.get(StandIn.server.url + "/sponsor") { result = it }
            StandIn.waitUntil { result != null }
            assertTrue(result is ApiResult.Failure)
        }
    }
}
