/*
 * Holds one device database record together with its current sync progress, and turns that state
 * into the resource ids a device row displays. getConnectionResourceIDs returns four ids: status
 * text, status icon, sync icon and sync label, where -1 means none. It chooses a page from the
 * sync state, uses a default page when nothing was chosen, and lets Bluetooth being off override
 * the status text. The finished pages depend on setSyncStateFinishedTimestamp having been called,
 * and setSyncState(NONE) clears both the timestamp and the progress percentage.
 */
package com.garmin.android.apps.golf.dto.device;

import android.text.TextUtils;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.biz.managers.DeviceBizMgr;
import com.garmin.android.apps.golf.deviceInteraction.DeviceItemSyncState;
import com.garmin.android.apps.golf.deviceInteraction.util.GarminBluetoothUtils;
import com.garmin.android.apps.golf.remoteservice.GolfGDIProxy;
import com.garmin.android.lib.connectdevicesync.DeviceSync;
import com.garmin.android.library.connectdatabase.dto.DeviceDatabaseRecord;
import com.garmin.device.pairing.GarminDeviceType;

public class DeviceItemDTO {
    @SuppressWarnings("unused")
    private static final String TAG = "DeviceItemDTO";

    private DeviceDatabaseRecord deviceDatabaseRecord;
    private DeviceItemSyncState syncState;
    /**
     * Holds -1 until a finish time is set; it is reset to -1 whenever the state becomes NONE.
     */
    private long syncStateFinishedTimestampMillis;
    private DeviceSync.Failure syncFailureEnum;
    private int syncPercentDone = 0;
    public DeviceItemDTO(DeviceDatabaseRecord deviceDatabaseRecord) {
        this.deviceDatabaseRecord = deviceDatabaseRecord;
        this.syncState = DeviceItemSyncState.NONE;
        this.syncStateFinishedTimestampMillis = -1;
        this.syncFailureEnum = DeviceSync.Failure.DEFAULT;
    }

    private double getNbrSecondsSinceSyncFinished() {
        // Gives -1 unless the state is FINISHED_SUCCESS, or the state is FINISHED_FAILURE with a
        // timestamp set. A FINISHED_SUCCESS with no timestamp measures from -1 and so gives a very
        // large number of seconds.
        if ((this.syncStateFinishedTimestampMillis == -1 || this.syncState != DeviceItemSyncState.FINISHED_FAILURE) &&
                this.syncState != DeviceItemSyncState.FINISHED_SUCCESS) {
            return -1;
        }

        // Milliseconds are converted to fractional seconds; a finish 3500 ms ago gives 3.5.
        return ((double)(System.currentTimeMillis() - this.syncStateFinishedTimestampMillis)) / 1000;
    }

