/*
 * Fetches the gifts catalog through GiftService and checks the parsed gifts and the rows the
 * service stores. emptyCache runs before each test, so the answer cannot come from rows left by an
 * earlier run.
 */
package com.elnebex.compassionappservices.gift

import com.elnebex.compassion.StandIn
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassionappservices.ServiceCalls.await
import com.elnebex.compassionappservices.ServiceCalls.emptyCache
import com.elnebex.compassionappservices.ServiceCalls.offMain
import com.elnebex.compassionappservices.helpers.DBHelper
import com.elnebex.compassionappservices.helpers.ServiceResponse
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The gifts catalog from the CMS, cached. */
@RunWith(RobolectricTestRunner::class)
class GiftServiceTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun setUp() {
            StandIn.start()
        }
    }

    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun freshInstall() {
        emptyCache(app)
    }

    @Test
    fun theGiftsCatalogIsFetchedAndCached() {
        val answer = await<ServiceResponse<List<Gift>>> { GiftService(app, AppDrivers.queue).getAll(it) }
        val gifts = (answer as ServiceResponse.Success).result
        assertEquals(listOf("Birthday Gift", "Family Gift", "Christmas Gift"), gifts.map { it.name })
        assertEquals(StandIn.server.url + "/m/additional-giving.htm", gifts[0].link)
        // Room refuses queries on the main thread, so the DAO read goes through offMain. Three
        // rows means every fetched gift was stored.
        assertEquals(3, offMain { DBHelper.getInstance(app)!!.giftDao().getAll() }.size)
    }
}
