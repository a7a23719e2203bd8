package com.garmin.android.apps.golf.ui.fragments.devices

import com.garmin.android.apps.golf.biz.operations.GetDeviceDTOOperation
import com.garmin.android.library.connectdatabase.GCMCacheManager
import com.garmin.android.library.connectdatabase.dao.DeviceDAO
import com.garmin.device.pairing.devices.DeviceDTO
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.sharing.management.dtos.SharedDeviceInfo
import com.garmin.gfdi.DeviceInfo
import okhttp3.OkHttpClient

/**
 * Device sharing with Garmin Connect: the registered devices of the account and the shared devices
 * on the phone. Written from its callers; holds the members they use.
 */
object DeviceSharingUtil {

    /** The signed-in Connect client that the device sharing calls go through; null before sign-in. */
    @Volatile
    var httpClient: OkHttpClient? = null
        private set

    /** Takes the Connect client built at sign-in for the device sharing calls. */
    @JvmStatic
    fun initNetworkConfig(httpClient: OkHttpClient) {
        this.httpClient = httpClient
    }

    /*
     * Sort keys of the device lists (registered and shared devices): first the product's display
     * name, the key the device setup list sorts by (HighlightedDevicesActivity), then the device's
     * own display name for devices of the same product.
     */
    @JvmStatic
    fun devicePrimarySortKey(device: DeviceDTO): String? = device.productDisplayName

    @JvmStatic
    fun deviceSecondarySortKey(device: DeviceDTO): String? = device.displayName

    @JvmStatic
    fun sharedDevicePrimarySortKey(device: SharedDeviceInfo): String = device.productDisplayName

    @JvmStatic
    fun sharedDeviceSecondarySortKey(device: SharedDeviceInfo): String = device.displayName

    /**
     * Whether the stored device [unitId] is golf live scoring capable: the golfLiveScoringCapable
     * of its product in the cached Garmin device list (as
     * GetDeviceDTOOperation finds it by product number and sku). False when the device, the cached
     * list or its product entry is missing.
     */
    @JvmStatic
    fun isRegisteredDeviceLiveScoringCapable(unitId: Long): Boolean {
        val record = DeviceDAO.getInstance().selectQuery.byUnitIdAndApplicationKey(unitId, null) ?: return false
        val productNumber = record.productNumber ?: return false
        val cachedDevices = GCMCacheManager.getInstance().getAllDevicesCache()?.getOrNull(1)
        if (cachedDevices.isNullOrEmpty()) return false
        return runCatching { GetDeviceDTOOperation.findDeviceDTO(cachedDevices, productNumber, record.sku) }
            .getOrNull()?.golfLiveScoringCapable ?: false
    }

    /**
     * The paired devices stored on the phone, as the transfer library takes them: one entry per
     * paired unit whose connection (1 - BLE, 2 - BT Classic) has a MAC address and whose product
     * number is a number. A missing or non-numeric software version becomes 0.
     */
    @JvmStatic
    fun getPairedDevices(): List<DeviceInfo> =
        DeviceDAO.getInstance().selectQuery.retrieveAllPaired().orEmpty().mapNotNull { record ->
            // An aggregate record (a unit paired over both transports) answers 0; its per-transport
            // getters hold the addresses.
            val connectionType = if (record.isAggregate) (if (record.bleMacAddress != null) 1 else 2) else record.connectionType
            val macAddress = when (connectionType) {
                1 -> record.bleMacAddress
                2 -> record.btcMacAddress
                else -> null
            }
            val productNumber = record.productNumber.toIntOrNull()
            if (macAddress.isNullOrEmpty() || productNumber == null) {
                null
            } else {
                DeviceInfoDTO(
                    unitId = record.unitID,
                    productNumber = productNumber,
                    macAddress = macAddress,
                    deviceName = record.displayName ?: record.productDisplayName,
                    softwareVersion = record.softwareVersion?.toIntOrNull() ?: 0,
                    connectionType = connectionType,
                )
            }
        }
}
