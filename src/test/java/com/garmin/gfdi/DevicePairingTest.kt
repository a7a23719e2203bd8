package com.garmin.gfdi

import com.garmin.gfdi.auth.AuthDelegate
import com.garmin.gfdi.event.SystemEvent
import com.garmin.gfdi.protobuf.ProtobufDataHandler
import com.garmin.gfdi.settings.SetDeviceSettingsManager
import com.garmin.proto.generated.GDICore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.device.GolfDeviceStandIn

/** Pairing: the GFDI handshake over a byte link with the device, then a setting changed on the paired device. */
class DevicePairingTest {

    private class Host : HostConfiguration {
        override fun getFriendlyName() = "Phone"
        override fun getCustomerGUID() = "customer".toByteArray()
        override fun appDisplayName() = "Golf"
        override val appVersion = 760
        override fun supportedCapabilities(device: DeviceInfo) = setOf(3, 9)
        override fun getAuthDelegate(address: String): AuthDelegate? = null
        override fun createCustomLogger(address: String): GfdiCustomLogger? = null
        override fun createDataHandlers(device: DeviceInfo): List<GfdiDataHandler> = listOf(SetDeviceSettingsManager())
        override fun createProtobufHandlers(device: DeviceInfo): List<ProtobufDataHandler> = emptyList()
        override fun onCustomerGUIDMismatch(
            device: DeviceInfo,
            status: GDICore.FeatureCapabilitiesResponse.GuidStatus,
            guidMismatchHandler: GuidMismatchHandler,
        ) = Unit
    }

    @Test
    fun pairsWithTheDeviceAndChangesOneOfItsSettings() = runBlocking {
        val standIn = GolfDeviceStandIn(maxMessageSize = 375)
        val (input, output) = standIn.connect()

        val device = withTimeout(20_000) {
            GfdiDevice.create(input, output, "00:11:22:33:44:55", Host(), GfdiDevice.GuidMismatchCheck.NOTIFY_MISMATCH, GfdiConfig.DEFAULT)
        }
        assertEquals(standIn.unitId, device.deviceInfo.unitId)
        assertEquals("Golf device stand-in", device.deviceInfo.deviceName)
        assertEquals(setOf(5, 22), device.deviceInfo.configurationFlags)
        // The app's configuration: the host's capabilities and those of the connection's own handlers
        // (current time 71, connected devices 117), as a bit mask.
        val mask = standIn.hostConfiguration.await()
        val capabilities = (0 until mask.size * 8).filter { mask[it / 8].toInt() and (1 shl (it % 8)) != 0 }.toSet()
        assertEquals(setOf(3, 9, 71, 117), capabilities)
        assertEquals(listOf(SystemEvent.HANDSHAKE_COMPLETE.ordinal), standIn.systemEvents)

        val settings = device.getCapability(SetDeviceSettingsManager::class.java)!!
        settings.sendSettings(true, false, true, false, false)
        assertEquals(mapOf(6 to 1, 7 to 0, 8 to 1), standIn.settings)
        device.disconnect()
    }
}
