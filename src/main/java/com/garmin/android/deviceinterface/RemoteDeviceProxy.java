/*
 * Handle to one remote device: its MAC, connection type, a possibly null profile and capability
 * lookup by class.
 */
package com.garmin.android.deviceinterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.device.datatypes.DeviceProfile;

public interface RemoteDeviceProxy {

	@Nullable
	DeviceProfile getProfile();

	String getMacAddress();

	int getConnectionType();

	<T> T getCapability(@NonNull Class<T> capabilityClass);

}
