/*
 * Base class for pairing setup steps. run is final: it waits for access, then calls the subclass's
 * runWithAccess. Any exception thrown there becomes a failed operation. A PairingException is used
 * as it is, and any other exception becomes OTHER_FATAL_ERROR carrying its message. Subclasses end
 * through setCompleted or the failure helpers here, each of which wraps one SetupFailureType in a
 * PairingException. The static disconnectDevice updates the device state on a background pool and
 * reports DISCONNECTING.
 */
package com.garmin.device.pairing.setup.operations;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.deviceinterface.connection.DisconnectionEvent;
import com.garmin.device.pairing.PairingException;
import com.garmin.device.pairing.PairingState;
import com.garmin.device.pairing.SetupFailureType;
import com.garmin.device.pairing.devices.BleScannedDevice;
import com.garmin.device.pairing.impl.gdi.PairingGdiAdapter;
import com.garmin.device.pairing.initializer.PairingInitializer;
import com.garmin.device.pairing.operations.DeviceOperation;
import com.garmin.device.pairing.setup.DeviceSetupProgressEvent;
import com.garmin.device.pairing.setup.callbacks.DeviceSetupProgressListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class PairingOperation extends DeviceOperation {
    /**
     * Each operation has at most one worker thread, which ends once idle, so tasks a subclass
     * submits run in order and never overlap.
     */
    protected final ExecutorService mExecutorService =
            new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    /**
     * Logging tag for the current setup operation.
     * Derived by adding the given name, or else the class name, to the PAIR# prefix (i.e., 'PAIR#RegisterOperation')
     */
    protected final String TAG;
    protected final Context mContext;
    @NonNull
    protected final PairingState mPairingState;
    protected final Logger mLogger;
    protected DeviceSetupProgressListener mDeviceSetupListener = null;

    public PairingOperation(
            @NonNull Context context,
            @NonNull PairingState pairingState,
            @Nullable DeviceSetupProgressListener deviceSetupProgressListener,
            @Nullable String defaultTag) {
        // TAG must be set before mLogger, because the logger is named by it. If defaultTag is
        // null, the runtime subclass's simple name is used.
        TAG = "PAIR#" + ((defaultTag == null) ? getClass().getSimpleName() : defaultTag);
        mContext = context;
        mPairingState = pairingState;
        mDeviceSetupListener = deviceSetupProgressListener;
        mLogger = LoggerFactory.getLogger(TAG);
    }

    /**
     * Static, so callers can use it with only a pairing state. enabled is set to true
     * synchronously, before the background update is queued.
     */
    public static void disconnectDevice(@NonNull PairingState pairingState,
                                        @Nullable DeviceSetupProgressListener deviceSetupProgressListener,
                                        boolean forgetBond) {
        pairingState.enabled = true;
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // The unit ID and scanned device are read when the pool task runs, not when
                // disconnectDevice is called. If there is no scanned device, the adapter gets a
                // null MAC address.
                long unitId = pairingState.getUnitId();
                BleScannedDevice scannedDevice = pairingState.bleDevice;
                String macAddress = scannedDevice != null ? scannedDevice.macAddress : null;
                ((PairingGdiAdapter) PairingInitializer.getAdapter()).updateDeviceState(unitId,
                        macAddress, forgetBond);
            }
        });

        // DISCONNECTING is reported right after the update is queued, without waiting for it to
        // run.
        if (deviceSetupProgressListener != null) {
            deviceSetupProgressListener.eventProgress(DeviceSetupProgressEvent.DISCONNECTING);
        }
    }

    public long getDeviceUnitID() {
        return mPairingState.getUnitId();
    }

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * Called when the device disconnects. Fails the operation with the GATT status while the
     * pairing state is reserved.
     */
    public void onDeviceDisconnected(@NonNull DisconnectionEvent disconnectionEvent) {
        if (mPairingState.reserved) {
            setDisconnectFailure(disconnectionEvent.gattStatus);
        }
    }

    @Override
    public final void run() {
        try {
            // If waitForAccess returns false, runWithAccess is skipped and no failure is set.
            if (waitForAccess()) {
                runWithAccess();
            }
        } catch (PairingException e) {
            mLogger.error("Operation failed", e);
            setFailed(e);
        } catch (Exception e) {
            mLogger.error("Operation failed", e);
            setFailed(new PairingException(this, SetupFailureType.OTHER_FATAL_ERROR, e.getMessage()));
        }
    }

    public abstract void runWithAccess() throws PairingException;

    public void setAbortFailure() {
        setFailed(new PairingException(this, SetupFailureType.USER_ABORTED, null));
    }

    public void setConnectionFailure(String message) {
        setFailed(new PairingException(this, SetupFailureType.CONNECTING_FAILURE, message));
    }

    public void setConnectionTimeout(String message) {
        setFailed(new PairingException(this, SetupFailureType.CONNECTING_DEVICE_TIMEOUT, message));
    }

    public void setDisconnectFailure(final int gattStatusCode) {
        // enabled is set back to true before failing, as in disconnectDevice. The status is kept
        // in the message, for example "Gatt status: 8".
        mPairingState.enabled = true;
        setFailed(new PairingException(this, SetupFailureType.DISCONNECTED_DEVICE, "Gatt status: " + gattStatusCode));
    }

    public void setInvalidUnitIdFailure() {
        setFailed(new PairingException(this, SetupFailureType.INVALID_DEVICE_UNIT_ID, null));
    }
}
