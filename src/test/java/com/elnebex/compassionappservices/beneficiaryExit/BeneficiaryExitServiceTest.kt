/*
 * Checks that a supporter with no exited children gets an empty list from BeneficiaryExitService
 * on two calls in a row, and the test name says the second comes from the cache. It also checks
 * the sponsorship driver's exited-beneficiary call, which ends in the same empty result. Each call
 * is awaited through ServiceCalls.await.
 */
package com.elnebex.compassionappservices.beneficiaryExit

import com.elnebex.compassion.StandIn
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassionappservices.ServiceCalls.await
import com.elnebex.compassionappservices.helpers.ServiceResponse
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The exits of a supporter's children, fetched and cached. */
@RunWith(RobolectricTestRunner::class)
class BeneficiaryExitServiceTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun setUp() {
            StandIn.start()
        }
    }

    @Test
    fun aSupporterWithoutExitsHasNoneAlsoOnceTheyComeFromTheCache() {
        val daniel = StandIn.supporters().first { it.get("email").asString == "daniel.okafor@example.org" }
        // The service calls need a signed-in supporter's session.
        StandIn.signInIntent(daniel.get("email").asString, daniel.get("password").asString)
        val service = BeneficiaryExitService(RuntimeEnvironment.getApplication(), AppDrivers.queue)
        val none = emptyList<BeneficiaryExit>()
        // Two identical calls; the second is expected to be answered from what the first one
        // stored, and it must stay an empty list.
        repeat(2) {
            val exits = await<ServiceResponse<List<BeneficiaryExit>>> {
                service.getAllBeneficiaryExit(daniel.get("internalId").asString, it)
            }
            // The cast throws if the response is a failure, which fails the test with that
            // response's class.
            assertEquals(none, (exits as ServiceResponse.Success).result)
        }
        val withCommitments = await<ServiceResponse<List<BeneficiaryExit>>> {
            AppDrivers.sponsorshipDriver.getExitedBeneficiary(it)
        }
        assertEquals(none, (withCommitments as ServiceResponse.Success).result)
    }
}
