package com.garmin.android.lib.connectdevicesync;

import android.util.SparseArray;

/**
 * The sync library's shared types: the failure of a sync, how its progress shows, how a message is acknowledged,
 * why a request was denied, and the failures a device reports over the legacy file transfer.
 */
public final class DeviceSync {

    private DeviceSync() {
    }

    /**
     * Status of the acknowledge statement.
     */
    public enum AcknowledgeStatus {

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

        AcknowledgeStatus(String value) {

            this.value = value;
        }
    }

    /**
     * Failure type with code and message.
     * 
     */
    public enum Failure {
        /**
         * DEFAULT uses -1 and shares its message with SERVER_ENDPOINTS_NOT_FOUND. The other codes run
         * from 100 to 127 in declaration order.
         */
        DEFAULT(-1, "server end points are not available"),
        SERVER_ENDPOINTS_NOT_FOUND(100, "server end points are not available"),
        INVALID_SERVER_ENDPOINT(101, "Invalid server endpoint"),
        SERVER_PROCESS_TOO_LONG(102, " Server process is too long"),
        SERVER_PROCESS_TIMEOUT(103, "Server process timed out"),
        NO_RESPONSE_ON_UPLOAD_CONFIG(104, "No response on upload config"),
        OMT_EXCEPTION_MESSAGE(105, "OMT exception"),
        EMPTY_SERVER_ENDPOINTS_DEFINITION(106, "Empty server endpoint definition"),
        TEMP_FILE_READ_FAILED(107, "Temp file read failed"),
        DOWNLOAD_QUEUE_BROWSE_FAILED(108, "Download queue browse failed"),
        DEVICE_MESSAGE_DOWNLOAD_FAILED(109, "Device message download failed"),
        INVALID_MESSAGE_DOWNLOAD_RESPONSE(110, "Invalid message download response"),
        FIT_FILE_CONTENT_NOT_FOUND(111, "Fit file content not found"),
        INVALID_SOFTWARE_UPDATE_FILE_URL(112, "Invalid software updare file url"),
        SOFTWARE_UPDATE_FILE_DOWNLOAD_FAILED(113, "Software update file download failed"),
        CONTENT_DOES_NOT_EXIST(114, "Content does not exist"),
        TEMP_FILE_WRITE_FAILED(115, "Temp file write failed"),
        INVALID_USER_CREDENTIAL(116, "Invalid user credential"),
        SERVER_FAILURE_RESPONSE_RECEIVED(117, "Server failure response received"),
        UNEXPECTED_SERVER_RESPONSE(118, "Unexpected server response"),
        EMPTY_SERVER_RESPONSE(119, "Empty server response"),
        JSON_EXCEPTION(120, "JSON exception"),
        NO_NETWORK_CONNECTIVITY(121, "No network connectivity"),
        REMOTE_DEVICE_EXCEPTION(122, "Remote device exception"),
        INTERNAL_EXCEPTION(123, "Internal exception"),
        SYNC_CANCELLED(124, "Sync cancelled"),
        SYNC_NOT_ENABLED(125, "Sync not enabled"),
        SYNC_STATUS_CHECK_FAILED(126,   "Sync Status API check failed"),
        SOFTWARE_UPDATE_FILE_DOWNLOAD_CANCELLED(127, "Software update file download cancelled");

        /**
         * getResultExtras publishes this code, while reportSyncResult publishes name().
         */
        public final int code;
        public final String message;
        /**
         * cause is mutable state on an enum constant, so a value set here is shared by every use of
         * that constant in the process.
         */
        public String cause;

        Failure(int code, String message) {
            this.code = code;
            this.message = message;
            this.cause = null;
        }

    }

    /**
     * Progress visibility policies
     */
    public enum ProgressVisibility{

        SHOW_PROGRESS_ONLY_WHEN_FILES_FOUND(0),
    	ALWAYS_SHOW_PROGRESS(1),
    	INVISIBLE(2);

    	/**
    	 * Maps each int value to its constant. It is filled once in the static block, and get returns
    	 * null for an unknown value.
    	 */
    	public static final SparseArray<ProgressVisibility> visibilityByValue = new SparseArray<ProgressVisibility>(ProgressVisibility.values().length);
    	public final int value;

    	static {
    		// Values must be unique; otherwise a later constant overwrites an earlier one.
    		for (ProgressVisibility progressVisibility : ProgressVisibility.values()) {
    			ProgressVisibility.visibilityByValue.put(progressVisibility.value, progressVisibility);
    		}
    	}

    	ProgressVisibility(int value) {
    		this.value = value;
    	}

    }

    /**
     * Why a sync request was denied; its name travels in EXTRA_SYNC_REQUEST_STATUS and receivers map it by
     * declaration order.
     */
    public enum SyncRequestStatus {
        DENIED_DEVICE_NOT_CONNECTED,
        DENIED_SYNC_CURRENTLY_IN_PROGRESS,
        DENIED_INVALID_USER_CREDENTIAL,
        DENIED_DEVICE_HANDSHAKE_NOT_COMPLETED,
        DENIED_NO_INTERNET_CONNECTIVITY,
        DENIED_APP_MANAGED_LEGACY_SYNC
    }

    /**
     * Failures a device reports for a legacy (GFDI) file transfer; the download maps the device's status code to one.
     */
    public enum LegacyGfdiFailure {
        DEFAULT_FAILURE,
        CAN_NOT_READ_FROM_FILE,
        FILE_NOT_FOUND,
        REMOTE_DEVICE_NOT_ENOUGH_SPACE,
        REMOTE_DEVICE_NO_SLOTS_FOR_FILE_TYPE,
        REMOTE_DEVICE_NOT_ENOUGH_SPACE_FOR_FILE_TYPE,
        REMOTE_DEVICE_CAN_NOT_WRITE_TO_FILE,
        REMOTE_DEVICE_INVALID_REQUEST,
        REMOTE_DEVICE_NOT_READY,
        REMOTE_DEVICE_CRC_ERROR,
        REMOTE_DEVICE_ABORT_FILE_TRANSFER
    }
}
