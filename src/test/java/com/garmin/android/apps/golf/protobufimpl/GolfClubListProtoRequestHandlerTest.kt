/*
 * Runs GolfClubListProtoRequestHandler end to end over a GFDI link to a GolfDeviceStandIn that
 * holds two clubs. Host registers the handler as the sole protobuf handler. GfdiDevice.create
 * brings the link up over the streams from standIn.connect. The handler's reply callback completes
 * a CompletableDeferred that the test awaits. The clubs that come back must equal the device's,
 * field for field.
 */
package com.garmin.android.apps.golf.protobufimpl

import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.GfdiConfig
import com.garmin.gfdi.GfdiCustomLogger
import com.garmin.gfdi.GfdiDataHandler
import com.garmin.gfdi.GfdiDevice
import com.garmin.gfdi.GuidMismatchHandler
import com.garmin.gfdi.HostConfiguration
import com.garmin.gfdi.auth.AuthDelegate
import com.garmin.gfdi.protobuf.ProtobufDataHandler
import com.garmin.proto.generated.GDICore
import com.garmin.proto.generated.GDIInternationalGolf.GolfClubInfo
import com.garmin.proto.generated.GDIInternationalGolf.GolfClubListResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import standin.device.GolfDeviceStandIn

/** The golf club list: the app's request goes to the device as protobuf over GFDI and the device's clubs come back. */
class GolfClubListProtoRequestHandlerTest {

    /**
     * Supplies no auth delegate, no logger and no GFDI data handlers, and makes the handler under
     * test the only protobuf handler, so the device's protobuf replies reach it.
     */
    private class Host(val handler: GolfClubListProtoRequestHandler) : HostConfiguration {
        override fun getFriendlyName() = "Phone"
        override fun getCustomerGUID() = "customer".toByteArray()
        override fun appDisplayName() = "Golf"
        override val appVersion = 760
        override fun supportedCapabilities(device: DeviceInfo) = setOf(3)
        override fun getAuthDelegate(address: String): AuthDelegate? = null
        override fun createCustomLogger(address: String): GfdiCustomLogger? = null
        override fun createDataHandlers(device: DeviceInfo): List<GfdiDataHandler> = emptyList()
        override fun createProtobufHandlers(device: DeviceInfo): List<ProtobufDataHandler> = listOf(handler)
        override fun onCustomerGUIDMismatch(
            device: DeviceInfo,
            status: GDICore.FeatureCapabilitiesResponse.GuidStatus,
            guidMismatchHandler: GuidMismatchHandler,
        ) = Unit
    }

    @Test
    fun clubListComesBackFromTheDevice() = runBlocking {
        val standIn = GolfDeviceStandIn(maxMessageSize = 64)
        // Sets every field the assertions look at. The second club sets only type and lower id,
        // which leaves its optional UUID unset.
        standIn.clubs += GolfClubInfo.newBuilder().setClubType(3).setClubIdLower(5).setClubIdUpper(1)
            .setCt1Uuid("tag-1").setLastPosnLat(38.85).setLastPosnLon(-94.8).setHoleNumber(7).build()
        standIn.clubs += GolfClubInfo.newBuilder().setClubType(12).setClubIdLower(6).build()
        val (input, output) = standIn.connect()
        val handler = GolfClubListProtoRequestHandler()
        // The 20-second withTimeout bounds the wait for the connection to come up.
        val device = withTimeout(20_000) {
            GfdiDevice.create(input, output, "00:11:22:33:44:55", Host(handler), GfdiDevice.GuidMismatchCheck.NOTIFY_MISMATCH, GfdiConfig.DEFAULT)
        }
        val answer = CompletableDeferred<GolfClubListResponse?>()
        handler.sendGolfClubListRequest { answer.complete(it) }
        // A null response fails here through the !! operator.
        val clubs = withTimeout(20_000) { answer.await() }!!.clubListList

        // Protobuf messages compare by content, so this checks that every field set above survived
        // the round trip, in order.
        assertEquals(standIn.clubs, clubs)
        assertEquals("tag-1", clubs[0].ct1Uuid)
        // The unset UUID must come back unset, not as an empty string.
        assertEquals(false, clubs[1].hasCt1Uuid())
        device.disconnect()
    }
}
