package com.garmin.realtimesettings.app.transforms.base

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.garmin.android.apps.golf.R
import com.garmin.realtimesettings.app.baseviews.custom.DeviceErrorStatusView
import com.garmin.realtimesettings.app.initialization.AppCoordinator.RegisterForUpdates
import com.garmin.realtimesettings.app.util.LogUtil

/**
 * Backs the view shown when the app can't talk to the device: holds why (the error status),
 * follows the phone's Bluetooth state while the view is shown, and opens the help the view links to.
 */
class DeviceErrorStatusTransform(context: Context) : Transform(context) {

    enum class DeviceErrorStatus {
        DEFAULT_ERROR,
        BLUETOOTH_OFF,
        ENABLE_BLUETOOTH,
        GO_TO_SUPPORT_CENTER,
        DEVICE_ALREADY_PAIRED
    }

    val logger = LogUtil("DeviceErrorStatusTransform")

    var errorStatus: DeviceErrorStatus = DeviceErrorStatus.DEFAULT_ERROR

    private var bluetoothStateReceiver: BroadcastReceiver? = null

    /** Shows the current texts and follows Bluetooth state changes until [onReset]. */
    override fun onRegisterForUpdates(receiver: RegisterForUpdates) {
        val view = receiver as? DeviceErrorStatusView ?: return
        onReset()
        val stateReceiver = DeviceErrorStatusTransformRegisterForUpdates3(this, view)
        ContextCompat.registerReceiver(
            context,
            stateReceiver,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        bluetoothStateReceiver = stateReceiver
        view.refreshTexts("")
    }

    override fun onReset() {
        bluetoothStateReceiver?.let {
            try {
                context.unregisterReceiver(it)
            } catch (e: IllegalArgumentException) {
                logger.logError("onReset: receiver was not registered", e)
            }
        }
        bluetoothStateReceiver = null
    }

    /**
     * An already-paired device sends the user to the system Bluetooth settings; every other status
     * opens the pairing FAQ url.
     */
    fun onLinkClicked(view: DeviceErrorStatusView) {
        val intent: Intent = when (errorStatus) {
            DeviceErrorStatus.DEVICE_ALREADY_PAIRED -> Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
            else -> Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.rts_pairing_issue_FAQ_url_path)))
        }
        view.context.startActivity(intent)
    }
}
