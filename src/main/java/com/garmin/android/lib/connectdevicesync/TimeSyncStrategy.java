/*
 * Drives a single device time sync. onSyncFinished marks the sync as started, broadcasts the
 * start, arms a 60-second inactivity watchdog on a private HandlerThread and then runs the
 * DeviceSyncTime operation. The operation reports back through onObservableUpdate: any event
 * refreshes lastActivityTime, and the executed action ends the sync through finishTimeSync,
 * followed by a success or failure milestone to the GDI proxy. syncStartBroadcasted and
 * lastActivityTime are touched from the caller's thread, the observer callback and the handler
 * thread, so they are read and written under stateLock. A disconnect of the matching device fails
 * any running sync and then stops the handler thread and executor and unregisters the strategy.
 */
package com.garmin.android.lib.connectdevicesync;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.garmin.android.deviceinterface.Gdi;
import com.garmin.android.deviceinterface.Milestone;
import com.garmin.android.deviceinterface.connection.ConnectionCallback;
import com.garmin.android.deviceinterface.connection.ConnectionEvent;
import com.garmin.android.deviceinterface.connection.ConnectionFailureEvent;
import com.garmin.android.deviceinterface.connection.DisconnectionEvent;
import com.garmin.android.lib.connectdevicesync.analytics.OmtSyncAnalyticsCallback;
import com.garmin.android.lib.connectdevicesync.initializer.SyncInitializer;
import com.garmin.device.datatypes.DeviceProfile;
import com.garmin.sync.gc.server.GcResponseUtil;

import java.util.Observable;

public class TimeSyncStrategy extends AbstractDeviceSyncStrategy implements ConnectionCallback {

    /**
     * Bound to handlerThread's looper and used only for the watchdog; all of its pending callbacks
     * are removed on finish and on disconnect.
     */
    @NonNull
    public final Handler handler;
    /**
     * Wall-clock time of the last start or operation event. A value of 0 means nothing has
     * happened since the last finish, and the watchdog then skips its grace check.
     */
    public long lastActivityTime;

    @NonNull
    public final HandlerThread handlerThread;

    @NonNull
    public final DeviceSyncTime timeSyncOperation;

    /**
     * Zero-length array used only as a monitor for syncStartBroadcasted and lastActivityTime.
     */
    @NonNull
    public final byte[] stateLock = new byte[0];
    /**
     * Set when the start broadcast goes out and cleared by finishTimeSync, so each start yields at
     * most one finish broadcast.
     */
    public boolean syncStartBroadcasted = false;

    public TimeSyncStrategy(@NonNull DeviceSyncStrategyFactory.StrategyType type, @NonNull DeviceProfile profile, @NonNull Context context, @NonNull ISyncGdiProxy gdiProxy) {
        super(type, profile, context, gdiProxy);
        this.lastActivityTime = 0L;
        this.handlerThread = new HandlerThread("TimeSyncStrategy_HandlerThread");
        DeviceSyncTime deviceSyncTime = new DeviceSyncTime(context, gdiProxy);
        this.timeSyncOperation = deviceSyncTime;
        // Registering as observer routes the operation's events to onObservableUpdate; the
        // connection callback registered next is removed only in onDeviceDisconnected.
        deviceSyncTime.addObserver(this);
        Gdi.getInstance(this.context).connectionManager.addConnectionCallback(this);
        // getLooper returns null for a thread that has not started, so the thread is started
        // before the handler is built.
        this.handlerThread.start();
        this.handler = new Handler(this.handlerThread.getLooper());
    }

    @Override
    public final DeviceSyncResult getResult() {
        // There is no result object for a time sync; the outcome is exposed through
        // getResultExtras instead.
        return null;
    }

    @Override
    public final Bundle getResultExtras() {
        // Holds two entries: the operation's success flag and syncFinishTime, which is -1 while a
        // sync runs and is set by finishTimeSync.
        Bundle extras = new Bundle(2);
        extras.putBoolean("extra.sync.result.is.successful", this.timeSyncOperation.isSuccessful());
        extras.putLong("extra.sync.result.finish.time", this.syncFinishTime);
        return extras;
    }

    @Override
    public final DeviceSyncTransferProgress getTransferProgress() {
        return null;
    }

