package com.garmin.android.deviceinterface.connection.ble;

import com.garmin.android.deviceinterface.connection.FailureCode;
import com.garmin.device.datatypes.DeviceProfile;

/**
 * onProbeComplete carries no data, so the probe's outcome must be read from onProbeSuccess or
 * onProbeFailure.
 */
public interface ProbeDeviceCallback
{
    /**
     * Invoked when the device probe operation succeeded.
     */
    void onProbeSuccess(DeviceProfile profile);

    /**
     * Invoked when the device probe operation completes.
     */
    void onProbeComplete();

    /**
     * Invoked when the device probe operation failed.
     */
    void onProbeFailure(FailureCode failureCode);
}
