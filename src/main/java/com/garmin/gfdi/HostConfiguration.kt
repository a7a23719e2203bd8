package com.garmin.gfdi

import androidx.annotation.WorkerThread
import com.garmin.gfdi.auth.AuthDelegate
import com.garmin.gfdi.protobuf.ProtobufDataHandler
import com.garmin.proto.generated.GDICore

/**
 * HostConfiguration is used to configure the connection.
 *
 * @property friendlyName the userfacing name of the device
 * @property customerGUID stable app specific non-personal identifier, ideally hashed.
 * @property appDisplayName the human readable name of this host app
 * @property appVersion the host application version name
 */
interface HostConfiguration {

    /**
     * Identifies the user's device.
     */
    fun getFriendlyName(): String

    /**
     * Provides a stable and app specific non-personal identifier, which should be hashed where
     * possible.
     */
    fun getCustomerGUID(): ByteArray

    /**
     * This will be sent to the device to denote the "app" name that is using GFDI.
     *
     * @return Friendly app name.
     */
    fun appDisplayName(): String

    /**
     * This value will be sent to the watch to determine what version of the SDK and
     * "app" are in use.
     *
     * @return GFDI app version code.
     */
    val appVersion: Int

    /**
     * Returns the set of supported capabilities on the provided device. This is used to advertise
     * the supported capability set to devices.
     */
    fun supportedCapabilities(device: DeviceInfo): Set<Int>

    /**
     * Use this when asked to supply an AuthDelegate.
     */
    fun getAuthDelegate(address: String): AuthDelegate?

    /**
     * Creates the custom logger for the device.
     */
    fun createCustomLogger(address: String): GfdiCustomLogger?

    /**
     * Creates a list of data handlers for GFDI messages to be handled.
     */
    fun createDataHandlers(device: DeviceInfo): List<GfdiDataHandler>

    /**
     * Creates a list of data handlers for ProtobufMessages to be handled.
     */
    fun createProtobufHandlers(device: DeviceInfo): List<ProtobufDataHandler>

    /**
     * Handle a device indicating that it has a mismatched GUID version.
     * Call guidMismatchHandler.overWriteGuid(...) to continue the GUID sync subsystem.
     */
    @WorkerThread
    fun onCustomerGUIDMismatch(
        device: DeviceInfo,
        status: GDICore.FeatureCapabilitiesResponse.GuidStatus,
        guidMismatchHandler: GuidMismatchHandler
    )
}