    @Override
    public final boolean isActive() {
        boolean syncRunning;
        synchronized (this.stateLock) {
            // Active from the start broadcast until finishTimeSync clears the flag, and also while
            // the operation itself still reports progress.
            syncRunning = this.syncStartBroadcasted || this.timeSyncOperation.isSyncInProgress();
        }
        if (syncRunning) {
            this.logger.debug("isSyncInProgress: YES! syncStartBroadcasted=" + this.syncStartBroadcasted + "; isOperationRunning=" + this.timeSyncOperation.isSyncInProgress());
        }
        return syncRunning;
    }

    @Override
    public final void handleBroadcast(Intent intent) {
    }

    @Override
    public final void reportAnalytics(@NonNull Bundle results) {
        OmtSyncAnalyticsCallback callback = SyncInitializer.analyticsCallback;
        if (SyncInitializer.isInitialized() && callback != null) {
            DeviceSyncManager.getInstance();
            // The failure code comes from the global sync-status flag, not from this sync's own
            // outcome.
            String failureCode = GcResponseUtil.syncStatusAvailable.get() ? "SYNC_NOT_ENABLED" : "SYNC_STATUS_CHECK_FAILED";
            results.putString("com.garmin.android.lib.connectdevicesync.EXTRA_OVERALL_FAILURE_CODE", failureCode);
            // Maps progress visibility to the overall status: wire value 0 or 1 gives status 2,
            // and any other value keeps 1, so value 2 yields status 1.
            byte visibilityCode = (byte) getProgressVisibility().value;
            int overAllSyncStatus = 1;
            if (visibilityCode == 1 || visibilityCode == 0) {
                overAllSyncStatus = 2;
            }
            SyncAnalyticEvent event = new SyncAnalyticEvent(overAllSyncStatus);
            // Device details are added only when a profile exists; otherwise the event carries
            // only the status.
            if (this.deviceProfile != null) {
                event.unitId = getUnitId();
                event.productNumber = this.deviceProfile.getProductNumber();
                event.eventName = this.deviceProfile.getDeviceFullName();
                event.softwareVersion = this.deviceProfile.getSoftwareVersion();
            }
            callback.sendOverallSyncFailureAnalytic(event, results);
        }
    }

    @Override
    public final void onDeviceConnected(ConnectionEvent connection) {
    }

    @Override
    public final void onDeviceConnectingFailure(ConnectionFailureEvent failure) {
    }

    @Override
    public final void onDeviceDisconnected(DisconnectionEvent disconnection) {
        // Disconnections of any other device are ignored.
        if (!getMacAddress().equals(disconnection.getProfile().getMacAddress())) {
            return;
        }
        if (isActive()) {
            this.logger.warn("Device disconnected while sync in progress. Fail sync and then cleanup");
            // The failure status is recorded before finishTimeSync so that populateResultBundle
            // runs after it is set.
            this.timeSyncOperation.setSyncStatus(DeviceSyncOperation.SyncStatus.FAILED_REMOTE_DEVICE_EXCEPTION);
            finishTimeSync();
        } else {
            this.logger.debug("Device disconnected while sync isn't running. Cleanup strategy");
        }
        // Teardown runs in both branches. After it, the watchdog is gone and the handler thread
        // and executor are stopped, so this strategy can no longer schedule work.
        this.handler.removeCallbacksAndMessages(null);
        this.handlerThread.quit();
        this.executor.shutdown();
        this.syncRunning.set(true);
        Gdi.getInstance(this.context).connectionManager.removeConnectionCallback(this);
        this.timeSyncOperation.onTerminate();
    }

    public final void finishTimeSync() {
        // extras stays null unless a start was broadcast, so a repeated or late call, such as the
        // watchdog after the executed action, sends nothing.
        Bundle extras = null;
        synchronized (this.stateLock) {
            this.handler.removeCallbacksAndMessages(null);
            if (this.syncStartBroadcasted) {
                // The finish time, result bundle, analytics and flag reset happen together under
                // stateLock; the broadcast is sent only after the lock is released.
                this.syncFinishTime = System.currentTimeMillis();
                extras = new Bundle();
                this.timeSyncOperation.populateResultBundle(extras);
                reportAnalytics(extras);
                this.syncStartBroadcasted = false;
                this.lastActivityTime = 0L;
            }
        }
        if (extras != null) {
            sendSyncFinishedBroadcast(extras);
            this.logger.info("***** TIME SYNC FINISHED!!! *****");
        }
    }

