/*
 * Each test first places a consignment hold through HoldService, so the release calls carry a hold
 * ID the server issued. It then checks what the server recorded under "release" or "packet".
 * PacketService and DeconsignService both release holds from Packet values. T2SCardService is
 * checked twice: its construction must fail without the Azure key, and once the key is added it
 * must send the packet code. Two tests change keys in the shared ConnectionKeyManager.
 */
package com.elnebex.compassionappservices.packet

import com.elnebex.compassion.StandIn
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassionappservices.ServiceCalls.await
import com.elnebex.compassionappservices.apiClient.AzureApiClient
import com.elnebex.compassionappservices.apiClient.UsConnectApiClient
import com.elnebex.compassionappservices.child.hold.Hold
import com.elnebex.compassionappservices.child.hold.HoldService
import com.elnebex.compassionappservices.connectionmanager.ConnectionKeyManager
import com.elnebex.compassionappservices.connectionmanager.DeconsignService
import com.elnebex.compassionappservices.helpers.HoldType
import com.elnebex.compassionappservices.helpers.ServiceResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Releasing consignment holds (PacketService through US Connect, DeconsignService through its
 * own host) and processing a packet (T2SCardService), against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class HoldReleaseAndPacketTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun setUp() {
            StandIn.start()
        }
    }

    @Before
    fun resetServer() {
        // The single() and isEmpty() checks below count only this test's events, so they rely on
        // this reset.
        StandIn.reset()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Wraps the issued holdID and the given local ID into a Packet. The cast and !! fail the test
     * if the hold was refused or came back without an ID.
     */
    private fun consignmentHoldOn(globalId: String, localId: String): Packet {
        val placed = await<ServiceResponse<Hold>> { HoldService(app, AppDrivers.queue).createBeneficiaryHold(globalId, HoldType.CONSIGNMENT, completion = it) }
        return Packet(globalId = globalId, holdId = (placed as ServiceResponse.Success).result.holdID!!, localId = localId)
    }

    @Test
    fun aPacketListReleasesItsHolds() {
        val packet = consignmentHoldOn("12840517", "RW0244-0702")
        val released = await<ServiceResponse<Unit>> { PacketService(app, AppDrivers.queue).deletePacketList(listOf(packet), it) }
        assertTrue(released is ServiceResponse.Success)
        val sent = StandIn.server.events("release").single()
        // The recorded release carries the server-issued hold ID and the Packet's local ID.
        assertEquals(packet.holdId, sent.get("BeneficiaryHoldId").asString)
        assertEquals("RW0244-0702", sent.get("BeneficiaryLocalId").asString)
    }

    @Test
    fun aPacketListWithAKeyTheServerRefusesFails() {
        val packet = consignmentHoldOn("12840517", "RW0244-0702")
        // Puts a key the server refuses under the US Connect key name. override = true is needed
        // for it to take the place of the working key, as the Failure below requires.
        ConnectionKeyManager.shared.addKey(UsConnectApiClient.apiKeyName, "not-the-key", 1, override = true)
        val released = await<ServiceResponse<Unit>> { PacketService(app, AppDrivers.queue).deletePacketList(listOf(packet), it) }
        assertTrue(released is ServiceResponse.Failure)
        // No release was recorded, so the refused key stopped the call before any hold was
        // released.
        assertTrue(StandIn.server.events("release").isEmpty())
    }

    @Test
    fun deconsignReleasesAConsignmentHold() {
        val packet = consignmentHoldOn("13951628", "BD0318-0415")
        // DeconsignService takes the packets wrapped in a RequestList rather than a plain list.
        val released = await<ServiceResponse<Unit>> { DeconsignService(app, AppDrivers.queue).releaseConsignmentHold(RequestList(listOf(packet)), it) }
        assertTrue(released is ServiceResponse.Success)
        assertEquals(packet.holdId, StandIn.server.events("release").single().get("BeneficiaryHoldId").asString)
    }

    @Test
    fun aPacketIsProcessedOnceTheAzureKeyIsThere() {
        ConnectionKeyManager.shared.removeKey(AzureApiClient.apiKeyName)
        // Constructing the service is what throws, so the Azure key must exist before
        // T2SCardService is created, not only before postT2S.
        assertThrows(Exception::class.java) { T2SCardService(app, AppDrivers.queue) }

        ConnectionKeyManager.shared.addKey(AzureApiClient.apiKeyName, "azure-key", 1, override = true)
        // A new instance is built after the key is added, because the first construction never
        // produced one.
        val processed = await<ServiceResponse<String>> { T2SCardService(app, AppDrivers.queue).postT2S("PKT-2024-0042", it) }
        // The success result echoes the packet code, and the server recorded that same code
        // exactly once.
        assertEquals("PKT-2024-0042", (processed as ServiceResponse.Success).result)
        assertEquals("PKT-2024-0042", StandIn.server.events("packet").single().get("packetCode").asString)
    }
}
