package com.garmin.device.pairing.impl.gdi

import android.content.Context
import androidx.core.util.Consumer
import com.garmin.android.deviceinterface.capabilities.DeviceSetupCapability
import com.garmin.device.datatypes.DeviceProfile

/**
 * Hands the device's answer to a factory reset request on to the requesting operation: true for
 * success, false for failure. Written from its callers (DeviceResetOperation, FactoryResetTask).
 */
class FactoryResetListenerImpl(
    val context: Context,
    val profile: DeviceProfile,
    private val resultConsumer: Consumer<Boolean>,
) : DeviceSetupCapability.FactoryResetResultListener {

    /** A posted task that will report the reset as finished; cleared once it has run. */
    @JvmField
    var pendingTask: FactoryResetTask? = null

    override fun onSuccess() {
        onResetFinished(true)
    }

    override fun onFailure() {
        onResetFinished(false)
    }

    fun onResetFinished(success: Boolean) {
        resultConsumer.accept(success)
    }
}
