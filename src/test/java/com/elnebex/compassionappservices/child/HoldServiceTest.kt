/*
 * Places a consignment hold through HoldService and checks both the returned Hold and the request
 * the server recorded under "hold". It then asks for the same hold again and expects a Failure
 * with nothing new recorded. StandIn.reset runs before each test, and the single() and size checks
 * rely on it.
 */
package com.elnebex.compassionappservices.child

import com.elnebex.compassion.StandIn
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassionappservices.ServiceCalls.await
import com.elnebex.compassionappservices.child.hold.Hold
import com.elnebex.compassionappservices.child.hold.HoldService
import com.elnebex.compassionappservices.helpers.HoldType
import com.elnebex.compassionappservices.helpers.ServiceResponse
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A hold on a child, against the stand-in server; a child already on hold is refused. */
@RunWith(RobolectricTestRunner::class)
class HoldServiceTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun setUp() {
            StandIn.start()
        }
    }

    @Before
    fun resetServer() {
        StandIn.reset()
    }

    @Test
    fun aHoldIsPlacedForSixtyHoursAndASecondIsRefused() {
        val service = HoldService(RuntimeEnvironment.getApplication(), AppDrivers.queue)
        // await passes its callback in as completion and returns whatever that callback receives.
        val placed = await<ServiceResponse<Hold>> { service.createBeneficiaryHold("15173840", HoldType.CONSIGNMENT, completion = it) }
        // The cast throws if the service answered with a Failure, which fails the test.
        val hold = (placed as ServiceResponse.Success).result
        assertEquals("15173840", hold.globalID)
        assertEquals(2000, hold.code)
        val sent = StandIn.server.events("hold").single()
        assertEquals(hold.holdID, sent.get("HoldID").asString)
        assertEquals("Consignment Hold", sent.get("BeneficiaryState").asString)
        assertEquals("US", sent.get("GlobalPartner_ID").asString)
        // Whole minutes from now to the recorded end, divided by 60. An end 59 h 58 min away gives
        // 3598 / 60 ≈ 59.97, which is inside the 0.1 tolerance; counting whole hours would
        // truncate that to 59.
        val hours = Duration.between(Instant.now(), OffsetDateTime.parse(sent.get("HoldEndDate").asString).toInstant()).toMinutes() / 60.0
        assertEquals(60.0, hours, 0.1)

        val again = await<ServiceResponse<Hold>> { service.createBeneficiaryHold("15173840", HoldType.CONSIGNMENT, completion = it) }
        assertTrue(again is ServiceResponse.Failure)
        // Still one, so the refused second hold was never recorded.
        assertEquals(1, StandIn.server.events("hold").size)
    }
}
