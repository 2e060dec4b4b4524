/*
 * Fetches region content for one church partner ID through RegionService's suspending getAll. It
 * checks the parsed items, the conversion of CMS list marks and the rows cached under that ID. The
 * second test seeds a cached item the CMS no longer has and waits for a background refetch to
 * remove it. It also parses an item with only a name. Each test starts from emptyCache.
 */
package com.elnebex.compassionappservices.region

import com.elnebex.compassion.StandIn
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassionappservices.ServiceCalls.await
import com.elnebex.compassionappservices.ServiceCalls.emptyCache
import com.elnebex.compassionappservices.ServiceCalls.offMain
import com.elnebex.compassionappservices.helpers.DBHelper
import com.elnebex.compassionappservices.helpers.ServiceResponse
import java.util.Date
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A church partner's region content from the CMS, cached per church partner. */
@RunWith(RobolectricTestRunner::class)
class RegionServiceTest {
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
    fun regionContentIsFetchedAndCachedForItsChurchPartner() {
        val service = RegionService(app, AppDrivers.queue)
        // getAll suspends and reads the cache first, which Room allows only off the main thread.
        val answer = await<ServiceResponse<List<RegionContent>>> { completion ->
            thread { runBlocking { service.getAll("KE0834", completion) } }
        }
        val items = (answer as ServiceResponse.Success).result
        assertEquals(listOf("Water", "School"), items.map { it.name })
        // The CMS's "*   " list marks become bullets.
        assertEquals("Families walk far for water.\n\u2022   Wells\n\u2022   Rain tanks", items[0].text)
        // Every cached row is tagged with the church partner ID passed to getAll.
        assertEquals(listOf("KE0834", "KE0834"), offMain { DBHelper.getInstance(app)!!.regionContentDao().getAll() }.map { it.churchPartnerId })
    }

    @Test
    fun aRefetchDropsItemsTheCmsNoLongerHasAndItemsMayLackImageAndText() {
        // Only the DAO is obtained here; its queries still go through offMain.
        val dao = DBHelper.getInstance(app)!!.regionContentDao()
        // An item cached long ago that the CMS has since removed.
        offMain { dao.insert(RegionContent("KE0834", null, "Health", null, Date(0))) }
        val service = RegionService(app, AppDrivers.queue)
        // Started with an empty completion; the test polls the database instead of waiting for the
        // callback.
        thread { runBlocking { service.getAll("KE0834") {} } }
        // Waits until the cached names are exactly Water and School, so the seeded Health row must
        // be deleted, not merely joined by new rows.
        StandIn.waitUntil { offMain { dao.getAll("KE0834") }.map { it.name }.toSet() == setOf("Water", "School") }

        // An item with only a name parses, and its missing image and text come out null, not empty
        // strings.
        val bare = RegionContent.parseRegionItem("KE0834", JSONObject("""{"name": "Health"}"""))
        assertNull(bare.image)
        assertNull(bare.text)
    }
}
