/*
 * Runs the first sync step of device setup. runWithAccess asks the handshake delegate to start a
 * sync and passes this object as the callback. A result from onFirstSyncFinished, or a device
 * disconnect (which counts as a failed sync), is queued onto the operation's one-thread executor.
 * processFirstSyncResult then either completes the operation or cleans up the device and fails
 * with SYNC_FAILURE. Completion checks at both entry points drop any result that arrives after the
 * operation has ended.
 */
package com.garmin.device.pairing.setup.operations;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.deviceInteraction.GolfGdiAdapter;
import com.garmin.android.deviceinterface.connection.DisconnectionEvent;
import com.garmin.device.pairing.PairingException;
import com.garmin.device.pairing.PairingState;
import com.garmin.device.pairing.SetupFailureType;
import com.garmin.device.pairing.initializer.PairingDatabaseDelegate;
import com.garmin.device.pairing.initializer.PairingInitializer;
import com.garmin.device.pairing.setup.DeviceSetupProgressEvent;
import com.garmin.device.pairing.setup.callbacks.DeviceSetupProgressListener;
import com.garmin.device.pairing.setup.callbacks.PairingFirstSyncCallback;
import com.garmin.device.pairing.setup.callbacks.SetupHandshakeDelegate;

public class FirstSyncOperation extends PairingOperation implements PairingFirstSyncCallback {
    private final SetupHandshakeDelegate mDelegate;
    private final PairingDatabaseDelegate mDbDelegate;

    public FirstSyncOperation(
            @NonNull Context context,
            @NonNull PairingState pairingState,
            @Nullable DeviceSetupProgressListener deviceSetupProgressListener,
            final SetupHandshakeDelegate delegate,
            final PairingDatabaseDelegate pairingDatabaseDelegate) {
        super(context, pairingState, deviceSetupProgressListener, "FirstSyncOperation");
        mDelegate = delegate;
        mDbDelegate = pairingDatabaseDelegate;
    }

    /**
     * This runs on mExecutorService, so queued results are handled one at a time. The isComplete
     * check is repeated here because a second result can be queued before the first one finishes
     * the operation.
     */
    public void processFirstSyncResult(final boolean result) {
        mLogger.debug(".onFirstSyncFinished(" + result + ")");
        if (isComplete()) {
            return;
        }
        SetupFailureType setupFailureType;

        if (result) {
            if (mDeviceSetupListener != null) {
                mDeviceSetupListener.eventProgress(DeviceSetupProgressEvent.SYNC_FINISHED);
            }

            setCompleted();
        } else {
            setupFailureType = SetupFailureType.SYNC_FAILURE;

            if (mDeviceSetupListener != null) {
                mDeviceSetupListener.eventProgress(DeviceSetupProgressEvent.SYNC_FAILED,
                        SetupFailureType.SYNC_FAILURE, null);
            }

            // Tell the device that pairing failed
            ((GolfGdiAdapter) PairingInitializer.getAdapter()).reportSetupFailure(mPairingState.getMacAddress(),
                    setupFailureType, "Sync failed.");
            mLogger.warn(".onFirstSyncFinished() -- sent milestone PAIRING FINISHED FAILURE to device.");

            // The failure is reported to the device before the device record is deleted and the
            // device is disconnected. setFailed comes last, after all cleanup calls have been
            // issued.
            mDbDelegate.deleteDevice(mPairingState.getUnitId());

            // forgetBond is true, so the background state update also drops the bond. The listener
            // gets DISCONNECTING right away.
            disconnectDevice(mPairingState, mDeviceSetupListener, true);

            // Devices set up in the app are also removed remotely
            if (mPairingState.handshakeOptions.requiresInAppSetup()) {
                mDbDelegate.removeDeviceRemote(mContext, mPairingState.getUnitId(), null);
            }

            setFailed(new PairingException(FirstSyncOperation.this, setupFailureType, null));
        }
    }

    @Override
    public void onDeviceDisconnected(@NonNull DisconnectionEvent event) {
        // This replaces the base handling, which fails only while the state is reserved. Here any
        // disconnect, whatever its GATT status, becomes a failed sync on the same queued path.
        onFirstSyncFinished(false);
    }

    @Override
    public void onFirstSyncFinished(final boolean success) {
        if (isComplete()) {
            return;
        }

        // The callback thread only queues the work. A result that arrives after completion is
        // dropped here without being queued.
        mExecutorService.submit(() -> processFirstSyncResult(success));
    }

    @Override
    public void runWithAccess() throws PairingException {
        mLogger.debug("start first sync");
        // Only an mFirmwareCheck value of exactly 2 requests the firmware check. Any other value,
        // for example 1, gives false.
        boolean needsFirmwareCheck = mPairingState.handshakeOptions.mFirmwareCheck == 2;
        // The operation does not finish here. It stays open until onFirstSyncFinished or a
        // disconnect delivers a result.
        mDelegate.onFirstSyncRequest(mPairingState.getUnitId(), needsFirmwareCheck, this);
    }
}
