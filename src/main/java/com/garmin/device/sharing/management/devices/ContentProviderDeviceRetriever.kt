package com.garmin.device.sharing.management.devices

import android.content.Context
import android.database.Cursor
import android.net.Uri

import androidx.annotation.WorkerThread

import com.garmin.device.sharing.management.SharedDevicesConstants
import com.garmin.device.sharing.management.dtos.ConnectionInfoDto
import com.garmin.device.sharing.management.dtos.SharedDeviceInfo
import com.garmin.device.sharing.management.util.ExcludeFromJacocoGeneratedReport

import org.slf4j.LoggerFactory

@ExcludeFromJacocoGeneratedReport
class ContentProviderDeviceRetriever(private val context: Context) : IRemoteDevicesDelegate {
    private val logger by lazy {
        LoggerFactory.getLogger(
            SharedDevicesConstants.createLoggerName(
                "ContentProviderRetriever"
            )
        )
    }

    /**
     * Utility function to comma delimit the supplied [supportedProducts]
     *
     * @param supportedProducts
     * @return
     */
    private fun getCommaDelimited(supportedProducts: Collection<String>): String {
        // Every product gets a trailing comma, including the last: ["a", "b"] gives "a,b,".
        val sb = java.lang.StringBuilder()
        supportedProducts.forEach { product ->
            sb.append(product).append(",")
        }
        return sb.toString()
    }

    /**
     * Returns a list of devices from the cursor instance supplied by [cursor].
     *
     * @param cursor The Cursor object instance containing device data retrieved from the Garmin Connect Mobile application.
     * @param connectionTypes The Desired connection types to filter on
     * @return A List of device descriptions on valid device data retrieved from the cursor.
     */
    private fun loopCursor(
        cursor: Cursor,
        connectionTypes: Collection<Int>,
    ): MutableList<SharedDeviceInfo> {
        // cursor.count is an upper bound, since rows can be skipped below.
        val devices = ArrayList<SharedDeviceInfo>(cursor.count)
        // Columns: 0 unit id, 1 part number, 2 product number, 3 software version, 4 image URL,
        // 5 display name, 6 product display name, 7 MAC address, 8 connection type,
        // 9-11 Garmin auth values, 12 capabilities, 13 application key
        while (cursor.moveToNext()) {
            val macAddress: String = cursor.getString(7)
            val productDisplayName: String = cursor.getString(6)
            val unitId = cursor.getLong(0)
            // An empty MAC address marks an unpaired device, and the row is dropped.
            if (macAddress.isEmpty()) {
                // GCM returns all devices in the list, downstream logic expects only paired devices
                logger.warn(
                    "loopCursor: skipping unpaired unitID [${unitId}], productDisplayName [${productDisplayName}]"
                )
                continue
            }
            val builder = SharedDeviceInfo.Builder()
            builder.unitID = unitId
            builder.macAddress = macAddress
            builder.productDisplayName = productDisplayName
            builder.partNumber = cursor.getString(1)
            builder.productNumber = cursor.getString(2)
            builder.softwareVersion = cursor.getString(3)
            builder.imageURL = cursor.getString(4)
            builder.displayName = cursor.getString(5)
            // 1 for BLE, 2 otherwise
            val connType = if ("ble" == cursor.getString(8)) {
                1
            } else {
                2
            }
            // Rows whose type is not requested are dropped, and the partly filled builder is
            // discarded.
            if (!connectionTypes.contains(connType)) {
                logger.warn(
                    "loopCursor: skipping non-queried connection type [${connType}]," +
                            " unitID [${unitId}], productDisplayName [${productDisplayName}]"
                )
                continue
            }
            builder.connectionType = connType
            builder.configureGarminAuth(
                cursor.getString(9),
                cursor.getString(10),
                cursor.getString(11)
            )
            builder.configureCapabilities(
                cursor.getString(12)
            )
            builder.applicationKey = cursor.getString(13)

            val deviceInfo = builder.build()

            devices.add(deviceInfo)
            logger.debug("loopCursor:\n$deviceInfo")
        }
        return devices
    }

    /**
     * Returns a set of devices registered to the account retrieved
     * from the Garmin Connect Mobile application.
     *
     * @param deviceTypes The desired device types to restrict initial retrieval
     * @return A set of device descriptions
     */
    @WorkerThread
    override suspend fun getKnownDevices(
        deviceTypes: Collection<String>,
        connectionTypes: Collection<Int>,
    ): Collection<SharedDeviceInfo> {

        // An empty connectionTypes could never match any row, so the provider is not queried.
        if (connectionTypes.isEmpty()) {
            val msg = "getKnownDevices called without supplying types"
            logger.warn(msg)
            return setOf<SharedDeviceInfo>()
        }

        // Throws if the Garmin Connect Mobile application is not installed.
        context.packageManager.getPackageInfo(
            "com.garmin.android.apps.connectmobile",
            0
        )

        var cursor: Cursor? = null

        try {
            val partNumbers: String
            val restOfPath: String
            // Example: ["a", "b"] queries "devices/product_nbrs/a,b,"; an empty deviceTypes
            // queries "devices" for every product.
            if (deviceTypes.isNotEmpty()) {
                val stringBuilder = java.lang.StringBuilder()
                stringBuilder.append(PATH_SEGMENT)
                partNumbers = getCommaDelimited(deviceTypes)
                stringBuilder.append(partNumbers)
                restOfPath = stringBuilder.toString()
            } else {
                restOfPath = PATH_SEGMENT_ALL
            }
            cursor = context.contentResolver.query(
                Uri.withAppendedPath(GCM_CONTENT_URI, restOfPath),
                null, // projection
                null, // selection
                null, // selection args
                null  // sort order
            )
            // A null or empty cursor returns an empty set. The finally block still closes a
            // non-null cursor on this early return.
            if (cursor == null || cursor.count == 0) {
                logger.debug("getKnownDevices content provider cursor empty")
                return setOf<SharedDeviceInfo>()
            }

            // The result can be empty if every row was skipped.
            return loopCursor(cursor, connectionTypes)
        } catch (exc: Exception) {
            // A failure while querying or reading rows is logged, not thrown, and the method
            // returns an empty set.
            logger.error("getKnownDevices failed", exc)
        } finally {
            cursor?.close()
        }
        return setOf<SharedDeviceInfo>()
    }

    override suspend fun uploadNewDeviceInfo(
        deviceId: Long,
        connInfo: ConnectionInfoDto,
    ) {
    }

    companion object {
        private const val PATH_SEGMENT = "devices/product_nbrs/"

        private const val PATH_SEGMENT_ALL = "devices"

        private val GCM_CONTENT_URI: Uri =
            android.net.Uri.parse("content://com.garmin.android.apps.connectmobile.contentprovider.devices")
    }

}
