package com.garmin.android.apps.golf.ui.activities

import android.content.Context
import com.garmin.android.apps.golf.util.GolfServiceCompat
import com.garmin.android.deviceinterface.Gdi
import com.garmin.android.deviceinterface.HandshakeBroadcaster
import com.garmin.android.multilink.MultiLinkServiceSubscriber
import com.garmin.device.multilink.MultiLinkCommunicator
import com.garmin.device.multilink.MultiLinkConstants
import com.garmin.android.gfdi.framework.DeviceManager
import com.garmin.android.library.connectdatabase.dao.DeviceDAO
import com.garmin.gfdi.GfdiConfig
import com.garmin.gfdi.GfdiDevice
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import standin.device.GolfDeviceStandIn
import kotlin.concurrent.thread

/**
 * The stand-in watch linked to the started app as a Bluetooth connect links a watch: the GFDI connection on its byte
 * link with the app's own host configuration, then the connection handed to the watch's device manager.
 */
object StandInWatchLink {
    const val MAC_ADDRESS = "00:11:22:33:44:55"

    @JvmStatic
    @JvmOverloads
    fun link(context: Context, watch: GolfDeviceStandIn, connectionType: Int = 2): DeviceManager = runBlocking {
        val (input, output) = watch.connect()
        val device = withTimeout(20_000) {
            GfdiDevice.create(input, output, MAC_ADDRESS, GolfServiceCompat.getGdi(context).golfHostConfiguration!!,
                GfdiDevice.GuidMismatchCheck.NOTIFY_MISMATCH, GfdiConfig.DEFAULT)
        }
        DeviceManager.register(context, MAC_ADDRESS, connectionType).also { it.setGfdiDevice(device) }
    }

    /**
     * As the BLE connect that the app asked for links the advertising watch (GfdiServiceSubscriber): the GFDI
     * connection handed to its device manager, then the handshake told complete to the connection's listeners.
     */
    @JvmStatic
    fun connect(context: Context, watch: GolfDeviceStandIn): DeviceManager = link(context, watch, 1).also {
        HandshakeBroadcaster.notifyHandshakeCompleted(it.profile!!)
    }

    /**
     * As the BLE connect hands the watch's Multi-Link GATT service to the app's Multi-Link subscriber: its client reads
     * the watch's Multi-Link info and then stands as the watch's capability (for the transport pipe).
     */
    @JvmStatic
    fun linkMultiLink(context: Context, watch: GolfDeviceStandIn): MultiLinkCommunicator {
        val gatt = watch.multiLink(MAC_ADDRESS)
        val subscriber = MultiLinkServiceSubscriber(context, Gdi.clientConfiguration, gatt)
        subscriber.initialize(MultiLinkConstants.SERVICE_UUID, gatt.getCharacteristics(MultiLinkConstants.SERVICE_UUID).toTypedArray())
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            val communicator = Gdi.requireInstance().getCapability(MAC_ADDRESS, MultiLinkCommunicator::class.java)
            if (communicator != null && communicator === subscriber.communicator) return communicator
            Thread.sleep(50)
        }
        throw AssertionError("the watch's Multi-Link service never came up")
    }

    /**
     * Stores Pat's launch monitor of the unit and product number on the phone, as its pairing leaves it (off the main
     * thread, as the app writes it).
     */
    @JvmStatic
    fun saveLaunchMonitor(unitId: Long, productNumber: String) = thread {
        DeviceDAO.getInstance().saveQuery.saveGcDevice("006-B$productNumber-00", productNumber, unitId, null,
            "", true, null, null, null, "Launch monitor", "Pat's launch monitor", "GOLF", false, true, null,
            MAC_ADDRESS, 2,
            null, null, null, HashMap(), null, 0, emptyList())
    }.join()
}
