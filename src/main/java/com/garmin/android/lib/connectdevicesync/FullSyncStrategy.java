/*
 * Coordinates a full device sync by running a time sync, an upload and a download operation in
 * that fixed order and turning their results into broadcasts, a logged report and result objects.
 * Each operation reports back through onObservableUpdate with intents whose actions drive a small
 * state machine: an operation that has a prepared action is first reset, then executed when that
 * action arrives, and its executed action moves operationIndex to the next operation. A private
 * handler thread runs a 60 second inactivity watchdog, the report upload and disconnect cleanup.
 * The stateLock guards operationIndex, and the syncLock guards the started flag and the last
 * activity time. onSyncStarted, or onSyncFinished directly, must run before any update can advance
 * the sequence, and terminate releases the receiver, the callbacks and the thread.
 */
package com.garmin.android.lib.connectdevicesync;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ch.qos.logback.classic.Logger;

import com.garmin.android.deviceinterface.Gdi;
import com.garmin.android.deviceinterface.Milestone;
import com.garmin.android.deviceinterface.connection.ConnectionCallback;
import com.garmin.android.deviceinterface.connection.ConnectionEvent;
import com.garmin.android.deviceinterface.connection.ConnectionFailureEvent;
import com.garmin.android.deviceinterface.connection.DisconnectionEvent;
import com.garmin.android.deviceinterface.utils.BroadcastUtil;
import com.garmin.android.lib.connectdevicesync.exception.ServerException;
import com.garmin.android.lib.connectdevicesync.initializer.SyncInitializer;
import com.garmin.android.lib.connectdevicesync.util.DeviceInterfaceLogTrace;
import com.garmin.device.datatypes.DeviceProfile;
import com.garmin.device.filetransfer.core.SyncOptions;
import com.garmin.device.filetransfer.core.TransferHelper;
import com.garmin.device.filetransfer.legacy.SyncDataQueryCallbackShim;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;

import kotlin.NoWhenBranchMatchedException;

/**
 * Runs the time sync, upload and download operations one after another and
 * reports progress and the overall result of the sync.
 */
class FullSyncStrategy extends AbstractDeviceSyncStrategy implements ConnectionCallback {
    /**
     * Intent actions the global receiver is registered for; handleBroadcast only acts on the file
     * ready action.
     */
    public final String[] actions;
    /**
     * Unmodifiable and fixed at construction as time sync, upload, download; operationIndex and
     * every loop in this class follow this order.
     */
    public final List<DeviceSyncOperation> operations;
    /**
     * Index into operations of the operation now running, guarded by stateLock; Integer.MAX_VALUE
     * marks that every operation has been passed.
     */
    public int operationIndex;
    /**
     * Kept as a typed field as well as in operations because progress, result extras and the
     * download mode setup need download-specific members.
     */
    public final DeviceSyncDownload downloadOperation;
    /**
     * Typed reference to the upload entry of operations, used for progress, failures, warnings and
     * file ready work items.
     */
    public final DeviceSyncUpload uploadOperation;
    /**
     * Sends the text sync report built in logSyncResult when a status failed and logging is
     * enabled for the device.
     */
    public final SyncReportUploader reportUploader;
    /**
     * Bound to handlerThread's looper; runs the watchdog, report upload and disconnect cleanup,
     * and finishSync clears everything queued on it.
     */
    public final Handler handler;
    public final HandlerThread handlerThread;
    /**
     * Monitor that guards operationIndex; a zero-length array serves only as a lock object.
     */
    public final byte[] stateLock = new byte[0];
    /**
     * Monitor that guards syncStartBroadcasted and lastActivityTime, shared by the watchdog,
     * finishSync, isActive and onObservableUpdate.
     */
    public final byte[] syncLock = new byte[0];
    /**
     * Wall clock time of the last operation update; 0 means no activity is recorded and is
     * restored when a sync finishes.
     */
    public long lastActivityTime = 0;
    /**
     * True from the moment the start broadcast goes out until finishSync reports the result, so a
     * sync reports its result once.
     */
    public boolean syncStartBroadcasted = false;

    /**
     * Builds the three operations, subscribes to them, registers for file ready broadcasts and
     * device connection events, and starts the handler thread.
     */
    public FullSyncStrategy(DeviceSyncStrategyFactory.StrategyType strategyType, @NonNull DeviceProfile deviceProfile, @NonNull Context context, @NonNull ISyncGdiProxy gdiProxy) {
        super(strategyType, deviceProfile, context, gdiProxy);
        // Only the file ready action is listened for; other progress arrives from the operations
        // as observable updates.
        this.actions = new String[]{"com.garmin.android.lib.connectdevicesync.ACTION_FILE_READY"};
        this.handlerThread = new HandlerThread("FullSyncStrategy_HandlerThread");
        this.reportUploader = new SyncReportUploader(context);
        // The time operation has no typed field of its own and is reached only through operations,
        // where it comes first.
        DeviceSyncTime timeOperation = new DeviceSyncTime(context, gdiProxy);
        this.uploadOperation = new DeviceSyncUpload(context, gdiProxy, gdiProxy);
        this.downloadOperation = new DeviceSyncDownload(context, gdiProxy, gdiProxy);
        List<DeviceSyncOperation> createOperations = new ArrayList<>();
        createOperations.add(timeOperation);
        createOperations.add(this.uploadOperation);
        createOperations.add(this.downloadOperation);
        Logger syncLogger = SyncInitializer.logger;
        // The list is copied before wrapping so later changes to createOperations cannot reach
        // operations.
        List<DeviceSyncOperation> operationsCopy = new ArrayList<>();
        operationsCopy.addAll(createOperations);
        this.operations = Collections.unmodifiableList(operationsCopy);
        this.logger.trace("initialize: begin");
        // Every operation reports its progress and completion back to onObservableUpdate through
        // this subscription.
        for (DeviceSyncOperation operation : this.operations) {
            operation.addObserver(this);
        }
        // The check is always true here since actions was just assigned, so the receiver is always
        // registered.
        if (this.actions != null) {
            IntentFilter filter = new IntentFilter();
            for (String action : this.actions) {
                filter.addAction(action);
            }
            // Flag 2 is ContextCompat.RECEIVER_EXPORTED. Senders still need the permission
            // returned by BroadcastUtil.getReceivePermission.
            ContextCompat.registerReceiver(this.context, this.globalReceiver = new AbstractDeviceSyncStrategy.SyncGlobalBroadcastReceiver(), filter,
                    BroadcastUtil.getReceivePermission(this.context), null, 2);
        }
        // Lets onDeviceDisconnected learn of disconnections; terminate removes the callback again.
        Gdi.getInstance(this.context).connectionManager.addConnectionCallback(this);
        this.logger.trace("initialize: end");
        // The thread must be started before getLooper, which returns null for a thread that has
        // not started.
        this.handlerThread.start();
        this.handler = new Handler(this.handlerThread.getLooper());
    }

