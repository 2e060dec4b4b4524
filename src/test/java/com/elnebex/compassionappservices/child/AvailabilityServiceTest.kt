/*
 * Checks AvailabilityService's search for the longest waiting child with a skip and a take of one,
 * and the hold it places on the found child, against the StandIn server. The server is reset
 * before each test because a hold takes that child out of later searches. The hold test reads the
 * server's recorded hold event and checks that the result carries the same hold id.
 */
package com.elnebex.compassionappservices.child

import com.elnebex.compassion.StandIn
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassionappservices.ServiceCalls.await
import com.elnebex.compassionappservices.child.availability.Availability
import com.elnebex.compassionappservices.child.availability.AvailabilityService
import com.elnebex.compassionappservices.helpers.ServiceResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The long-waiting availability search (skip, take 1) and its hold, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AvailabilityServiceTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun setUp() {
            StandIn.start()
        }
    }

    @Before
    fun resetServer() {
        // Clears earlier holds, so the search order starts over.
        StandIn.reset()
    }

    /**
     * A getter, so each use builds a new service on the current application and request queue.
     */
    private val service get() = AvailabilityService(RuntimeEnvironment.getApplication(), AppDrivers.queue)

    @Test
    fun theSecondLongestWaitingChildIsFoundAndHeld() {
        // skip = 1 passes over the longest waiting child and returns the second one.
        val found = await<ServiceResponse<Availability>> { service.getLongestWaitingChildAndHold(skip = 1, completion = it) }
        val child = (found as ServiceResponse.Success).result
        assertEquals("13951628", child.globalID)
        assertEquals("Rafi", child.firstName)
        // single() fails unless exactly one hold was placed.
        val hold = StandIn.server.events("hold").single()
        assertEquals("13951628", hold.get("Beneficiary_GlobalID").asString)
        assertEquals("E-Commerce Hold", hold.get("BeneficiaryState").asString)
        // The result carries the hold id from the server's hold, tying the child to that hold.
        assertEquals(hold.get("HoldID").asString, child.holdID)

        // A child on hold leaves the search: the second longest waiting is now the next one.
        val next = await<ServiceResponse<Availability>> { service.getLongestWaitingChildFromSearch(1, it) }
        assertEquals("14062739", (next as ServiceResponse.Success).result.globalID)
    }

    @Test
    fun aSearchPastTheLastChildFails() {
        // A skip of four goes past the last available child, and the search answers with a
        // failure.
        val found = await<ServiceResponse<Availability>> { service.getLongestWaitingChildFromSearch(4, it) }
        assertTrue(found is ServiceResponse.Failure)
    }
}
