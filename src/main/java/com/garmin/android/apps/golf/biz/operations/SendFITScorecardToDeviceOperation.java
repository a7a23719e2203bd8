/*
 * Sends a FIT scorecard byte array to one device, identified by unit id and MAC address. A single
 * task first checks that the unit id is among the devices whose handshake has completed. It then
 * hands the bytes to that device's DataTransferService and sends a protobuf notification carrying
 * the transfer id and byte count. The task completes as soon as the notification has been
 * dispatched, without waiting for the transfer itself.
 */
package com.garmin.android.apps.golf.biz.operations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.protobufimpl.DataTransferCallback;
import com.garmin.android.apps.golf.protobufimpl.ProtobufRequestManager;
import com.garmin.android.apps.golf.remoteservice.GolfGDIProxy;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.apps.golf.util.GolfServiceCompat;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.backgroundtaskmanagement.BizOperationTask;
import com.garmin.device.datatransfer.DataTransferService;
import com.garmin.device.datatypes.DeviceProfile;
import com.garmin.proto.generated.GDIInternationalGolf;
import com.garmin.proto.generated.GDIInternationalGolfExtension;
import com.garmin.proto.generated.GDISmartProto;

import java.util.List;

public class SendFITScorecardToDeviceOperation extends BizOperation {

    private static final String TAG = "SendFITScrcrdToDeviceOp";

    /**
     * The same value is passed to setDefaultLatency and to send, so both calls carry the same source
     * feature.
     */
    private static final String sourceFeatureFitFileTransfer = "SendFitScorecardToDevice";

    /**
     * Compared against getUnitId of each handshake-completed device to decide whether the device
     * counts as connected.
     */
    private long mUnitID;
    /**
     * Used both to look up the DataTransferService capability and to address the protobuf
     * notification.
     */
    private String mMacAddress;
    /**
     * Passed whole to send, and its length becomes the notification size.
     */
    private byte[] mFITScorecardContent;

    private BizOperationTask task = new BizOperationTask(this, true) {
        @Override
        public void cancelTask() { }

        @Override
        public void executeTask() {
            // Starts as UNRECOVERABLE so that a disconnected device, a missing transfer service,
            // or an exception all complete the task as failed. Completion happens in the finally
            // block, and an exception still propagates after taskComplete.
            OperationStatus status = OperationStatus.UNRECOVERABLE;
            try {
                if (isDeviceConnected()) {
                    Glog.debug2(TAG, "Device [" + mUnitID + "] is connected. Sending protobuf notification to device...");
                    // SUCCESS is set once the notification has been dispatched, before the device
                    // has received anything.
                    if (sendProtobufNotification()) {
                        status = OperationStatus.SUCCESS;
                    }
                }
                else {
                    Glog.warn2(TAG, "Device [" + mUnitID + "] is not connected.");
                }
            }
            finally {
                taskComplete(status);
            }

        }
    };

    private DataTransferCallback mDataTransferCallback = new DataTransferCallback() {
       @Override
        public void onDataTransferComplete(long deviceID, @Nullable byte[] data) {
            Glog.debug2(TAG, "onDataTransferComplete: device [" + deviceID + "]");
        }

        @Override
        public void onDataTransferFailed(long deviceID) {
            Glog.error2(TAG, "onDataTransferFailed: device [" + deviceID + "]");
        }

        @Override
        public void onDataTransferProgress(long deviceID, int percentComplete) {
            Glog.debug2(TAG, new StringBuilder()
                .append("onDataTransferProgress: device [")
                .append(deviceID)
                .append("] ")
                .append(percentComplete)
                .append("% complete")
            .toString());
        }

        @Override
        public void onDataTransferStarted(long deviceID) {
            Glog.debug2(TAG, "onDataTransferStarted: device [" + deviceID + "]");
        }
    };

    /**
     * The priority is fixed at HIGH_PRIORITY. fitScorecardContent must not be null, because its
     * length is read for the log line before any task runs.
     */
    public SendFITScorecardToDeviceOperation(long unitID, @NonNull String macAddress, @NonNull byte[] fitScorecardContent, @Nullable BizOperationListener listener) {
        super(Priority.HIGH_PRIORITY, listener);
        mUnitID = unitID;
        mMacAddress = macAddress;
        mFITScorecardContent = fitScorecardContent;
        Glog.debug2(TAG, new StringBuilder()
            .append("unitID [")
            .append(unitID)
            .append("], fitScorecardContent [")
            .append(fitScorecardContent.length)
            .append(" bytes]")
        .toString());
        addTask(task);
    }
    
    /**
     * Hands the scorecard content to the data transfer service and notifies the device about the transfer
     * with a protobuf notification carrying the transfer id and size. Returns whether the
     * notification was dispatched.
     */
    private boolean sendProtobufNotification() {
        // The capability is looked up by MAC address. A null result means the device offers no
        // transfer service, and the method returns false.
        DataTransferService dataTransferService = GolfServiceCompat.getGdi(null).getCapability(mMacAddress, DataTransferService.class);
        if (dataTransferService != null) {
            // The feature's latency is set before send is called.
            dataTransferService.setDefaultLatency(sourceFeatureFitFileTransfer);

            // The int returned by send is the transfer id that the notification carries. The two
            // null arguments are passed through unchanged.
            int transferID = dataTransferService.send(mFITScorecardContent,
                    null,
                    null,
                    sourceFeatureFitFileTransfer);

            // Wraps a ScorecardDataNotification in the internationalGolfService extension of a
            // Smart message. For example, transfer id 7 with 2048 content bytes gives id 7 and
            // size 2048.
            GDISmartProto.Smart smart = GDISmartProto.Smart.newBuilder().setExtension(GDIInternationalGolfExtension.internationalGolfService, GDIInternationalGolf.InternationalGolfService.newBuilder().setScorecardDataNotification(GDIInternationalGolf.ScorecardDataNotification.newBuilder().setId(transferID).setSize(mFITScorecardContent.length)).build()).build();
            ProtobufRequestManager.getInstance().initiateNotification(smart, mMacAddress);
            return true;
        } else {
            Glog.error2(TAG,"Unable to dispatch proto notification, data transfers service is null");
            return false;
        }
    }

    /**
     * Scans the handshake-completed devices linearly and returns true on the first matching unit
     * id. A null list or no match returns false. For example, unit 42 is reported connected only
     * if some device reports getUnitId 42.
     */
    private boolean isDeviceConnected() {
        List<DeviceProfile> remoteDevices = GolfGDIProxy.getInstance().getHandshakeCompletedRemoteDevices();
        if (remoteDevices != null) {
            int size = remoteDevices.size();
            for (int i = 0; i < size; i++) {
                if (remoteDevices.get(i).getUnitId() == mUnitID) {
                    return true;
                }
            }
        }
        return false;
    }



}
