package com.garmin.android.lib.connectdevicesync.broadcast;

/**
 * The enum contains the list of all sync event types. Each type contains an array of all broadcast actions that are used to represent this type.
 */
public enum SyncEventType {
    /**
     * Dispatched both when a sync operation begins and ends.
     */
    SYNC_ACTIVE(new String[] {
            "com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_STARTED",
            "com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_FINISHED"
    }),

    /**
     * Dispatched when progress for a transfer has occurred.
     */
    OVERALL_PROGRESS(new String[] {
            "com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_TRANSFER_PROGRESS"
    }),

    /**
     * Dispatched to indicate whether the Garmin device failed to install one or more CIQ applications.
     **/
    CIQ_INSTALL_ERRORS(new String[] {
            "com.garmin.android.lib.connectdevicesync.action.ACTION_APP_INSTALLATION_FAILED"
    }),

    /**
     * Dispatched to indicate whether a file has completed or begins uploading.
     */
    FILE_UPLOAD_COMPLETION(new String[] {
            "com.garmin.android.lib.connectdevicesync.ACTION_FILE_PROCESSING_FINISHED",
            "com.garmin.android.lib.connectdevicesync.ACTION_FILE_PROCESSING_STARTED"
    }),

    /**
     * Dispatched to indicate whether a file has completed or begins downloading.
     */
    FILE_DOWNLOAD_COMPLETION(new String[] {
            "com.garmin.android.lib.connectdevicesync.ACTION_MESSAGE_PROCESSING_FINISHED",
            "com.garmin.android.lib.connectdevicesync.ACTION_MESSAGE_PROCESSING_STARTED"
    }),

    /**
     * Dispatched to indicate whether a sync request has been denied.
     */
    SYNC_DENIED(new String[] {
            "com.garmin.android.lib.connectdevicesync.ACTION_SYNC_REQUEST_DENIED"
    });

    /**
     * Several broadcast actions can map to one type. For example, SYNC_ACTIVE covers both the
     * start and the finish action, so a receiver must check the received action itself to tell
     * them apart. Every user of the constant shares this one array.
     */
    public final String[] actions;

    /**
     * Each constant supplies its own array literal, with the actions in the order listed above.
     */
    SyncEventType(final String[] actions) {
        this.actions = actions;
    }
}
