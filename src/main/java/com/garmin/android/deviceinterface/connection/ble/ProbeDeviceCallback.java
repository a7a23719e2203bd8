package com.garmin.android.deviceinterface.connection.ble;

import com.garmin.android.deviceinterface.connection.FailureCode;
import com.garmin.device.datatypes.DeviceProfile;

/**
 * onDeviceNotSupported carries no data; a supported device's outcome is read from onProbeSuccess
 * or onProbeFailure.
 */
public interface ProbeDeviceCallback
{
    /**
     * Invoked when the device probe operation succeeded.
     */
    void onProbeSuccess(DeviceProfile profile);

    /**
     * Invoked when the probed device is not supported (for example a blacklisted address).
     */
    void onDeviceNotSupported();

    /**
     * Invoked when the device probe operation failed.
     */
    void onProbeFailure(FailureCode failureCode);
}
