package com.garmin.device.sharing.management.broadcasts

import android.content.Context
import android.content.Intent
import android.os.Build
import com.garmin.android.framework.util.Installation.AppEnum
import com.garmin.device.sharing.management.util.ExcludeFromJacocoGeneratedReport

/**
 * Utility Object used for sending broadcasts to all/specific Garmin apps
 * for Android 14(api34+) an explicit broadcast is sent to each known Garmin package, otherwise just an implicit broadcast
 */
@ExcludeFromJacocoGeneratedReport
object SharedDeviceBroadcastUtil {

    const val ACTION_NEW_DEVICE_PAIRED = "com.garmin.device.sharing.management.ACTION_NEW_DEVICE_PAIRED"
    const val ACTION_DEVICE_REMOVED = "com.garmin.device.sharing.management.ACTION_DEVICE_REMOVED"
    const val EXTRA_UNIT_ID = "com.garmin.device.sharing.management.EXTRA_UNIT_ID"
    const val EXTRA_PRODUCT_NUMBER = "com.garmin.device.sharing.management.EXTRA_PRODUCT_NUMBER"
    const val EXTRA_SOURCE_PACKAGE = "com.garmin.device.sharing.management.EXTRA_SOURCE_PACKAGE"

    /**
     * Send broadcast to all subscribed packages, explicit or implicit depending on the API level
     *
     * @param context Application context
     * @param unitId unit id corresponding to the newly paired device
     * @param productNumber a product number corresponding to the newly paired device
     */
    @JvmStatic
    fun sendNewDeviceBroadcast(context: Context, unitId: Long, productNumber: String?) {
        sendNewDeviceBroadcast(context, unitId, productNumber?.toIntOrNull())
    }

    /**
     * Send broadcast to all subscribed packages, explicit or implicit depending on the API level
     *
     * @param context Application context
     * @param unitId unit id corresponding to the removed device
     * @param productNumber a product number corresponding to the removed device
     */
    @JvmStatic
    fun sendRemovedDeviceBroadcast(context: Context, unitId: Long, productNumber: String?) {
        sendRemovedDeviceBroadcast(context, unitId, productNumber?.toIntOrNull())
    }

    /**
     * Send broadcast to all subscribed packages, explicit or implicit depending on the API level
     *
     * @param context Application context
     * @param unitId unit id corresponding to the newly paired device
     * @param productNumber a product number corresponding to the newly paired device
     */
    @JvmStatic
    fun sendNewDeviceBroadcast(context: Context, unitId: Long, productNumber: Int?) {
        sendBroadcast(context, ACTION_NEW_DEVICE_PAIRED, unitId, productNumber)
    }

    /**
     * Send broadcast to all subscribed packages, explicit or implicit depending on the API level
     *
     * @param context Application context
     * @param unitId unit id corresponding to the removed device
     * @param productNumber a product number corresponding to the removed device
     */
    @JvmStatic
    fun sendRemovedDeviceBroadcast(context: Context, unitId: Long, productNumber: Int?) {
        sendBroadcast(context, ACTION_DEVICE_REMOVED, unitId, productNumber)
    }

    /**
     * Broadcast based on "action"
     *
     * @param context Application context
     * @param action ACTION_DEVICE_REMOVED or ACTION_NEW_DEVICE_PAIRED
     * @param unitId unit id corresponding to the device
     * @param productNumber product number of the device
     */
    private fun sendBroadcast(context: Context, action: String, unitId: Long, productNumber: Int?) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // now pick all subscribed explicitly
            val registeredGarminApps = GarminAppDefinitions.values().map { it.packageName }
            val installedListedGarminApps = AppEnum.values().filter {
                it.packageName.startsWith("com.garmin")
            }.map {
                it.packageName
            }

            (registeredGarminApps + installedListedGarminApps).toSet().forEach { packageName ->
                if ((registeredGarminApps + installedListedGarminApps).isNotEmpty()) {
                    val receiverIntent = Intent(action)
                    receiverIntent.setPackage(packageName)
                    receiverIntent.putExtra(EXTRA_UNIT_ID, unitId)
                    receiverIntent.putExtra(EXTRA_PRODUCT_NUMBER, productNumber)
                    receiverIntent.putExtra(EXTRA_SOURCE_PACKAGE, context.packageName)
                    context.sendBroadcast(receiverIntent, null)
                }
            }
            return
        }
        val intent = Intent(action)
        intent.putExtra(EXTRA_UNIT_ID, unitId)
        intent.putExtra(EXTRA_PRODUCT_NUMBER, productNumber)
        intent.putExtra(EXTRA_SOURCE_PACKAGE, context.packageName)
        context.sendBroadcast(intent, null)
    }
}
