/*
 * Logs in through SupporterLoginService with credentials the server accepts, checks the Supporter
 * fields parsed from the answer, then calls login with null credentials and expects the same
 * supporter back. A wrong password must give a Failure. emptyCache runs before each test, so the
 * null-credential login can only succeed from what the first login stored in that same test.
 */
package com.elnebex.compassionappservices.supporter.login

import com.elnebex.compassion.StandIn
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassionappservices.ServiceCalls.await
import com.elnebex.compassionappservices.ServiceCalls.emptyCache
import com.elnebex.compassionappservices.helpers.ServiceResponse
import com.elnebex.compassionappservices.supporter.Supporter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The legacy summary login, with the supporter then served from the cache; wrong credentials fail. */
@RunWith(RobolectricTestRunner::class)
class SupporterLoginServiceTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun setUp() {
            StandIn.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun freshInstall() {
        emptyCache(app)
    }

    @Test
    fun legacyLoginGivesTheSupporterSummaryAndKeepsIt() {
        val service = SupporterLoginService(app, AppDrivers.queue)
        val answer = await<ServiceResponse<Supporter>> { service.login("gmiller", "OldSite#1", it) }
        // The cast fails the test if login answered with a Failure.
        val supporter = (answer as ServiceResponse.Success).result
        assertEquals("SUP-1001", supporter.globalId)
        assertEquals("0016A00000GRACE1AA", supporter.internalId)
        assertEquals("grace.miller@example.org", supporter.email)
        assertEquals("Active", supporter.status)

        // Without credentials, the supporter comes from the cache.
        val cached = await<ServiceResponse<Supporter>> { service.login(null, null, it) }
        // A matching globalId shows that the cached record is the one the first login stored.
        assertEquals("SUP-1001", (cached as ServiceResponse.Success).result.globalId)
    }

    @Test
    fun aWrongPasswordFails() {
        val answer = await<ServiceResponse<Supporter>> { SupporterLoginService(app, AppDrivers.queue).login("gmiller", "wrong", it) }
        assertTrue(answer is ServiceResponse.Failure)
    }
}
