package com.garmin.android.deviceinterface.connection.ble

import android.content.Context
import android.util.Log
import com.garmin.android.deviceinterface.GdiClientConfiguration
import com.garmin.device.ble.BleCommunicationException
import com.garmin.device.ble.BleGatt
import java.util.UUID
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

/**
 * Subscribes to BLE characteristic values [CCCD](https://www.bluetooth.com/wp-content/uploads/Files/Specification/HTML/Core-54/out/en/host/generic-attribute-profile--gatt-.html#UUID-3d817ce1-7027-0952-9bb9-509fa28517ac) value notifications.
 * See [initialize] for details.
 *
 * @param service UUID for the BLE service containing the characteristics.
 * @param expectedCharacteristics UUID list of characteristics to enable notifications on.
 * @param gatt [BleGatt] instance used to toggle notifications.
 *
 */
open class GenericBleSubscriber(
    private val service: UUID,
    private val expectedCharacteristics: List<UUID>,
    context: Context,
    private val gatt: BleGatt,
) : BleSubscriber
{
    // SupervisorJob keeps one failed child from cancelling the others. Once onDeviceDisconnect
    // cancels this scope, later launches never run, so a new subscriber is needed for each
    // connection.
    private val scope: CoroutineScope =
        CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineName("GenericBleSubscriber"))

    // noOfRetries is the total number of attempts, tried back to back with no pause. A value of 0
    // or less skips the loop and returns without touching the GATT.
    private suspend fun toggleNotifications(
        characteristicId: UUID,
        noOfRetries: Int,
        enable: Boolean,
    ) {
        for (attempt in 1..noOfRetries) {
            try {
                // Suspends until the returned future completes. A failed future is rethrown here.
                gatt.setNotificationEnabled(service, characteristicId, enable).await()
                return
            } catch (e: BleCommunicationException) {
                // Gives up on the last attempt or when the error code is Int.MIN_VALUE.
                if ((attempt == noOfRetries) || (e.errorCode == Int.MIN_VALUE)) {
                    throw e
                }
            }
        }
    }

    /**
     * Enables BLE characteristic [CCCD](https://www.bluetooth.com/wp-content/uploads/Files/Specification/HTML/Core-54/out/en/host/generic-attribute-profile--gatt-.html#UUID-3d817ce1-7027-0952-9bb9-509fa28517ac) value notifications on characteristics that are both specified in
     * [availableCharacteristicIds] and expected by this subscriber.
     *
     * @param availableCharacteristicIds possible characteristic IDs sent by framework
     */
    override fun initialize(usageId: UUID, availableCharacteristicIds: Array<UUID>?): Boolean {
        // Host sent characteristics for subscription
        if (expectedCharacteristics.isNotEmpty() && availableCharacteristicIds?.isNotEmpty() == true) {
            // Intersect from set of host characteristics and characteristics provided by BLE service. Discard the characteristics if not available.
            val validCharacteristics = expectedCharacteristics.filter { availableCharacteristicIds.contains(it) }

            // Valid characteristics are found.
            if (validCharacteristics.isNotEmpty()) {
                // Subscription runs asynchronously, so initialize returns before any notification
                // is enabled.
                scope.launch {
                    supervisorScope {
                        // A BLE failure on one characteristic is logged and the loop moves on to
                        // the characteristics after it.
                        try {
                            startCommunication(validCharacteristics)
                        } catch (e: Exception) {
                            // Failures are not propagated to the scope.
                            Log.e("GenericBleSubscriber", "Notification subscription failed", e)
                        }
                    }
                }
            }
        }

        // Returns true even when no characteristic matched or nothing could be subscribed.
        return true
    }

    // Cancels any subscription still in progress. This instance cannot start new work afterwards.
    override fun onDeviceDisconnect() {
        scope.cancel()
    }

    /**
     * Enables characteristic [CCCD](https://www.bluetooth.com/wp-content/uploads/Files/Specification/HTML/Core-54/out/en/host/generic-attribute-profile--gatt-.html#UUID-3d817ce1-7027-0952-9bb9-509fa28517ac) value notifications on specifies [characteristics] for current device.
     * A [BleCommunicationException] on one characteristic is logged and the remaining ones are still tried.
     *
     * @param characteristics The characteristics of the current device to enable notifications on.
     */
    private suspend fun startCommunication(characteristics: List<UUID>) {
        // Characteristics are enabled one at a time, in list order, and each is awaited before the
        // next. The 200 ms pause also follows the last one, so three characteristics take at least
        // 600 ms.
        for (char in characteristics) {
            try {
                toggleNotifications(char, noOfRetries = 3, enable = true)
            } catch (e: BleCommunicationException) {
                Log.e("GenericBleSubscriber", "Enabling notifications failed for $char", e)
            }
            delay(200L)
        }
    }

    /**
     * Creates a new GenericBleSubscriber instance for each device
     */
    open class Creator(
        private val service: UUID,
        private val characteristics: List<UUID>,
    ): BleSubscriber.Creator {
        /**
         * Each call builds a fresh subscriber, so every device gets its own coroutine scope to
         * cancel on disconnect.
         */
        override fun create(context: Context, configuration: GdiClientConfiguration, gatt: BleGatt): BleSubscriber {
            return GenericBleSubscriber(service, characteristics, context, gatt)
        }
    }
}
