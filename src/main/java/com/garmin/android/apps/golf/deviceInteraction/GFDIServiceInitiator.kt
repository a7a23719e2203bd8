/*
 * Sets up the device sync and pairing libraries. initSyncInitializer does its work on an IO
 * coroutine and returns at once. It skips everything when the sync shim reports itself
 * initialized. Otherwise it passes the transfer configuration, the paired devices and a data
 * callback with failure notification to the shim, then adds a DeviceSyncReceiver as a batch
 * listener. initPairing runs on the caller's thread and hands four app delegates to
 * PairingInitializer when it is not yet initialized.
 */
package com.garmin.android.apps.golf.deviceInteraction

import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.ui.fragments.devices.DeviceSharingUtil
import com.garmin.android.apps.golf.util.error
import com.garmin.device.filetransfer.core.TransferHelper
import com.garmin.device.filetransfer.legacy.SyncInitializerShim
import com.garmin.device.pairing.impl.retrofit.PairingRetrofitServerDelegate
import com.garmin.device.pairing.initializer.PairingInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GFDIServiceInitiator {
    companion object {
        fun initSyncInitializer() {
            CoroutineScope(Dispatchers.IO).launch {
                if (SyncInitializerShim.getInstance().initialized) {
                    return@launch
                }
                try {
                    val transferConfiguration = TransferConfiguration(GarminGolfApplication.Companion.getAppContext())
                    val pairedDevices = DeviceSharingUtil.getPairedDevices()
                    val golfSyncFailureNotification = GolfSyncFailureNotification()
                    SyncInitializerShim.getInstance()
                        .initializeGCSync(transferConfiguration, pairedDevices, GolfSyncDataCallback(golfSyncFailureNotification))
                    // This is added only after the shim initializes without throwing, so sync
                    // events become local broadcasts even when no screen has called register.
                    TransferHelper.getInstance().addBatchListener(DeviceSyncReceiver())
                } catch (exception: Exception) {
                    error(
                        "GFDIServiceInitiator",
                        "Fails to initialize SyncInitializerShim! : " + exception.message
                    )
                }
            }
        }

        fun initPairing() {
            if (!PairingInitializer.initialized) {
                PairingInitializer.initialize(
                    dataCallback = DefaultPairingDataDelegate(),
                    gdiAdapter = GolfGdiAdapter(),
                    serverDelegate = PairingRetrofitServerDelegate(GolfNetworkService.getInstance()),
                    databaseDelegate = GolfPairingDbDelegate(),
                )
            }
        }
    }
}
