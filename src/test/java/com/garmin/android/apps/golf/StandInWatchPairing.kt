package com.garmin.android.apps.golf

import android.bluetooth.BluetoothManager
import android.content.Context
import com.garmin.android.apps.golf.ui.activities.StandInWatchLink
import com.garmin.android.deviceinterface.Gdi
import com.garmin.android.gfdi.configuration.Configuration
import com.garmin.device.pairing.sharing.SharedDeviceDAODelegate
import com.garmin.device.sharing.management.dtos.SharedDeviceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows
import standin.device.GolfDeviceStandIn

/**
 * The stand-in watch paired with the started app as a Bluetooth pairing leaves a watch: the phone's Bluetooth on, the
 * watch linked over its byte link (StandInWatchLink), and stored on the phone through the app's own device store with
 * the capabilities it stated in its configuration.
 */
object StandInWatchPairing {

    /** A watch that keeps real-time settings: it states capability 92 (REALTIME_SETTINGS) besides its own. */
    @JvmStatic
    fun watch() = GolfDeviceStandIn(maxMessageSize = 375, capabilities = setOf(5, 22, 92))

    @JvmStatic
    fun pair(context: Context, watch: GolfDeviceStandIn) {
        val bluetooth = context.getSystemService(BluetoothManager::class.java).adapter
        Shadows.shadowOf(bluetooth).setEnabled(true)
        StandInWatchLink.link(context, watch)
        val flags = Gdi.getInstance(context).getDeviceProfile(StandInWatchLink.MAC_ADDRESS)!!.configurationFlags
        val device = SharedDeviceInfo.Builder().apply {
            unitID = watch.unitId
            displayName = "Golf device stand-in"
            partNumber = "006-B4000-00"
            productDisplayName = "Golf device stand-in"
            productNumber = "4000"
            macAddress = StandInWatchLink.MAC_ADDRESS
            connectionType = 1
        }.configureCapabilities(Configuration(flags).capabilityFlags).build()
        // Off the main thread, as the app writes it.
        runBlocking(Dispatchers.IO) { SharedDeviceDAODelegate().updateDevice(device, false) }
    }
}
