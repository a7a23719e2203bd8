/*
 * Runs a toggle change end to end over a GFDI connection. GolfDeviceStandIn.connect gives an input
 * and an output stream, and GfdiDevice.create opens the link on them with Host as its
 * configuration. The link then starts SettingsFeature, its only protobuf handler, which registers
 * the real-time settings extensions and hands over the connection's messenger through a
 * CompletableDeferred. The test awaits that messenger, builds DeviceServiceCalls on it and sends
 * the change with getRealtimeSettingsRequestService. It then checks the SUCCESS reply and the
 * composition id and toggle value the device recorded for row 12.
 */
package com.garmin.realtimesettings.app.datahandler.servicecalls.base

import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.GfdiConfig
import com.garmin.gfdi.GfdiCustomLogger
import com.garmin.gfdi.GfdiDataHandler
import com.garmin.gfdi.GfdiDevice
import com.garmin.gfdi.GuidMismatchHandler
import com.garmin.gfdi.HostConfiguration
import com.garmin.gfdi.auth.AuthDelegate
import com.garmin.gfdi.protobuf.ProtobufDataHandler
import com.garmin.gfdi.protobuf.ProtobufMessenger
import com.garmin.proto.generated.GDICore
import com.garmin.proto.generated.GDIRealtimeSettingsExtension
import com.garmin.proto.generated.GDIRealtimeSettingsProto.RealtimeSettingsService
import com.garmin.proto.generated.GDIRealtimeSettingsProto.ResponseStatus
import com.garmin.proto.generated.GDIRealtimeSettingsProto.SettingsChangeRequest
import com.garmin.proto.generated.GDIRealtimeSettingsProto.ToggleChange
import com.google.protobuf.ExtensionRegistryLite
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.device.GolfDeviceStandIn

/**
 * A setting changed through the real-time settings service calls travels as protobuf over the GFDI link (the app's
 * ProtobufHandler) to the device, which applies it and answers.
 */
class SettingChangeOverGfdiTest {

    /** The settings feature's end of the connection: it takes the connection's protobuf messenger. */
    private class SettingsFeature : ProtobufDataHandler {
        /**
         * Completed in start; awaiting it makes the test wait until the connection has handed its
         * messenger over.
         */
        val messenger = CompletableDeferred<ProtobufMessenger>()
        override val configuration: Set<Int> = emptySet()
        override fun start(deviceInfo: DeviceInfo, messenger: ProtobufMessenger, extensionRegistry: ExtensionRegistryLite) {
            // Registering the extensions in the connection's registry lets the
            // realtimeSettingsService extension in incoming Smart messages be parsed as such
            // rather than kept as unknown fields.
            GDIRealtimeSettingsExtension.registerAllExtensions(extensionRegistry)
            this.messenger.complete(messenger)
        }
        override fun close(connectionId: String) = Unit
    }

    /**
     * Supplies the phone-side identity and handlers for the link; it gives no auth delegate,
     * custom logger or plain GFDI data handlers, and SettingsFeature is the one protobuf handler
     * it returns.
     */
    private class Host(val feature: SettingsFeature) : HostConfiguration {
        override fun getFriendlyName() = "Phone"
        override fun getCustomerGUID() = "customer".toByteArray()
        override fun appDisplayName() = "Golf"
        override val appVersion = 760
        override fun supportedCapabilities(device: DeviceInfo) = setOf(3)
        override fun getAuthDelegate(address: String): AuthDelegate? = null
        override fun createCustomLogger(address: String): GfdiCustomLogger? = null
        override fun createDataHandlers(device: DeviceInfo): List<GfdiDataHandler> = emptyList()
        override fun createProtobufHandlers(device: DeviceInfo): List<ProtobufDataHandler> = listOf(feature)
        /**
         * Does nothing when the link reports a customer GUID mismatch.
         */
        override fun onCustomerGUIDMismatch(
            device: DeviceInfo,
            status: GDICore.FeatureCapabilitiesResponse.GuidStatus,
            guidMismatchHandler: GuidMismatchHandler,
        ) = Unit
    }

    /**
     * DeviceServiceCalls with no overrides, so the request path runs as the base class defines it.
     */
    private class Calls(messenger: ProtobufMessenger) : DeviceServiceCalls(messenger)

    @Test
    fun toggledSettingReachesTheDevice() = runBlocking {
        val standIn = GolfDeviceStandIn(maxMessageSize = 375)
        val (input, output) = standIn.connect()
        val feature = SettingsFeature()
        /**
         * Creation suspends until the link is set up; the 20-second limit makes a stuck set-up
         * fail the test instead of hanging it.
         */
        val device = withTimeout(20_000) {
            GfdiDevice.create(input, output, "00:11:22:33:44:55", Host(feature), GfdiDevice.GuidMismatchCheck.NOTIFY_MISMATCH, GfdiConfig.DEFAULT)
        }
        val change = RealtimeSettingsService.newBuilder().setSettingsChangeRequest(
            SettingsChangeRequest.newBuilder().setCompositionId(4).setRowId(12)
                .setToggleChange(ToggleChange.newBuilder().setNewToggleValue(true))
        )
        /**
         * Waits for the messenger first, because SettingsFeature only receives it when the link
         * starts its protobuf handlers; then it sends the change and waits for the device's reply,
         * all under the same 20-second limit.
         */
        val answer = withTimeout(20_000) { Calls(feature.messenger.await()).getRealtimeSettingsRequestService(change) }

        assertEquals(ResponseStatus.SUCCESS, answer!!.settingsChangeResponse.status)
        /**
         * The device keeps the received request by row id, so row 12 must hold the toggle value
         * true and composition 4 from the change built above.
         */
        assertTrue(standIn.realtimeSettings[12]!!.toggleChange.newToggleValue)
        assertEquals(4, standIn.realtimeSettings[12]!!.compositionId)
        /**
         * Disconnects, so the link opened in this test is closed before the test ends.
         */
        device.disconnect()
    }
}