    /**
     * Broadcasts the combined transfer progress together with the device identity and the
     * visibility policy; when the flag is true it also marks that software update processing is
     * taking place.
     */
    public final void broadcastProgress(final boolean sonyPhase) {
        float percentComplete = calculateTotalProgress();
        Bundle transferProgressBundle = new Bundle();
        transferProgressBundle.putLong("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", getUnitId());
        transferProgressBundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", getMacAddress());
        transferProgressBundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME", getDeviceName());
        transferProgressBundle.putFloat("com.garmin.android.lib.connectdevicesync.EXTRA_TOTAL_PROGRESS_BY_FILE_SIZE", percentComplete);
        transferProgressBundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_PROGRESS_VISIBILITY", getProgressVisibility().name());
        // The extra is present only when the flag is true, so receivers see its absence as false.
        if (sonyPhase) {
            transferProgressBundle.putBoolean("com.garmin.android.lib.connectdevicesync.EXTRA_PROCESSING_SOFTWARE_UPDATE", sonyPhase);
        }
        DeviceSyncManager.getInstance();
        // A global switch picks between a broadcast without a receive permission and one that
        // requires it.
        if (DeviceSyncManager.broadcastEnabled.get()) {
            BroadcastUtil.sendBroadcastWithoutPermission("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_TRANSFER_PROGRESS", transferProgressBundle, getDeviceLogTag(), this.context);
        } else {
            BroadcastUtil.sendPermissionBroadcast("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_TRANSFER_PROGRESS", transferProgressBundle, getDeviceLogTag(), this.context);
        }
    }

    /**
     * Returns progress from 0 to 100, with upload and download each contributing up to 50 from
     * their file sizes; an operation that is not executing or executed contributes 0. For example,
     * an executing upload at 3 MB of 6 MB gives 25 and a download not yet started gives 0, so the
     * result is 25.
     */
    public final float calculateTotalProgress() {
        DeviceSyncOperation.SyncState uploadState = this.uploadOperation.syncState.get();
        float totalProgress = 0.0f;
        if (uploadState == DeviceSyncOperation.SyncState.EXECUTING || uploadState == DeviceSyncOperation.SyncState.EXECUTED) {
            long cumulativeTransfer = this.uploadOperation.getCumulativeFileSize();
            long totalTransfer = this.uploadOperation.getTotalFileSize();
            // A total size of zero counts as the full 50, so a phase with nothing to transfer
            // shows complete; the value is clamped below to stop overshoot when the cumulative
            // size exceeds the total.
            float uploadProgress = totalTransfer == 0 ? 50.0f : (((float) cumulativeTransfer) * 50.0f) / ((float) totalTransfer);
            totalProgress = uploadProgress > 50.0f ? 50.0f : uploadProgress;
            this.logger.debug("calculateTotalProgressByFileSize: scaled uploadProgress(%)=" + totalProgress + ", cumulativeSize=" + cumulativeTransfer + ", totalSize=" + totalTransfer);
        }
        float downloadProgress = 0.0f;
        DeviceSyncOperation.SyncState downloadState = this.downloadOperation.syncState.get();
        if (downloadState == DeviceSyncOperation.SyncState.EXECUTING || downloadState == DeviceSyncOperation.SyncState.EXECUTED) {
            long downloadCumulativeTransfer = this.downloadOperation.getCumulativeFileSize();
            long downloadTotalTransfer = this.downloadOperation.getTotalFileSize();
            // Same scaling as upload: a download at 1 of 4 bytes gives 12.5, and a zero total
            // gives 50.
            float unclampedDownloadProgress = downloadTotalTransfer == 0 ? 50.0f : (((float) downloadCumulativeTransfer) * 50.0f) / ((float) downloadTotalTransfer);
            downloadProgress = unclampedDownloadProgress > 50.0f ? 50.0f : unclampedDownloadProgress;
            this.logger.debug("calculateTotalProgressByFileSize: scaled downloadProgress(%)=" + downloadProgress + ", cumulativeSize=" + downloadCumulativeTransfer + ", totalSize=" + downloadTotalTransfer);
        }
        // Both halves done gives 50 plus 50, which is 100.
        float combinedProgress = totalProgress + downloadProgress;
        this.logger.debug("calculateTotalProgressByFileSize: totalProgress(%)=" + combinedProgress);
        return combinedProgress;
    }

