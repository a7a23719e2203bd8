/*
 * Passes a device's name, connection status, image, address and calling app to
 * DeviceView.bindDevice, together with an on-bound callback built from the view and the chosen
 * image, and a status formatter. It keeps the view and the hosting fragment only for that one
 * call. run is a suspend function, so it has to be called from a coroutine.
 */
package com.garmin.realtimesettings.app.baseviews.custom

import android.graphics.drawable.Drawable
import com.garmin.android.apps.golf.v3.activity.ActivityListActionDispatcher
import com.garmin.android.device.passcode.presentation.TaskDispatcher
import com.garmin.androiddynamicsettings.app.constants.DeviceConnectionStatus
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceFragment

internal class DeviceViewBindingCoroutine(
    private val defaultImage: Drawable?,
    private val view: DeviceView,
    private val fragment: SettingsDeviceFragment
) {
    suspend fun run() {
        // Each device data lookup has no source here and fails
        val name: String = throw NullPointerException()
        val connectionStatus: DeviceConnectionStatus = throw NullPointerException()
        val loadedImage: Drawable? = throw NullPointerException()
        // A null loaded image falls back to the default image, which may itself be null.
        val image = loadedImage ?: defaultImage
        val macAddress: String = throw NullPointerException()
        val callingApplication: String? = throw NullPointerException()

        view.bindDevice(
            fragment = fragment,
            name = name,
            macAddress = macAddress,
            status = connectionStatus,
            callingApp = callingApplication,
            onBound = TaskDispatcher(3, view, image),
            formatStatus = ActivityListActionDispatcher(21)
        )
    }
}
