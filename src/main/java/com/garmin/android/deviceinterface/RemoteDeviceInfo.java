package com.garmin.android.deviceinterface;

/**
 * This class contain the information of the device. For example: device name and MAC address.
 */
public final class RemoteDeviceInfo {

	public String name; // Device name
	public String address; // Device MAC address

	@Override
	public final String toString() {
		// Prints "[name, address, ]". Null fields appear as "null".
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		sb.append(name);
		sb.append(", ");
		sb.append(address);
		sb.append(", ");
		sb.append("]");
		return sb.toString();
	}
}
