package com.garmin.android.lib.connectdevicesync;

/**
 * Status of the acknowledge statement.
 */
public enum DeviceSync$AcknowledgeStatus {

    /**
     * Acknowledged by received
     */
    RECEIVED("received"),

    /**
	 * Acknowledged by an error occurred
	 */
    ERROR("error_sync");

	/**
	 * Each constant carries its own string, not its name; for example, ERROR gives "error_sync".
	 */
	public final String value;

    private DeviceSync$AcknowledgeStatus(String value) {

        this.value = value;
    }
}