    @Override
    public final void onObservableUpdate(Observable observable, Object data) {
        // Any intent with a non-empty action counts as activity and pushes the watchdog deadline
        // back; only the executed action ends the sync.
        if (observable != null && (data instanceof Intent)) {
            Intent broadcast = (Intent) data;
            if (!TextUtils.isEmpty(broadcast.getAction())) {
                String action = broadcast.getAction();
                if (action != null) {
                    synchronized (this.stateLock) {
                        this.lastActivityTime = System.currentTimeMillis();
                    }
                    if (action.equals("com.garmin.android.lib.sync.DeviceSyncTime.action.ACTION_EXECUTED")) {
                        finishTimeSync();
                        // The milestone is chosen after finishTimeSync from the operation's own
                        // success flag.
                        if (this.timeSyncOperation.isSuccessful()) {
                            ((SyncGdiProxy) this.gdiProxy).sendSyncState(Milestone.FINISHED_WITH_SUCCESS, getMacAddress());
                        } else {
                            ((SyncGdiProxy) this.gdiProxy).sendSyncState(Milestone.FINISHED_WITH_FAILURE, getMacAddress());
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onSyncStarted(long supportedDataTypeBitsMask, DeviceSync.ProgressVisibility progressVisibility, String deviceName) {
        // Starting is handled entirely by onSyncFinished with reason "Normal", with deviceName
        // passed in the error-message slot.
        onSyncFinished(supportedDataTypeBitsMask, progressVisibility, deviceName, "Normal");
    }

    @Override
    public final void onSyncFinished(long finishDataTypeBitsMask, DeviceSync.ProgressVisibility progressVisibility, String errorMessage, String reason) {
        this.logger.info("***** TIME SYNC STARTED!!! *****");
        this.logger.info("ProgressVisibility=" + progressVisibility + ", supplied downloadBitMask=" + finishDataTypeBitsMask);
        // A null visibility falls back to ALWAYS_SHOW_PROGRESS.
        this.progressVisibility = progressVisibility != null ? progressVisibility : DeviceSync.ProgressVisibility.ALWAYS_SHOW_PROGRESS;
        this.lastErrorMessage = errorMessage;
        // -1 marks the finish time as unknown until finishTimeSync sets it.
        this.syncFinishTime = -1L;
        synchronized (this.stateLock) {
            this.syncStartBroadcasted = true;
            this.lastActivityTime = System.currentTimeMillis();
        }
        sendSyncStartedBroadcast();
        // The watchdog first fires 60 s after the start and reposts itself while activity is
        // recent.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (TimeSyncStrategy.this.stateLock) {
                    // The sync has already finished, so the watchdog stops without rescheduling.
                    if (!TimeSyncStrategy.this.syncStartBroadcasted) {
                        return;
                    }
                    long lastActivity = TimeSyncStrategy.this.lastActivityTime;
                    if (lastActivity > 0) {
                        long now = System.currentTimeMillis();
                        // Example: the sync starts at t=0 and activity occurs at t=45 s. At the
                        // t=60 s check, 45+60=105 > 60, so the watchdog is reposted to t=120 s. At
                        // that check, 105 is not greater than 120, so it falls through to
                        // stuck-sync handling.
                        if (lastActivity + 60000 > now) {
                            TimeSyncStrategy.this.handler.postDelayed(this, 60000L);
                            return;
                        }
                    }
                }
                if (TimeSyncStrategy.this.isActive()) {
                    TimeSyncStrategy.this.logger.error("Sync has been inactive for over 60 seconds. Clearing stuck sync.");
                    // waits until the operation releases its monitor
                    synchronized (TimeSyncStrategy.this.timeSyncOperation) {
                    }
                    // A stuck sync is finished and then reported with the failure milestone.
                    TimeSyncStrategy.this.finishTimeSync();
                    ((SyncGdiProxy) TimeSyncStrategy.this.gdiProxy).sendSyncState(Milestone.FINISHED_WITH_FAILURE, TimeSyncStrategy.this.getMacAddress());
                }
            }
        }, 60000L);
        // The operation runs only after the flag is set and the watchdog is armed, so its first
        // events already count as activity.
        this.timeSyncOperation.configureForProfile(this.deviceProfile);
        this.timeSyncOperation.execute();
    }
}
