/*
 * Runs BLE pairing setup for one device as a sequence of operations in an OperationQueue, chosen
 * from the handshake options in the pairing state. initialize must be called first to store the
 * state, context, listener and delegate. startDeviceSetup then builds the queue, registers for
 * connectivity callbacks and starts it with a completion handler. While the queue runs, passkey,
 * authentication and connection callbacks go to whichever operation is current. The completion
 * handler reports success or failure to the delegate and the device adapter, and can restart the
 * whole sequence after a device disconnect.
 */
package com.garmin.device.pairing.setup;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.GarminGolfApplication;
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks;
import com.garmin.android.apps.golf.deviceInteraction.DefaultPairingDataDelegate;
import com.garmin.android.apps.golf.deviceInteraction.GolfGdiAdapter;
import com.garmin.android.deviceinterface.connection.ConnectionCallback;
import com.garmin.android.deviceinterface.connection.ConnectionEvent;
import com.garmin.android.deviceinterface.connection.ConnectionFailureEvent;
import com.garmin.android.deviceinterface.connection.DisconnectionEvent;
import com.garmin.android.gfdi.AuthRegistry;
import com.garmin.device.pairing.PairingException;
import com.garmin.device.pairing.PairingState;
import com.garmin.device.pairing.SetupFailureType;
import com.garmin.device.pairing.analytics.PairingAnalyticsDelegate;
import com.garmin.device.pairing.devices.DeviceInfoDTO;
import com.garmin.device.pairing.devices.IDeviceDTO;
import com.garmin.device.pairing.impl.gdi.PairingGdiAdapter;
import com.garmin.device.pairing.initializer.PairingConnectivityCallback;
import com.garmin.device.pairing.initializer.PairingDatabaseDelegate;
import com.garmin.device.pairing.initializer.PairingInitializer;
import com.garmin.device.pairing.initializer.PairingServerDelegate;
import com.garmin.device.pairing.operations.DeviceOperation;
import com.garmin.device.pairing.operations.OperationQueue;
import com.garmin.device.pairing.setup.callbacks.DeviceSetupProgressListener;
import com.garmin.device.pairing.setup.callbacks.SetupHandshakeDelegate;
import com.garmin.device.pairing.setup.operations.CheckFirmwareOperation;
import com.garmin.device.pairing.setup.operations.CheckRegistrationOperation;
import com.garmin.device.pairing.setup.operations.ConfigurePermissionsOperation;
import com.garmin.device.pairing.setup.operations.DeviceDtoOperation;
import com.garmin.device.pairing.setup.operations.DeviceResetOperation;
import com.garmin.device.pairing.setup.operations.FirstSyncOperation;
import com.garmin.device.pairing.setup.operations.HandshakeOperation;
import com.garmin.device.pairing.setup.operations.PairingOperation;
import com.garmin.device.pairing.setup.operations.RegisterOperation;
import com.garmin.device.pairing.setup.operations.RetrieveDeviceXmlOperation;
import com.garmin.device.pairing.setup.operations.SaveDeviceToDbOperation;
import com.garmin.device.pairing.setup.operations.UpdateBtConnectionInfoOperation;
import com.garmin.device.sharing.management.broadcasts.SharedDeviceBroadcastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BleSetupStrategy implements SetupHandshakeStrategy, PairingConnectivityCallback {
    /**
     * Number of automatic restarts allowed after a DISCONNECTED_DEVICE failure before the failure
     * is reported; it is static and not final, so a change affects every instance.
     */
    public static int MAX_DISCONNECT_AUTO_RETRIES = 1;
    private static final String TAG = "PAIR#BleSetupStrategy";
    private PairingAnalyticsDelegate mAnalyticsDelegate;
    protected Context mContext;
    protected PairingDatabaseDelegate mDbDelegate;
    protected SetupHandshakeDelegate mDelegate;

    @Nullable
    protected DeviceSetupProgressListener mDeviceSetupListener;
    /**
     * Set once the queue succeeds; after that startDeviceSetup refuses to run again.
     */
    private AtomicBoolean mIsComplete = new AtomicBoolean();
    private final Logger mLogger = LoggerFactory.getLogger(TAG);
    /**
     * Completion handler of the current queue, replaced on each startDeviceSetup; the
     * bad-Bluetooth path also calls it to fail the run.
     */
    private OperationQueue.QueueCompletion mCompletion;
    private OperationQueue<PairingOperation> mOperationQueue;
    protected PairingState mPairingState;
    /**
     * Disconnect auto-restarts in the current chain of attempts; reset to 0 when a failure is
     * finally reported to the delegate.
     */
    private int mRetries = 0;
    protected PairingServerDelegate mServerDelegate;
    private boolean mBroadcastReceiverGlobalRegistered;

    /**
     * Restarts setup with the new delegate only when the existing queue reports cancelled, for
     * example after onActivityStop cancelled it; a running queue is left alone. A queue must
     * already exist, because mOperationQueue is read without a null check.
     */
    @Override
    public final void onActivityStart(@NonNull SetupHandshakeDelegate setupHandshakeRequestDelegate) {
        boolean cancelled;
        synchronized (this.mOperationQueue.lock) {
            cancelled = this.mOperationQueue.cancelled;
        }
        if (cancelled) {
            this.mLogger.debug("onActivityStart()");
            this.mDelegate = setupHandshakeRequestDelegate;
            startDeviceSetup();
        }
    }

    /**
     * Reads the running operation under the queue lock and returns it, or null when there is no
     * queue or nothing is running; all callback routing below goes through this.
     */
    private @Nullable PairingOperation currentOperation() {
        if (this.mOperationQueue != null) {
            synchronized (this.mOperationQueue.lock) {
                int index = this.mOperationQueue.currentIndex;
                // Integer.MAX_VALUE marks that no operation is running
                if (index != Integer.MAX_VALUE) {
                    return (PairingOperation) this.mOperationQueue.operations.get(index);
                }
            }
        }
        return null;
    }

    /**
     * Notifies the listener, cancels the queue with a disconnect, then fails the completion, so
     * the onFailure handler below runs with a BAD_BLUETOOTH PairingException.
     */
    private void handleConnectingFailureBadBluetoothState(String errorMessage) {
        this.mLogger.debug(".handleConnectingFailureBadBluetoothState()");
        if (this.mDeviceSetupListener != null) {
            DeviceSetupProgressListener deviceSetupProgressListener = this.mDeviceSetupListener;
            DeviceSetupProgressEvent event = DeviceSetupProgressEvent.CONNECTING_FAILURE_BAD_BLUETOOTH_STATE;
            SetupFailureType setupFailureType = SetupFailureType.BAD_BLUETOOTH;
            deviceSetupProgressListener.eventProgress(event, setupFailureType, errorMessage);
        }
        cancel(true);
        if (this.mCompletion != null) {
            this.mCompletion.onFailure(new PairingException(null, SetupFailureType.BAD_BLUETOOTH, errorMessage));
        }
    }

    /**
     * Subscribes to the adapter's connectivity callbacks only when the data delegate has caching
     * enabled; both casts assume the initializer holds those concrete types.
     */
    private void registerCallbacks() {
        boolean cacheEnabled = ((DefaultPairingDataDelegate) PairingInitializer.getDataCallback()).isCacheEnabled();
        if (cacheEnabled) {
            ((PairingGdiAdapter) PairingInitializer.getAdapter()).addConnectivityCallback(this);
        }
    }

    /**
     * Removal is attempted every time, including when registerCallbacks skipped adding.
     */
    private void unregisterCallbacks() {
        ((PairingGdiAdapter) PairingInitializer.getAdapter()).removeConnectivityCallback(this);
    }

    /**
     * Null operations or a null list are skipped, so a create method that returns null leaves that
     * step out of the sequence.
     */
    public void addOperation(@Nullable List<PairingOperation> list, @Nullable PairingOperation pairingOperation) {
        if (pairingOperation != null && list != null) {
            list.add(pairingOperation);
        }
    }

    /**
     * Dismisses any passkey, tracker-replacement or reset prompt the delegate shows, stops
     * callback routing and cancels every queued operation. The device is disconnected only when
     * disconnect is true and the queue reports cancelled after cancelAll. mDelegate must already
     * be set by initialize.
     */
    @Override
    public final void cancel(boolean disconnect) {
        this.mDelegate.cancelRequestPasskey();
        this.mDelegate.cancelRequestReplaceActivityTracker();
        this.mDelegate.cancelRequestDeviceReset();
        unregisterCallbacks();
        if (this.mOperationQueue != null) {
            this.mOperationQueue.cancelAll();
            boolean cancelled;
            synchronized (this.mOperationQueue.lock) {
                cancelled = this.mOperationQueue.cancelled;
            }
            if (cancelled && disconnect) {
                PairingOperation.disconnectDevice(this.mPairingState, this.mDeviceSetupListener, true);
            }
        }
    }

    /**
     * Each factory builds one step from the shared pairing state and listener; they are public and
     * not final, so a single step can be replaced.
     */
    public @Nullable PairingOperation createCheckFirmwareOperation() {
        return new CheckFirmwareOperation(this.mContext, this.mPairingState, this.mDeviceSetupListener);
    }

    public @Nullable PairingOperation createCheckRegistrationOperation() {
        return new CheckRegistrationOperation(this.mContext, this.mPairingState, this.mDeviceSetupListener, this.mDelegate);
    }

    public @Nullable PairingOperation createConfigurePermissionsOperation() {
        return new ConfigurePermissionsOperation(this.mContext, this.mPairingState, this.mDeviceSetupListener);
    }

    public @Nullable PairingOperation createFirstSyncOperation() {
        return new FirstSyncOperation(this.mContext, this.mPairingState, this.mDeviceSetupListener, this.mDelegate, this.mDbDelegate);
    }

    public @Nullable PairingOperation createHandshakeOperation() {
        return new HandshakeOperation(this.mContext, this.mPairingState, this.mDeviceSetupListener, this.mDelegate);
    }

    public @Deprecated
    @Nullable PairingOperation createRegisterOperation() {
        return new RegisterOperation(this.mContext, this.mPairingState, this.mDeviceSetupListener, this.mDbDelegate);
    }

    /**
     * The single register step is wrapped in a list and added with addAll, not through
     * addOperation.
     */
    public @NonNull List<PairingOperation> createRegisterOperations() {
        return Collections.singletonList(createRegisterOperation());
    }

    public @Nullable PairingOperation createResetOperation() {
        return new DeviceResetOperation(this.mContext, this.mPairingState, this.mDeviceSetupListener, this.mDelegate);
    }

    public @Nullable PairingOperation createRetrieveDeviceXmlOperation() {
        return new RetrieveDeviceXmlOperation(this.mContext, this.mPairingState, this.mDeviceSetupListener, this.mDbDelegate, 1);
    }

    public @Nullable PairingOperation createSaveDeviceToDbOperation() {
        return new SaveDeviceToDbOperation(this.mContext, this.mPairingState, this.mDeviceSetupListener, this.mDbDelegate);
    }

    /**
     * Builds the step order from the handshake options. Example: primary tracker option 1, no
     * factory reset, firmware check 0, sync option 1 and no in-app setup gives handshake, device
     * DTO, check registration, permissions, device XML, register, BT connection info, save to DB,
     * firmware check, first sync.
     */
    public List<PairingOperation> createSetupOperations() {
        List<PairingOperation> arrayList = new ArrayList<>();
        addOperation(arrayList, createHandshakeOperation());
        addOperation(arrayList, new DeviceDtoOperation(this.mContext, this.mPairingState, this.mDeviceSetupListener, this.mServerDelegate));
        HandshakeOptions handshakeOptions = this.mPairingState.handshakeOptions;
        // Check registration is added when the primary tracker option is 1 or factory reset is
        // supported; the reset step needs factory reset support.
        boolean isPrimaryTracker = handshakeOptions.mPrimaryActivityTrackerOption == 1;
        if (isPrimaryTracker || handshakeOptions.mSupportsFactoryReset) {
            addOperation(arrayList, createCheckRegistrationOperation());
        }
        if (this.mPairingState.handshakeOptions.mSupportsFactoryReset) {
            addOperation(arrayList, createResetOperation());
        }
        addOperation(arrayList, createConfigurePermissionsOperation());
        addOperation(arrayList, createRetrieveDeviceXmlOperation());
        arrayList.addAll(createRegisterOperations());
        // Without in-app setup, connection info and the DB save come before the firmware check and
        // first sync. With it they move to the end, because the block below tests the opposite
        // result.
        if (!this.mPairingState.handshakeOptions.requiresInAppSetup()) {
            addOperation(arrayList, createUpdateBtConnectionInfoOperation());
            addOperation(arrayList, createSaveDeviceToDbOperation());
        }
        // A firmware check value of 3 skips the check; a sync option of 1 adds the first sync.
        if (this.mPairingState.handshakeOptions.mFirmwareCheck != 3) {
            addOperation(arrayList, createCheckFirmwareOperation());
        }
        if (this.mPairingState.handshakeOptions.mSyncOption == 1) {
            addOperation(arrayList, createFirstSyncOperation());
        }
        if (this.mPairingState.handshakeOptions.requiresInAppSetup()) {
            addOperation(arrayList, createUpdateBtConnectionInfoOperation());
            addOperation(arrayList, createSaveDeviceToDbOperation());
        }
        return arrayList;
    }

    public @Nullable PairingOperation createUpdateBtConnectionInfoOperation() {
        return new UpdateBtConnectionInfoOperation(this.mContext, this.mPairingState, this.mDeviceSetupListener);
    }

    /**
     * Starts setup first if no queue exists yet. Only a running HandshakeOperation receives the
     * request, and it gets passkey -1. An ANT id extra above 0 is stored in the pairing state; the
     * default -1 leaves the stored id unchanged.
     */
    @Override
    public final void handlePairingPasskeyRequired(@NonNull Intent intent) {
        if (this.mOperationQueue == null) {
            startDeviceSetup();
        }
        PairingOperation currentOperation = currentOperation();
        if (currentOperation instanceof HandshakeOperation) {
            long longExtra = intent.getLongExtra(Broadcasts.EXTRA_REMOTE_DEVICE_ANT_ID, -1);
            if (longExtra > 0) {
                this.mPairingState.bluetoothDeviceAntId = longExtra;
            }
            String macAddress = this.mPairingState.getMacAddress();
            if (macAddress == null) {
                this.mLogger.warn("handlePairingPasskeyRequired: Missing macAddress");
            } else {
                ((HandshakeOperation) currentOperation).onPasskeyRequired(macAddress, -1);
            }
        }
    }

    /**
     * Stores the per-run objects and fetches the delegates from PairingInitializer; it must run
     * before the other methods, which dereference these fields.
     */
    @Override
    public final void initialize(@NonNull PairingState pairingState, @NonNull Context context, @Nullable DeviceSetupProgressListener deviceSetupProgressListener, @NonNull SetupHandshakeDelegate setupHandshakeRequestDelegate) {
        this.mPairingState = pairingState;
        this.mContext = context;
        this.mDeviceSetupListener = deviceSetupProgressListener;
        this.mDelegate = setupHandshakeRequestDelegate;
        this.mDbDelegate = PairingInitializer.getDatabaseDelegate();
        this.mServerDelegate = PairingInitializer.getServerDelegate();
        this.mAnalyticsDelegate = PairingInitializer.getOmtAnalyticsDelegate();
    }

    /**
     * Cancels without disconnecting and leaves the queue cancelled, so a later onActivityStart
     * restarts setup.
     */
    @Override
    public final void onActivityStop() {
        this.mLogger.debug("onActivityStop()");
        cancel(false);
    }

    /**
     * Reports USER_ABORTED to the device adapter, disconnects, then cancels with disconnect;
     * onFailure calls it for two failure ordinals.
     */
    public void onCancelFlow() {
        this.mLogger.warn("***** BLE PAIRING CANCEL ***** " + this.mPairingState.getMacAddress());
        this.mLogger.debug("  >> .onCancelFlow() - sending milestone PAIRING CANCELED to device.");
        ((GolfGdiAdapter) PairingInitializer.getAdapter()).reportSetupFailure(this.mPairingState.getMacAddress(), SetupFailureType.USER_ABORTED, null);
        this.mLogger.debug("  >> .onCancelFlow() - calling disconnect device, asking GDI to forget the invitation.");
        PairingOperation.disconnectDevice(this.mPairingState, this.mDeviceSetupListener, true);
        cancel(true);
    }

    /**
     * After success, broadcasts the new device id and part number through the application context;
     * the adapter notification before it depends on whether a listener is set.
     */
    public void onCompleteFlow() {
        if (!(this.mDeviceSetupListener != null)) {
            this.mLogger.debug(".onCompleteFlow() -- sending milestone PAIRING FINISHED SUCCESS to device.");
            ((GolfGdiAdapter) PairingInitializer.getAdapter()).notifySetupComplete(this.mPairingState.getMacAddress());
        }
        SharedDeviceBroadcastUtil.sendNewDeviceBroadcast(GarminGolfApplication.Companion.getAppContext(), this.mPairingState.getDeviceId(), this.mPairingState.getPartNumber());
    }

    /**
     * Forwarded only when the current operation implements AuthRegistry.Callback; otherwise the
     * authentication is dropped.
     */
    @Override
    public void onDeviceAuthenticated(@NonNull String macAddress, @NonNull byte[] firstKey, @NonNull byte[] secondKey, @NonNull byte[] thirdKey) {
        ScorecardShotsMapCallbacks.debugLog("onDeviceAuthenticated: ", macAddress, this.mLogger);
        PairingOperation currentOperation = currentOperation();
        if (currentOperation instanceof AuthRegistry.Callback) {
            ((AuthRegistry.Callback) currentOperation).onDeviceAuthenticated(macAddress, firstKey, secondKey, thirdKey);
        }
    }

    /**
     * Forwarded only to a current operation that implements ConnectionCallback; a JSONException it
     * throws propagates to the caller.
     */
    @Override
    public void onDeviceConnected(@NonNull ConnectionEvent event) throws JSONException {
        this.mLogger.debug(event.toString());
        PairingOperation currentOperation = currentOperation();
        if (currentOperation instanceof ConnectionCallback) {
            ((ConnectionCallback) currentOperation).onDeviceConnected(event);
        }
    }

    /**
     * Recoverable failures take the bad-Bluetooth path, which cancels and fails the whole run;
     * only non-recoverable ones reach the current operation.
     */
    @Override
    public void onDeviceConnectingFailure(@NonNull ConnectionFailureEvent event) {
        this.mLogger.debug(event.toString());
        if (event.isRecoverable()) {
            handleConnectingFailureBadBluetoothState(event.failureCode.toString());
            return;
        }
        PairingOperation currentOperation = currentOperation();
        if (currentOperation instanceof ConnectionCallback) {
            ((ConnectionCallback) currentOperation).onDeviceConnectingFailure(event);
        }
    }

    /**
     * Any running operation receives disconnects, because onDeviceDisconnected is called on
     * PairingOperation itself.
     */
    @Override
    public void onDeviceDisconnected(@NonNull DisconnectionEvent event) {
        this.mLogger.debug(event.toString());
        PairingOperation currentOperation = currentOperation();
        if (currentOperation != null) {
            currentOperation.onDeviceDisconnected(event);
        }
    }

    /**
     * Reports the failure type and message to the device adapter, then uses the failure ordinal to
     * decide whether to disconnect. For 2 and 11 it disconnects unless the device info lists
     * configuration flag 90. For 9, 12, 13, 16 and 17 it always disconnects, and other ordinals
     * keep the connection. Reordering SetupFailureType changes this mapping.
     */
    public void onFailFlow(@NonNull PairingException pairingException) {
        this.mLogger.error("***** BLE PAIRING FAILURE ***** " + this.mPairingState.getMacAddress(), pairingException);
        ((GolfGdiAdapter) PairingInitializer.getAdapter()).reportSetupFailure(this.mPairingState.getMacAddress(), pairingException.failureType, pairingException.failureMessage);
        DeviceInfoDTO deviceInfo = this.mPairingState.deviceInfo;
        // cases are SetupFailureType ordinals
        switch (pairingException.failureType.ordinal()) {
            case 2:
            case 11:
                if (deviceInfo == null || !deviceInfo.getConfigurationFlags().contains(Integer.valueOf(90))) {
                    PairingOperation.disconnectDevice(this.mPairingState, null, true);
                }
                return;
            case 9:
            case 12:
            case 13:
            case 16:
            case 17:
                PairingOperation.disconnectDevice(this.mPairingState, null, true);
                return;
            default:
                return;
        }
    }

    /**
     * Forwarded with the given passkey only when the current operation implements
     * AuthRegistry.Callback.
     */
    @Override
    public void onPasskeyRequired(@NonNull String macAddress, int passkey) {
        ScorecardShotsMapCallbacks.debugLog("onPasskeyRequired: ", macAddress, this.mLogger);
        PairingOperation currentOperation = currentOperation();
        if (currentOperation instanceof AuthRegistry.Callback) {
            ((AuthRegistry.Callback) currentOperation).onPasskeyRequired(macAddress, passkey);
        }
    }

    /**
     * Does nothing after a successful run. Otherwise it replaces any previous queue with a freshly
     * built sequence, registers callbacks and creates the completion handler before starting the
     * queue, so failures during the run can reach the handler.
     */
    @Override
    public final void startDeviceSetup() {
        if (this.mIsComplete.get()) {
            this.mLogger.warn("Attempting to call startDeviceSetup after successful completion");
            return;
        }
        this.mLogger.info("***** BLE PAIRING START ***** " + this.mPairingState.getMacAddress());
        this.mOperationQueue = new OperationQueue(createSetupOperations());
        registerCallbacks();
        this.mCompletion = new OperationQueue.QueueCompletion() {
            @Override
            public void onSuccess() {
                // Marking complete first blocks any later restart, including one from
                // onActivityStart.
                BleSetupStrategy.this.mIsComplete.set(true);
                BleSetupStrategy.this.unregisterCallbacks();
                BleSetupStrategy.this.onCompleteFlow();
                BleSetupStrategy.this.mLogger.info("***** BLE PAIRING SUCCESS ***** " + BleSetupStrategy.this.mPairingState.getMacAddress());
                if (BleSetupStrategy.this.mAnalyticsDelegate != null) {
                    IDeviceDTO deviceDto = BleSetupStrategy.this.mPairingState.deviceDto;
                    if (deviceDto != null) {
                        deviceDto.setDeviceId(BleSetupStrategy.this.mPairingState.getDeviceId());
                    }
                    // On success, analytics go through onAnalyticError with a null exception,
                    // after the device id is copied into the DTO.
                    BleSetupStrategy.this.mAnalyticsDelegate.onAnalyticError(BleSetupStrategy.this.mPairingState.deviceDto, BleSetupStrategy.this.mPairingState.deviceInfo, null);
                }
                // The delegate receives true when the sync option is 2.
                BleSetupStrategy.this.mDelegate.onSetupSuccess(BleSetupStrategy.this.mPairingState.handshakeOptions.mSyncOption == 2);
            }

            // Unregisters callbacks, then dispatches on the failure ordinal: 4 and 10 run
            // onCancelFlow, 6 does nothing further, and any other runs onFailFlow. Any other
            // exception is only logged and wrapped as OTHER_FATAL_ERROR for analytics and the
            // delegate.
            @Override
            public void onFailure(Exception exception) {
                PairingException pairingException;
                BleSetupStrategy.this.unregisterCallbacks();
                boolean isPairingException = exception instanceof PairingException;
                if (isPairingException) {
                    pairingException = (PairingException) exception;
                    // cases are SetupFailureType ordinals
                    switch (pairingException.failureType.ordinal()) {
                        case 4:
                        case 10:
                            BleSetupStrategy.this.onCancelFlow();
                            break;
                        case 6:
                            break;
                        default:
                            BleSetupStrategy.this.onFailFlow(pairingException);
                            break;
                    }
                } else {
                    BleSetupStrategy.this.mLogger.error("***** BLE PAIRING FAILURE ***** " + BleSetupStrategy.this.mPairingState.getMacAddress(), exception);
                    pairingException = new PairingException(null, SetupFailureType.OTHER_FATAL_ERROR, exception.getMessage());
                }
                if (BleSetupStrategy.this.mAnalyticsDelegate != null) {
                    IDeviceDTO deviceDto = BleSetupStrategy.this.mPairingState.deviceDto;
                    if (deviceDto != null) {
                        deviceDto.setDeviceId(BleSetupStrategy.this.mPairingState.getDeviceId());
                    }
                    BleSetupStrategy.this.mAnalyticsDelegate.onAnalyticError(BleSetupStrategy.this.mPairingState.deviceDto, BleSetupStrategy.this.mPairingState.deviceInfo, pairingException);
                }
                // Reports to the delegate unless this is a DISCONNECTED_DEVICE PairingException
                // with retries left. With MAX_DISCONNECT_AUTO_RETRIES at 1, the first disconnect
                // raises mRetries from 0 to 1 and restarts; the next sees 1 >= 1, resets the count
                // to 0 and reports the failure.
                if (!isPairingException || ((PairingException) exception).failureType != SetupFailureType.DISCONNECTED_DEVICE || BleSetupStrategy.this.mRetries >= BleSetupStrategy.MAX_DISCONNECT_AUTO_RETRIES) {
                    BleSetupStrategy.this.mRetries = 0;
                    BleSetupStrategy.this.mDelegate.onSetupFailure(pairingException);
                    return;
                }
                BleSetupStrategy.this.mRetries = BleSetupStrategy.this.mRetries + 1;
                try {
                    // Waits 2 seconds on the thread that delivered the failure before rebuilding
                    // the queue; an interrupt only ends the wait early.
                    Thread.sleep(2000);
                } catch (InterruptedException ignored) {
                }
                BleSetupStrategy.this.mLogger.warn("***** BLE PAIRING AUTO-RESTART ***** " + BleSetupStrategy.this.mPairingState.getMacAddress());
                BleSetupStrategy.this.startDeviceSetup();
            }

            @Override
            public void onOperationComplete(DeviceOperation deviceOperation) {
            }
        };
        this.mOperationQueue.start(this.mCompletion);
    }
}