    public int[] getConnectionResourceIDs() {
        // Default sync capability is true, unless it is a one-off known combo that we don't want to
        // support syncing
        boolean isSyncCapable = !DeviceBizMgr.isGCMOnlyGolfCapableDevice(this.deviceDatabaseRecord);

        // >>>>>>>
        // Set up each page type
        //

        // The S60 is never offered a manual sync
        if (GarminDeviceType.deviceTypesByProductNumber.get(this.deviceDatabaseRecord.getProductNumber()) == GarminDeviceType.APPROACH_S60) {
            isSyncCapable = false;
        }

        // Devices that cannot sync get -1 for both sync slots, so no sync icon or label is ever
        // shown for them.
        int syncIconResourceId = isSyncCapable ? R.drawable.ic_sync_blue : -1;
        int syncTextResourceId = isSyncCapable ? R.string.sync_now_label_short : -1;

        int[] resourceIDs = null;

        switch (this.syncState) {
            case IN_PROGRESS_SUB_STATUS_SENDING_SOFTWARE_UPDATE_TO_DEVICE:
                resourceIDs = new int[] { R.string.devices_sync_sending_software_update, -1, syncIconResourceId, syncTextResourceId };
                break;

            case STARTED:
            case IN_PROGRESS_NO_SUB_STATUS:
                resourceIDs = new int[] { R.string.devices_sync_in_progress, -1, syncIconResourceId, -1 };
                break;

            case FINISHED_SUCCESS:
            case FINISHED_FAILURE:
                // Finished pages show only for 8 seconds; after that resourceIDs stays null and
                // the default page is used. For example, a success 3 s ago on a sync-capable
                // device gives {devices_connected, -1, ic_sync_blue, sync_now_label_short}. The -1
                // that FINISHED_FAILURE gets with no timestamp is also below 8, so that failure
                // page shows.
                if (getNbrSecondsSinceSyncFinished() < 8.0) {
                    resourceIDs = new int[] {
                            this.syncState == DeviceItemSyncState.FINISHED_SUCCESS ? R.string.devices_connected : R.string.devices_sync_complete,
                            this.syncState == DeviceItemSyncState.FINISHED_SUCCESS ? -1: R.drawable.gcm3_icon_device_syncfail,
                            this.syncState == DeviceItemSyncState.FINISHED_SUCCESS ? syncIconResourceId : -1,
                            this.syncState == DeviceItemSyncState.FINISHED_SUCCESS ? syncTextResourceId: -1 };
                }
                break;

            default:
                // The state following NONE shows no status at all; other states get the default page
                if (this.syncState.ordinal() == 1) {
                    // The non-null all -1 array keeps the default page below from being applied to
                    // this state.
                    resourceIDs = new int[] { -1, -1, -1, -1 };
                }
                break;
        }

        // >>>>>>>
        // Use default page type
        //
        if (resourceIDs == null) {
            resourceIDs = new int[] { -1, -1, -1, -1 };

            boolean handshakeCompleted = GolfGDIProxy.isHandshakeCompleted(this.deviceDatabaseRecord.getBleMacAddress());
            // Non-aggregate records always show the ready-to-use text with the sync-fail icon and
            // no sync controls. Aggregate records depend on whether the handshake has completed
            // for their BLE address.
            if (!this.deviceDatabaseRecord.isAggregate()) {
                resourceIDs[0] = R.string.device_settings_ready_to_use;
                resourceIDs[1] = R.drawable.gcm3_icon_device_syncfail;
            } else {
                resourceIDs[0] = handshakeCompleted ? R.string.devices_connected : R.string.devices_not_connected;
                resourceIDs[1] = handshakeCompleted ? -1 : R.drawable.ic_unknown;
                resourceIDs[2] = handshakeCompleted && isSyncCapable ? syncIconResourceId : -1;
                resourceIDs[3] = handshakeCompleted && isSyncCapable ? syncTextResourceId : -1;
            }
        }

        // ======================================================================================

        // Only check for local Bluetooth enable.
        if (!GarminBluetoothUtils.isBluetoothEnabled()) {
            // This runs after every branch, so Bluetooth being off replaces only the status text
            // and leaves the other three ids as chosen.
            resourceIDs[0] = R.string.devices_bluetooth_turned_off;
        }

        return resourceIDs;
    }

    public DeviceDatabaseRecord getDeviceDatabaseRecord() {
        return deviceDatabaseRecord;
    }

    public int getSyncFailureCode() {
        return this.syncFailureEnum.code;
    }

    public DeviceSync.Failure getSyncFailureEnum() {
        return this.syncFailureEnum;
    }

    public int getSyncPercentDone() {
        return this.syncPercentDone;
    }

    public DeviceItemSyncState getSyncState() {
        return this.syncState;
    }

    /**
     * Null or empty names give DEFAULT, and so does a name that matches no constant, because
     * valueOf throws and the exception is swallowed.
     */
    public void setSyncFailureResponseName(String failureResponseName) {
        DeviceSync.Failure enumValue = DeviceSync.Failure.DEFAULT;
        if (!TextUtils.isEmpty(failureResponseName)) {
            try {
                enumValue = DeviceSync.Failure.valueOf(failureResponseName);
                if (enumValue == null) {
                    enumValue = DeviceSync.Failure.DEFAULT;
                }
            } catch (Exception e) {
                // IGNORE
            }
        }
        this.syncFailureEnum = enumValue;
    }

    public void setSyncPercentDone(int syncPercentDone) {
        this.syncPercentDone = syncPercentDone;
    }

    /**
     * Only NONE clears the finish timestamp and the percentage; other states keep their earlier
     * values until they are set again.
     */
    public void setSyncState(DeviceItemSyncState syncState) {
        this.syncState = syncState;

        if (syncState == DeviceItemSyncState.NONE) {
            this.syncStateFinishedTimestampMillis = -1;
            this.syncPercentDone = 0;
        }
    }

    public void setSyncStateFinishedTimestamp(long timestampMillis) {
        this.syncStateFinishedTimestampMillis = timestampMillis;
    }

}