    /**
     * Logs a multi-line summary of each operation's status from the result bundle, builds a fuller
     * report with the upload and download audit logs, and, if any status failed, queues the report
     * for upload on the handler thread.
     */
    public final void logSyncResult(Bundle overriddenResult) {
        String successCode;
        StringBuilder sb = new StringBuilder("******************** SYNC RESULT ********************\n");
        sb.append("Upload Status=");
        // Status codes map as 0 SUCCESSFUL, 1 FAILED, 2 NOT_STARTED; any other value appends
        // nothing after the label.
        switch (overriddenResult.getInt("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_STATUS")) {
            case 0:
                sb.append("SUCCESSFUL");
                String uploadReason = null;
                try {
                    // The success reason is stored as a FailureText constant name; a missing or
                    // unknown name makes valueOf throw, which is swallowed so the reason stays
                    // null and no parentheses are added.
                    uploadReason = DeviceSyncOperation.FailureText.valueOf(overriddenResult.getString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_SUCCESS_REASON")).message;
                } catch (Exception e) {
                }
                // truncate shortens the text before it goes into the summary.
                successCode = truncate(uploadReason);
                if (!TextUtils.isEmpty(successCode)) {
                    sb.append(" (");
                    sb.append(successCode);
                    sb.append(")");
                    break;
                } else {
                    break;
                }
            // Failure detail is logged as the raw string, not mapped through FailureText.
            case 1:
                sb.append("FAILED");
                String uploadFailure = truncate(overriddenResult.getString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_DETAIL"));
                if (!TextUtils.isEmpty(uploadFailure)) {
                    sb.append(" (");
                    sb.append(uploadFailure);
                    sb.append(")");
                    break;
                } else {
                    break;
                }
            case 2:
                sb.append("NOT_STARTED");
                break;
        }
        sb.append("\nDownload Status=");
        switch (overriddenResult.getInt("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_STATUS")) {
            case 0:
                // A nonzero partial failure count turns a successful download into
                // PARTIALLY_SUCCESSFUL, whose reason is logged raw; with no failures the reason
                // goes through FailureText like the upload.
                int partialFailures = overriddenResult.getInt("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_PARTIAL_FAILURE_COUNT", 0);
                if (partialFailures != 0) {
                    sb.append("PARTIALLY_SUCCESSFUL");
                    String partialReason = truncate(overriddenResult.getString("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_SUCCESS_REASON"));
                    if (!TextUtils.isEmpty(partialReason)) {
                        sb.append(" (");
                        sb.append(partialReason);
                        sb.append(")");
                        break;
                    }
                } else {
                    sb.append("SUCCESSFUL");
                    String downloadReason = null;
                    try {
                        downloadReason = DeviceSyncOperation.FailureText.valueOf(overriddenResult.getString("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_SUCCESS_REASON")).message;
                    } catch (Exception e2) {
                    }
                    String downloadSuccessCode = truncate(downloadReason);
                    if (!TextUtils.isEmpty(downloadSuccessCode)) {
                        sb.append(" (");
                        sb.append(downloadSuccessCode);
                        sb.append(")");
                        break;
                    }
                }
                break;
            case 1:
                sb.append("FAILED");
                String downloadFailure = truncate(overriddenResult.getString("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_FAILURE_DETAIL"));
                if (!TextUtils.isEmpty(downloadFailure)) {
                    sb.append(" (");
                    sb.append(downloadFailure);
                    sb.append(")");
                    break;
                } else {
                    break;
                }
            case 2:
                sb.append("NOT_STARTED");
                break;
        }
        sb.append("\nTime Sync Status=");
        // Time sync has no success reason, only failure detail.
        switch (overriddenResult.getInt("com.garmin.android.lib.connectdevicesync.EXTRA_TIME_SYNC_STATUS")) {
            case 0:
                sb.append("SUCCESSFUL");
                break;
            case 1:
                sb.append("FAILED");
                String timeSyncFailure = truncate(overriddenResult.getString("com.garmin.android.lib.connectdevicesync.EXTRA_TIME_SYNC_FAILURE_DETAIL"));
                if (!TextUtils.isEmpty(timeSyncFailure)) {
                    sb.append(" (");
                    sb.append(timeSyncFailure);
                    sb.append(")");
                    break;
                } else {
                    break;
                }
            case 2:
                sb.append("NOT_STARTED");
                break;
        }
        sb.append("\nOverall Sync Status=");
        // Any nonzero overall code is shown as FAILED.
        sb.append(overriddenResult.getInt("com.garmin.android.lib.connectdevicesync.EXTRA_OVERALL_STATUS") != 0 ? "FAILED" : "SUCCESSFUL");
        String executionWarning = overriddenResult.getString("com.garmin.android.lib.connectdevicesync.EXTRA_EXECUTION_WARNING");
        if (!TextUtils.isEmpty(executionWarning)) {
            sb.append("\nWarning=");
            sb.append(executionWarning);
        }
        sb.append("\nOrigin=");
        // lastErrorMessage holds the context id passed when the sync was started, which names what
        // started it.
        sb.append(this.lastErrorMessage);
        sb.append("\n*****************************************************\n");
        this.logger.info(sb.toString());
        String uploadDetails;
        // Each audit log is read under its operation's monitor so the text is not taken while that
        // operation is writing to it.
        synchronized (this.uploadOperation) {
            uploadDetails = this.uploadOperation.auditLog.toString();
        }
        String downloadDetails;
        synchronized (this.downloadOperation) {
            downloadDetails = this.downloadOperation.auditLog.toString();
        }
        StringBuilder sbDetails = new StringBuilder();
        sbDetails.append((CharSequence) sb);
        if (!TextUtils.isEmpty(uploadDetails)) {
            sbDetails.append(uploadDetails);
        }
        sbDetails.append("\n*****************************************************\n");
        if (!TextUtils.isEmpty(downloadDetails)) {
            sbDetails.append(downloadDetails);
        }
        sbDetails.append("\n*****************************************************\n");
        String report = sbDetails.toString();
        // The first operation, the time sync, supplies the remote device id that the report is
        // keyed to.
        final DeviceSyncOperation operation = this.operations.get(0);
        // The report is sent only when at least one of the three statuses is 1 (FAILED); otherwise
        // the trace buffers are cleared at once.
        if (1 == overriddenResult.getInt("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_STATUS") || 1 == overriddenResult.getInt("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_STATUS") || 1 == overriddenResult.getInt("com.garmin.android.lib.connectdevicesync.EXTRA_TIME_SYNC_STATUS")) {
            // Sends the report off the caller's thread if logging is enabled for this item
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    // Runs on the handler thread; the logging check is done before sending, and
                    // the report text was fixed when the runnable was made.
                    boolean isLoggingEnabled = FullSyncStrategy.this.reportUploader.checkLoggingStatus(operation.getRemoteDeviceId());
                    FullSyncStrategy.this.logger.debug("get response :" + isLoggingEnabled);
                    if (isLoggingEnabled) {
                        FullSyncStrategy.this.reportUploader.sendLogMessage(operation.getRemoteDeviceId(), report);
                    }
                    // The traces are cleared only after the report has been sent, so their content
                    // is not lost before upload.
                    DeviceInterfaceLogTrace.getInstance().clear();
                    SyncLogTrace.getInstance().clear();
                }
            });
        } else {
            DeviceInterfaceLogTrace.getInstance().clear();
            SyncLogTrace.getInstance().clear();
        }
        if (TextUtils.isEmpty(operation.getFailureDetail())) {
            operation.getFailureDetail();
        }
        if (!DeviceSync.ProgressVisibility.SHOW_PROGRESS_ONLY_WHEN_FILES_FOUND.equals(getProgressVisibility()) || !this.uploadOperation.isSuccessfulNothingToDo() || !this.downloadOperation.isSuccessfulNothingToDo()) {
            SyncDataQueryCallbackShim dataCallback = (SyncDataQueryCallbackShim) SyncInitializer.getDataCallback();
        }
    }

    /**
     * Cancels every operation that has not completed, reports the result through finishSync and
     * then sends the FINISHED_WITH_FAILURE milestone, which is sent even when finishSync had
     * nothing to report.
     */
    public final void failSync() {
        for (DeviceSyncOperation operation : this.operations) {
            // Executed operations are not cancelled, so their completed state stays in the result.
            if (!operation.isExecuted()) {
                operation.cancel();
            }
        }
        finishSync();
        ((SyncGdiProxy) this.gdiProxy).sendSyncState(Milestone.FINISHED_WITH_FAILURE, getMacAddress());
    }

    /**
     * Reports a started sync once: under syncLock it drops all queued handler work, including the
     * watchdog, then fills a result bundle from every operation, logs it, reports analytics and
     * resets the started state; a later call with no new start does nothing.
     */
    public final void finishSync() {
        Bundle bundle = null;
        synchronized (this.syncLock) {
            // Removing every queued callback also stops the watchdog, so it cannot fail a sync
            // that has already finished.
            this.handler.removeCallbacksAndMessages(null);
            // Only a sync whose start was broadcast produces a result, which keeps repeated calls
            // from sending a second finished broadcast.
            if (this.syncStartBroadcasted) {
                this.syncFinishTime = System.currentTimeMillis();
                bundle = new Bundle();
                // Operations fill the bundle in list order: time, upload, download.
                for (DeviceSyncOperation op : this.operations) {
                    op.populateResultBundle(bundle);
                }
                logSyncResult(bundle);
                reportAnalytics(bundle);
                // Added after logging and analytics, so only the finished broadcast carries the
                // special case code.
                bundle.putInt("com.garmin.android.lib.connectdevicesync.extra.EXTRA_SPECIAL_CASE_RESPONSE_ERROR_CODE", this.uploadOperation.specialCaseResponseCode);
                this.syncStartBroadcasted = false;
                this.lastActivityTime = 0L;
            }
        }
        // The broadcast goes out after the lock is released so receivers do not run while syncLock
        // is held.
        if (bundle != null) {
            sendSyncFinishedBroadcast(bundle);
            this.logger.info("***** SYNC FINISHED!!! *****");
        }
    }

    /**
     * Returns the operation at operationIndex, or null once the index has passed the last
     * operation, in which case the index is pinned to Integer.MAX_VALUE.
     */
    @Nullable
    public final DeviceSyncOperation getCurrentOperation() {
        synchronized (this.stateLock) {
            if (this.operationIndex == Integer.MAX_VALUE) {
                return null;
            }
            // With three operations, index 3 is past the end; it becomes Integer.MAX_VALUE and
            // every later call returns null until onSyncFinished resets it to 0.
            if (this.operationIndex >= this.operations.size()) {
                this.operationIndex = Integer.MAX_VALUE;
                return null;
            }
            return this.operations.get(this.operationIndex);
        }
    }

    /**
     * Returns false if any operation has failed without having completed or finished with nothing
     * to do, and cancels each such operation as a side effect, so calling it also stops those
     * operations.
     */
    public final boolean checkOperationsSucceeded() {
        boolean success = true;
        for (DeviceSyncOperation operation : this.operations) {
            // Only a failed operation that is neither completed nor skipped fails the check.
            if ((operation.hasFailure() || operation.isFailed())
                    && !(operation.isExecuted() || operation.isSuccessfulNothingToDo())) {
                success = false;
                // Each caller of this check, including getResult and getResultExtras, can
                // therefore cancel failed operations.
                operation.cancel();
            }
        }
        return success;
    }

    /**
     * Tears the strategy down: queued handler work is dropped, the thread and executor stop, the
     * receiver and connection callback are removed, and every operation is detached and told to
     * terminate. A failure in any step is logged and skips the steps after it.
     */
    public final void terminate() {
        try {
            this.logger.trace("terminate: begin");
            // Cleared before the thread quits so no queued callback runs during teardown.
            this.handler.removeCallbacksAndMessages(null);
            this.handlerThread.quit();
            this.executor.shutdown();
            // A true syncRunning marks termination here; onObservableUpdate fails the sync when an
            // update arrives after this.
            this.syncRunning.set(true);
            unregisterGlobalReceiver();
            Gdi.getInstance(this.context).connectionManager.removeConnectionCallback(this);
            for (DeviceSyncOperation operation : this.operations) {
                operation.deleteObserver(this);
                operation.onTerminate();
            }
            this.logger.trace("terminate: end");
        } catch (Throwable e) {
            this.logger.warn("terminate: failure", e);
        }
    }

    /**
     * Builds the sync result: completion from checkOperationsSucceeded, the finish time, the first
     * failure in operation order and any upload warning name.
     */
    @Override
    public final DeviceSyncResult getResult() {
        DeviceSync.Failure failure;
        DeviceSyncResult result = new DeviceSyncResult();
        // checkOperationsSucceeded also cancels any failed operation that has not completed.
        result.complete = checkOperationsSucceeded();
        // The bitMask field is set to syncFinishTime, which is -1 while a sync runs and the finish
        // time after it is reported.
        result.bitMask = this.syncFinishTime;
        DeviceSync.Failure firstFailure = null;
        // Keeps the failure of the first failing operation; if upload and download both fail, the
        // upload failure wins because upload comes first.
        for (DeviceSyncOperation operation : this.operations) {
            if (!operation.hasFailure() && !operation.isFailed()) {
                failure = firstFailure;
            } else {
                failure = firstFailure;
                if (firstFailure == null) {
                    failure = operation.syncFailure;
                }
            }
            // Only the upload operation carries an execution warning; its failure name becomes the
            // result's failure detail.
            if (operation instanceof DeviceSyncUpload) {
                ServerException warning = ((DeviceSyncUpload) operation).executionWarning;
                if (warning != null && warning.failure != null) {
                    result.failureDetail = warning.failure.name();
                }
            }
            firstFailure = failure;
        }
        if (firstFailure != null) {
            result.failure = firstFailure;
            firstFailure.name();
        }
        return result;
    }

    /**
     * Returns result extras: success, finish time, the first failure of upload then download, the
     * upload warning and any app install failure from the download.
     */
    @Override
    public final Bundle getResultExtras() {
        // The 2 is only an initial capacity; the bundle grows as more extras are added.
        Bundle extras = new Bundle(2);
        extras.putBoolean("extra.sync.result.is.successful", checkOperationsSucceeded());
        extras.putLong("extra.sync.result.finish.time", this.syncFinishTime);
        // An upload failure is preferred; download failure is reported only when upload has none
        // with a syncFailure set. The same code and message fill both the per-operation and the
        // overall keys.
        if ((this.uploadOperation.hasFailure() || this.uploadOperation.isFailed()) && this.uploadOperation.syncFailure != null) {
            extras.putInt("extra.sync.result.failure.code", this.uploadOperation.syncFailure.code);
            extras.putString("extra.sync.result.failure.message", this.uploadOperation.syncFailure.message);
            extras.putInt("extra.sync.result.overall.failure.code", this.uploadOperation.syncFailure.code);
            extras.putString("extra.sync.result.overall.failure.message", this.uploadOperation.syncFailure.message);
        } else if ((this.downloadOperation.hasFailure() || this.downloadOperation.isFailed()) && this.downloadOperation.syncFailure != null) {
            extras.putInt("extra.sync.result.failure.code", this.downloadOperation.syncFailure.code);
            extras.putString("extra.sync.result.failure.message", this.downloadOperation.syncFailure.message);
            extras.putInt("extra.sync.result.overall.failure.code", this.downloadOperation.syncFailure.code);
            extras.putString("extra.sync.result.overall.failure.message", this.downloadOperation.syncFailure.message);
        }
        // Added independently of the failure fields, so a successful upload can still report a
        // warning.
        if (this.uploadOperation.executionWarning != null && this.uploadOperation.executionWarning.failure != null) {
            extras.putString("extra.sync.result.executing.warning", this.uploadOperation.executionWarning.failure.name());
        }
        // The app install status is reported only when the download recorded an install failure;
        // its ordinal and name are both sent.
        if (this.downloadOperation.appInstallStatus.getFailure() != null) {
            extras.putInt("extra.sync.result.connect.iq.install.status.code", this.downloadOperation.appInstallStatus.getFailure().ordinal());
            extras.putString("extra.sync.result.connect.iq.install.status.message", this.downloadOperation.appInstallStatus.getFailure().name());
            extras.putString("extra.sync.result.failed.app.message.url", this.downloadOperation.appInstallStatus.getProfileName());
            extras.putString("extra.sync.result.failed.app.message.name", this.downloadOperation.appInstallStatus.getItemName());
        }
        return extras;
    }

    /**
     * Builds a progress snapshot from the upload and download counters and the combined
     * percentage.
     */
    @Override
    public final DeviceSyncTransferProgress getTransferProgress() {
        DeviceSyncTransferProgress progress = new DeviceSyncTransferProgress();
        progress.deviceId = getUnitId();
        progress.macAddress = getMacAddress();
        // Byte and file counters in the first four fields come from the upload operation.
        progress.bytesTransferred = this.uploadOperation.getCumulativeFileSize();
        progress.bytesTotal = this.uploadOperation.getTotalFileSize();
        progress.filesTransferred = this.uploadOperation.getCumulativeFileCount();
        progress.filesTotal = this.uploadOperation.getTotalFileCount();
        // The download operation's cumulative and total size, cumulative and total count and
        // pending update flag fill the remaining fields, in that order.
        progress.elapsedMillis = this.downloadOperation.getCumulativeFileSize();
        progress.remainingMillis = this.downloadOperation.getTotalFileSize();
        progress.retryCount = this.downloadOperation.getCumulativeFileCount();
        progress.errorCode = this.downloadOperation.getTotalFileCount();
        progress.finished = this.downloadOperation.softwareUpdatePending;
        progress.percentComplete = calculateTotalProgress();
        DeviceSync.ProgressVisibility visibility = getProgressVisibility();
        // A null visibility is reported as ALWAYS_SHOW_PROGRESS, the same default onSyncFinished
        // applies.
        progress.progressVisibilityPolicy = visibility != null ? visibility.name() : "ALWAYS_SHOW_PROGRESS";
        return progress;
    }

    /**
     * Returns the download operation's bitmask, or 0 if there is no download operation.
     */
    @Override
    public final long getDownloadBitmask() {
        if (this.downloadOperation == null) {
            return 0L;
        }
        return this.downloadOperation.downloadBitMask;
    }

    /**
     * Connection events need no action; only a disconnection of this device affects the sync.
     */
    @Override
    public final void onDeviceConnected(@NonNull ConnectionEvent connectionEvent) {
    }

    @Override
    public final void onDeviceConnectingFailure(@NonNull ConnectionFailureEvent connectionFailureEvent) {
    }

    /**
     * On disconnection of this strategy's device, fails an active sync on the handler thread and
     * then terminates, or terminates at once if no sync is running.
     */
    @Override
    public final void onDeviceDisconnected(@NonNull DisconnectionEvent disconnectionEvent) {
        // Events for other devices are ignored by comparing MAC addresses.
        if (!getMacAddress().equals(disconnectionEvent.getProfile().getMacAddress())) {
            return;
        }
        if (isActive()) {
            this.logger.warn("Device disconnected while sync in progress. Fail sync and then cleanup");
            // Cancel, finish and terminate run in order on the handler thread instead of the
            // callback thread.
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    for (DeviceSyncOperation operation : FullSyncStrategy.this.operations) {
                        operation.cancel();
                    }
                    FullSyncStrategy.this.finishSync();
                    // Terminate is posted after finishSync because finishSync clears all queued
                    // callbacks; posting it earlier would remove it.
                    FullSyncStrategy.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            FullSyncStrategy.this.terminate();
                        }
                    });
                }
            });
            return;
        }
        this.logger.debug("Device disconnected while sync isn't running. Cleanup strategy");
        // With no sync running there is nothing to report, so cleanup runs at once on the calling
        // thread.
        terminate();
    }

    /**
     * Reports a sync as active when its start was broadcast and not yet finished, or when any
     * operation says it is still in progress.
     */
    @Override
    public final boolean isActive() {
        boolean inProgress = false;
        boolean isSyncInProgressForOperation = false;
        // Each operation is asked, and any one in progress makes the result true.
        for (DeviceSyncOperation operation : this.operations) {
            isSyncInProgressForOperation |= operation.isSyncInProgress();
        }
        // The started flag is read under syncLock because finishSync and onSyncFinished change it.
        synchronized (this.syncLock) {
            if (this.syncStartBroadcasted || isSyncInProgressForOperation) {
                inProgress = true;
            }
        }
        if (inProgress) {
            this.logger.debug("isSyncInProgress: YES! syncStartBroadcasted=" + this.syncStartBroadcasted + "; isOperationRunning=" + isSyncInProgressForOperation);
        }
        return inProgress;
    }

    /**
     * Accepts file ready broadcasts and adds the described file as a work item to the upload
     * operation.
     */
    @Override
    public final void handleBroadcast(Intent intent) {
        // The action is checked here and again below; only the file ready action gets past both
        // checks.
        if (!TextUtils.isEmpty(intent.getAction()) && "com.garmin.android.lib.connectdevicesync.ACTION_FILE_READY".equals(intent.getAction())) {
            DeviceSyncUpload upload = this.uploadOperation;
            org.slf4j.Logger uploadLogger = upload.logger;
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                uploadLogger.error("handle: intent action is null");
                return;
            }
            if (action.equals("com.garmin.android.lib.connectdevicesync.ACTION_FILE_READY")) {
                String itemId = intent.getStringExtra("com.garmin.android.lib.connectdevicesync.EXTRA_ITEM_ID");
                // A missing size defaults to -1 and the type bytes to -1, so a broadcast without a
                // size is rejected by the check below.
                long fileSize = intent.getLongExtra("com.garmin.android.lib.connectdevicesync.EXTRA_FILE_SIZE", -1L);
                byte fileType = intent.getByteExtra("com.garmin.android.lib.connectdevicesync.EXTRA_FILE_DATA_TYPE", (byte) -1);
                byte fileSubType = intent.getByteExtra("com.garmin.android.lib.connectdevicesync.EXTRA_FILE_DATA_SUB_TYPE", (byte) -1);
                // A work item needs a non-empty item id and a size greater than zero; anything
                // else is dropped silently.
                if (!TextUtils.isEmpty(itemId) && fileSize > 0L) {
                    uploadLogger.debug("handle: Received FILE_READY event for itemId=" + itemId + "; fileSize=" + fileSize
                            + "; fileType=" + fileType + "; fileSubType=" + fileSubType);
                    uploadLogger.debug("handle: Adding to Work List, itemId=" + itemId + "; fileSize=" + fileSize
                            + "; fileType=" + (int) fileType + "; fileSubType=" + (int) fileSubType);
                    // The item is stored under the key buildWorkKey derives from the item id, not
                    // under the raw id.
                    String key = upload.buildWorkKey(itemId);
                    upload.transferItems.put(key, new TransferableItem(itemId, fileSize, fileType, fileSubType, true, false));
                }
            }
        }
    }

    /**
     * Receives updates from the operations: throttles and relays progress, forwards processing
     * events, and advances the time, upload, download sequence when an operation reports it is
     * prepared or executed.
     */
    @Override
    public final void onObservableUpdate(Observable observable, Object data) {
        String nextAction;
        // Only Intent payloads with a non-empty action are handled; anything else is ignored.
        if (observable == null || data == null || !(data instanceof Intent)) {
            return;
        }
        Intent intent = (Intent) data;
        if (TextUtils.isEmpty(intent.getAction()) || (nextAction = intent.getAction()) == null) {
            return;
        }
        boolean done = true;
        // An update after terminate fails the sync instead of driving the sequence further.
        if (this.syncRunning.get()) {
            this.logger.warn("Received update after terminate");
            failSync();
            return;
        }
        // Every accepted update counts as activity, which keeps the watchdog from failing the
        // sync.
        synchronized (this.syncLock) {
            this.lastActivityTime = System.currentTimeMillis();
        }
        switch (nextAction) {
            // Progress broadcasts are throttled to one per 500 ms; syncStartTime holds the time of
            // the last one sent, so an update 300 ms after it is skipped while one 600 ms after it
            // is broadcast.
            case "com.garmin.android.lib.connectdevicesync.action.ACTION_UPLOAD_DEVICE_TRANSFER_PROGRESS":
                long now = System.currentTimeMillis();
                if (now - this.syncStartTime < 500L) {
                    this.logger.debug("Skipped transfer progress broadcast (too soon): " + intent);
                    return;
                } else {
                    this.syncStartTime = now;
                    broadcastProgress(false);
                    return;
                }
            case "com.garmin.android.lib.connectdevicesync.action.ACTION_DOWNLOAD_DEVICE_TRANSFER_PROGRESS":
                long now2 = System.currentTimeMillis();
                if (now2 - this.syncStartTime < 500L) {
                    this.logger.debug("Skipped transfer progress broadcast (too soon): " + intent);
                    return;
                } else {
                    this.syncStartTime = now2;
                    // Download progress passes its pending software update flag so the broadcast
                    // carries the processing extra.
                    broadcastProgress(this.downloadOperation.softwareUpdatePending);
                    return;
                }
            // These four processing events are forwarded unchanged with their extras, using the
            // same permission choice as broadcastProgress.
            case "com.garmin.android.lib.connectdevicesync.ACTION_FILE_PROCESSING_STARTED":
            case "com.garmin.android.lib.connectdevicesync.ACTION_FILE_PROCESSING_FINISHED":
            case "com.garmin.android.lib.connectdevicesync.ACTION_MESSAGE_PROCESSING_STARTED":
            case "com.garmin.android.lib.connectdevicesync.ACTION_MESSAGE_PROCESSING_FINISHED":
                DeviceSyncManager.getInstance();
                if (DeviceSyncManager.broadcastEnabled.get()) {
                    BroadcastUtil.sendBroadcastWithoutPermission(intent.getAction(), intent.getExtras(), getDeviceLogTag(), this.context);
                    return;
                } else {
                    BroadcastUtil.sendPermissionBroadcast(intent.getAction(), intent.getExtras(), getDeviceLogTag(), this.context);
                    return;
                }
            default:
                if (TextUtils.isEmpty(nextAction)) {
                    return;
                }
                // Other actions are compared with the current operation's prepared and executed
                // action names; actions of any other operation are ignored.
                DeviceSyncOperation currentOperation = getCurrentOperation();
                if (currentOperation != null) {
                    // The prepared action means the operation finished its reset step and may now
                    // execute, unless it was cancelled or the strategy terminated.
                    if (nextAction.equals(currentOperation.getPreparedActionName())) {
                        if (currentOperation.isCancelled() || this.syncRunning.get()) {
                            failSync();
                            return;
                        } else {
                            currentOperation.execute();
                            return;
                        }
                    }
                    // The executed action means the current operation is done, so the index moves
                    // to the next one.
                    if (nextAction.equals(currentOperation.getExecutedActionName())) {
                        if (currentOperation.isCancelled() || this.syncRunning.get()) {
                            failSync();
                            return;
                        }
                        // Incrementing and reading back happen under stateLock so the index cannot
                        // move between the two steps.
                        synchronized (this.stateLock) {
                            this.operationIndex++;
                            currentOperation = getCurrentOperation();
                        }
                        // Null means the last operation was passed; the sync succeeds only if
                        // every operation reports being executed.
                        if (currentOperation == null) {
                            for (DeviceSyncOperation operation : this.operations) {
                                done &= operation.isExecuted();
                            }
                            // When all are executed the result is reported, and the milestone
                            // depends on checkOperationsSucceeded, which also cancels any
                            // operation that failed.
                            if (done) {
                                finishSync();
                                if (checkOperationsSucceeded()) {
                                    ((SyncGdiProxy) this.gdiProxy).sendSyncState(Milestone.FINISHED_WITH_SUCCESS, getMacAddress());
                                    return;
                                } else {
                                    ((SyncGdiProxy) this.gdiProxy).sendSyncState(Milestone.FINISHED_WITH_FAILURE, getMacAddress());
                                    return;
                                }
                            }
                            // When some operation is not executed, the result is reported and a
                            // new sync is started after a 500 ms pause that blocks the thread
                            // delivering this update.
                            finishSync();
                            try {
                                Thread.sleep(500L);
                            } catch (InterruptedException e) {
                                logger.error(e.getMessage(), e);
                            }
                            logger.info("Restarting Sync...");
                            try {
                                // A downloadBitMask of -1 keeps the download's current mask; the
                                // context id marks this as a restart in the report's Origin.
                                onSyncStarted(-1L, DeviceSync.ProgressVisibility.SHOW_PROGRESS_ONLY_WHEN_FILES_FOUND, "5009_Restart");
                                return;
                            } catch (Exception e2) {
                                logger.error(e2.getMessage());
                                return;
                            }
                        } else if (currentOperation.getPreparedActionName() != null) {
                            // An operation with a prepared action is reset first and executed only
                            // when that action arrives; one without is executed at once.
                            currentOperation.reset();
                            return;
                        } else {
                            currentOperation.execute();
                            return;
                        }
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Starts a sync with the Normal download mode, which onSyncFinished replaces with the
     * configured source check.
     */
    @Override
    public final void onSyncStarted(long downloadBitMask, DeviceSync.ProgressVisibility progressVisibility, String contextId) {
        onSyncFinished(downloadBitMask, progressVisibility, contextId, "Normal");
    }

    /**
     * Starts a sync despite its name: sets visibility and context, marks the start, arms the
     * watchdog, resets the index, configures every operation for the device and then starts the
     * first operation.
     */
    @Override
    public final void onSyncFinished(long downloadBitMask, DeviceSync.ProgressVisibility progressVisibility, String contextId, String downloadMode) {
        String effectiveDownloadMode = downloadMode;
        this.logger.info("***** SYNC STARTED!!! *****");
        this.logger.info("ProgressVisibility=" + progressVisibility + ", supplied downloadBitMask=" + downloadBitMask);
        // A null visibility defaults to ALWAYS_SHOW_PROGRESS for both the strategy and the
        // download operation.
        DeviceSync.ProgressVisibility effectiveVisibility = progressVisibility != null ? progressVisibility : DeviceSync.ProgressVisibility.ALWAYS_SHOW_PROGRESS;
        this.progressVisibility = effectiveVisibility;
        if (progressVisibility == null) {
            effectiveVisibility = DeviceSync.ProgressVisibility.ALWAYS_SHOW_PROGRESS;
        }
        this.downloadOperation.progressVisibility = effectiveVisibility;
        // The context id becomes the Origin line of the result log.
        this.lastErrorMessage = contextId;
        // -1 marks that no finish time exists yet for this run; finishSync sets the real time.
        this.syncFinishTime = -1L;
        // Setting the started flag under syncLock lets finishSync and the watchdog see a
        // consistent start state.
        synchronized (this.syncLock) {
            this.syncStartBroadcasted = true;
            this.lastActivityTime = System.currentTimeMillis();
        }
        // The start broadcast goes out before any operation runs, so receivers see the start
        // before any progress.
        sendSyncStartedBroadcast();
        // Watchdog: fails the sync once it has seen no activity for 60 seconds
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The watchdog stops once the sync has finished; otherwise it re-arms itself for
                // another 60 seconds while activity is recent. For example, with activity at 40 s,
                // the check at 60 s sees 40 + 60 > 60 and re-arms; at 120 s, 100 is less than 120,
                // so it falls through.
                synchronized (FullSyncStrategy.this.syncLock) {
                    if (!FullSyncStrategy.this.syncStartBroadcasted) {
                        return;
                    }
                    long lastActivity = FullSyncStrategy.this.lastActivityTime;
                    // A lastActivityTime of 0 counts as no recent activity, so the check falls
                    // through to failing the sync.
                    if (lastActivity > 0 && lastActivity + 60000 > System.currentTimeMillis()) {
                        FullSyncStrategy.this.handler.postDelayed(this, 60000L);
                        return;
                    }
                }
                // The sync is failed only if it is still active, which is checked outside syncLock
                // because failSync takes that lock in finishSync.
                if (FullSyncStrategy.this.isActive()) {
                    FullSyncStrategy.this.logger.error("Sync has been inactive for over 60 seconds. Clearing stuck sync.");
                    FullSyncStrategy.this.failSync();
                }
            }
        }, 60000L);
        // Log buffers are reset so the report for this run holds only its own entries.
        SyncReportUploader.resetLogBuffers();
        // Starts the sequence at the time sync; getCurrentOperation below returns it.
        synchronized (this.stateLock) {
            this.operationIndex = 0;
        }
        // Each operation is configured for this device profile; the download also gets its
        // download mode and, when supplied, its bitmask.
        for (DeviceSyncOperation operation : this.operations) {
            if (operation instanceof DeviceSyncDownload) {
                // The transfer configuration's source check maps to Force, Normal and Block. Any
                // other value throws NoWhenBranchMatchedException.
                SyncOptions.SourceCheck syncMode = TransferHelper.Companion.getInstance().getConfiguration().sourceCheck;
                String syncModeString;
                switch (syncMode) {
                    case FORCED:
                        syncModeString = "Force";
                        break;
                    case DEFAULT:
                        syncModeString = "Normal";
                        break;
                    case BLOCKED:
                        syncModeString = "Block";
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // Only the Normal mode is replaced by the configured source check; any other
                // supplied mode, such as a caller-chosen one, is kept.
                if (TextUtils.equals(effectiveDownloadMode, "Normal")) {
                    effectiveDownloadMode = syncModeString;
                }
                // Download settings are changed under the download's monitor so they are set
                // together.
                DeviceSyncDownload download = (DeviceSyncDownload) operation;
                synchronized (download) {
                    download.configureForProfile(this.deviceProfile);
                    download.downloadMode = effectiveDownloadMode;
                    // A mask of -1 or less keeps the download's existing bitmask; 0 or more
                    // replaces it.
                    if (downloadBitMask > -1L) {
                        download.downloadBitMask = downloadBitMask;
                    }
                }
            } else {
                // Time sync and upload only need the device profile.
                operation.configureForProfile(this.deviceProfile);
            }
        }
        // The first operation starts the chain; its later prepared and executed updates arrive
        // through onObservableUpdate.
        DeviceSyncOperation firstOperation = getCurrentOperation();
        if (firstOperation != null) {
            // Same rule as advancing: an operation with a prepared action is reset first,
            // otherwise it is executed directly.
            if (firstOperation.getPreparedActionName() != null) {
                firstOperation.reset();
            } else {
                firstOperation.execute();
            }
        }
    }
}
