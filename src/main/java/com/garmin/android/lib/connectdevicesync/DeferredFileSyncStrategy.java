package com.garmin.android.lib.connectdevicesync;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.garmin.android.deviceinterface.Gdi;
import com.garmin.android.deviceinterface.Milestone;
import com.garmin.android.deviceinterface.connection.ConnectionCallback;
import com.garmin.android.deviceinterface.connection.ConnectionEvent;
import com.garmin.android.deviceinterface.connection.ConnectionFailureEvent;
import com.garmin.android.deviceinterface.connection.DisconnectionEvent;
import com.garmin.android.lib.connectdevicesync.initializer.SyncInitializer;
import com.garmin.device.datatypes.DeviceProfile;
import com.garmin.device.filetransfer.legacy.SyncDataQueryCallbackShim;

import java.util.Observable;

import org.slf4j.Logger;

/**
 * Sync strategy that uploads the files of a {@link DeferredFileSyncSource}
 * through a {@link DeviceSyncUpload}.
 */
class DeferredFileSyncStrategy extends AbstractDeviceSyncStrategy implements ConnectionCallback {

    public final DeferredFileSyncSource source;
    public final DeviceSyncUpload upload;
    public boolean syncInProgress = false;

    /**
     * Constructor.
     *
     * @param type          Type of strategy being managed by this object
     * @param deviceProfile Profile of the device to sync
     * @param context       The app's context
     * @param gdiProxy      Gateway for many device interface operations
     */
    public DeferredFileSyncStrategy(
            DeviceSyncStrategyFactory.StrategyType type,
            DeviceProfile deviceProfile,
            Context context,
            ISyncGdiProxy gdiProxy
    ) {
        super(type, deviceProfile, context, gdiProxy);
        // The source is built before the upload because the upload is constructed around it.
        this.source = new DeferredFileSyncSource(deviceProfile, gdiProxy);
        this.upload = new DeviceSyncUpload(context, source, gdiProxy);

        logger.trace("initialize: begin");
        // The observer and connection-callback registrations made here are undone in
        // onDeviceDisconnected.
        upload.addObserver(this);
        // This callback is registered on the shared Gdi connection manager and removed only on
        // disconnect.
        Gdi.getInstance(this.context).connectionManager.addConnectionCallback(this);
        logger.trace("initialize: end");
    }

    /**
     * One-time-only sync results logic.  Results are only reported
     * once at the completion of the sync.  The host system will be notified
     * when the sync results (including the error state) are available.
     *
     * This method also resets the in-progress flag in preparation for the next sync.
     */
    public final void reportSyncResult() {

        // This method is called a second time during the final cleanup
        // stage - don't process the sync results again.
        if (!syncInProgress ) {
            // syncInProgress is set in onSyncStarted and cleared at the end of this method. The
            // upload-executed event and a disconnect therefore produce a single report.
            return;
        }

        // Analytics / diagnostics
        int overallSyncStatus;
        // This stays null unless the upload executed and failed, so only that case adds an overall
        // failure code.
        DeviceSync.Failure lastFailure = null;
        // getResult and getResultExtras report this time. Until it is set, they see -1.
        syncFinishTime = System.currentTimeMillis();  // Capture sync completion event
        // Upload status values are 0 = succeeded (also when there is nothing to process), 1 =
        // failed and 2 = never started.
        Bundle resultExtras = new Bundle();

        // Collect the upload stage success/error data
        if (upload.isStarted()) {

            // SUCCESS - Publish
            if (upload.isSuccessful()) {
                resultExtras.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_STATUS", 0);
                overallSyncStatus = 0;
                lastFailure = null;
            } else if (upload.isSuccessfulNothingToDo()) {
                resultExtras.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_STATUS", 0);
                resultExtras.putString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_SUCCESS_REASON", "NO_ITEM_TO_PROCESS");
                overallSyncStatus = 0;
                lastFailure = null;
            } else if (upload.isExecuted()) {
                resultExtras.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_STATUS", 1);
                resultExtras.putString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_TYPE", upload.getFailureType());
                resultExtras.putString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_DETAIL", upload.getFailureDetail());
                resultExtras.putString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_TRACE", upload.getFailureTrace());
                overallSyncStatus = 1;
                lastFailure = upload.syncFailure;
            } else {
                // The upload has been started, but was never executed.
                resultExtras.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_STATUS", 1);
                // When the upload started but never executed, a fixed failure type is used and no
                // overall failure code is attached.
                resultExtras.putString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_TYPE", "ERROR_PRIOR_TO_EXECUTE");
                resultExtras.putString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_DETAIL", upload.getFailureDetail());
                resultExtras.putString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_TRACE", upload.getFailureTrace());
                overallSyncStatus = 1;
            }
        } else {

            // The upload never started; this is not reported as an overall failure.
            resultExtras.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_STATUS", 2);
            // An upload that never started counts as overall success.
            overallSyncStatus = 0;
        }
        // Publish the one-per-sync overall status (0 = success, 1 = failure)
        resultExtras.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_OVERALL_STATUS", overallSyncStatus);
        if (null != lastFailure) {
            String lastFailureCode = lastFailure.name();
            resultExtras.putString("com.garmin.android.lib.connectdevicesync.EXTRA_OVERALL_FAILURE_CODE", lastFailureCode );
        }

        // Diagnostic logging
        String uploadFailureText;
        String uploadSuccessReason;

        StringBuilder sb = new StringBuilder();
        sb.append("******************** SYNC RESULT ********************\n");

        sb.append("Upload Status=");
        int uploadStatus = resultExtras.getInt("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_STATUS");
        switch (uploadStatus) {

            case 0:
                sb.append("SUCCESSFUL");
                String successReason = resultExtras.getString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_SUCCESS_REASON");
                String extraMessage = null;
                try {
                    // valueOf throws for a null or unknown name. The catch leaves extraMessage
                    // null, so only "SUCCESSFUL" is logged. The plain-success branch stores no
                    // reason, so it always lands in the catch.
                    extraMessage = DeviceSyncOperation.FailureText.valueOf(successReason).message;
                } catch (Exception e) {
                	// Unknown or missing reason - logged without extra text
                }
                uploadSuccessReason = truncate(extraMessage);
                if (!TextUtils.isEmpty(uploadSuccessReason)) {
                	sb.append(" (");
                    sb.append(uploadSuccessReason);
                    sb.append(")");
                }
                break;

            case 1:
                sb.append("FAILED");
                uploadFailureText = truncate(resultExtras.getString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_DETAIL"));
                if (!TextUtils.isEmpty(uploadFailureText)) {
                	sb.append(" (");
                    sb.append(uploadFailureText);
                    sb.append(")");
                }
                break;

            case 2:
                sb.append("NOT_STARTED");
                break;
        }

        sb.append("\nOverall Sync Status=");
        // Any nonzero overall status is logged as FAILED.
        boolean resultStatus = resultExtras.getInt("com.garmin.android.lib.connectdevicesync.EXTRA_OVERALL_STATUS")!=0;
        sb.append( resultStatus ? "FAILED" : "SUCCESSFUL" );

        sb.append("\nOrigin=");
        // This is the error string handed to onSyncStarted; a null value is appended as "null".
        sb.append(this.lastErrorMessage);

        sb.append("\n*****************************************************\n");
        logger.info(sb.toString());

        // Synchronize access to the upload's token
        String uploadToken;
        StringBuilder auditInfo = new StringBuilder("");
        // The token is read while holding the upload's monitor, matching any writer that locks the
        // same object.
        synchronized (upload) {
            uploadToken = upload.uploadToken;
        }
        auditInfo.append(sb);
        if (!TextUtils.isEmpty(uploadToken)) {
            auditInfo.append(uploadToken);
        }
        auditInfo.append("\n*****************************************************\n");
        if (TextUtils.isEmpty(upload.getRemoteMacAddress())) {
            String macAddress = upload.getRemoteMacAddress();
        }
        SyncDataQueryCallbackShim shim = (SyncDataQueryCallbackShim) SyncInitializer.getDataCallback();

        // When reportAnalytics runs, the bundle does not yet hold the special-case error code; the
        // broadcast does get it.
        reportAnalytics(resultExtras);
        resultExtras.putInt("com.garmin.android.lib.connectdevicesync.extra.EXTRA_SPECIAL_CASE_RESPONSE_ERROR_CODE", upload.specialCaseResponseCode);

        sendSyncFinishedBroadcast(resultExtras);
        // This flag is cleared only after the broadcast. Later calls return at the guard until the
        // next onSyncStarted.
        syncInProgress = false;
        logger.info("***** SYNC FINISHED!!! *****");
    }

    /**
     * Returns true only if the upload started and either succeeded or had nothing to process. An
     * upload that never started gives false here, although reportSyncResult counts it as overall
     * success.
     */
    public final boolean checkUploadComplete(){

        boolean uploadSucceeded = false;

        if (upload.isStarted()) {
            uploadSucceeded =
                    (upload.isSuccessful()   // Upload configured and successful.
                            || (upload.isSuccessfulNothingToDo())   // Sync was considered successful even though there was nothing to upload
                    );

            if (!uploadSucceeded) {
                upload.isExecuted();
            }
        }

        return uploadSucceeded;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final DeviceSyncResult getResult() {

        DeviceSyncResult syncResult = new DeviceSyncResult();

        syncResult.complete = checkUploadComplete();
        // Get the failure from the upload task, if we have one of those
        DeviceSync.Failure f = null;
        // A failure is read only from an upload that has started.
        if (upload.isStarted()) {
            f = upload.syncFailure;
        }
        // This holds the finish time: -1 from onSyncStarted until reportSyncResult runs.
        syncResult.bitMask = syncFinishTime;

        // Assign the failure to the syncResult object if it is not null
        if (f != null) {
            syncResult.failure = f;
            String failCode = f.name();
        }

        return syncResult;
    }

    @Override
    public final Bundle getResultExtras() {

        // 2 is only the initial capacity; up to six entries are added.
        Bundle result = new Bundle(2);
        result.putBoolean("extra.sync.result.is.successful", checkUploadComplete());
        result.putLong("extra.sync.result.finish.time", syncFinishTime);

        // Get the failure from the upload task, if we have one of those
        DeviceSync.Failure f = null;
        if (upload.isStarted()) {
            f = upload.syncFailure;
        }

        // Assign the failure to the bundle if it is not null
        if (f != null) {
            // The same code and message are written under both the per-upload keys and the overall
            // keys.
            result.putInt("extra.sync.result.failure.code", f.code);
            result.putString("extra.sync.result.failure.message", upload.syncFailure.message);

            result.putInt("extra.sync.result.overall.failure.code", upload.syncFailure.code);
            result.putString("extra.sync.result.overall.failure.message", upload.syncFailure.message);
        }


        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final DeviceSyncTransferProgress getTransferProgress() {

        DeviceSyncTransferProgress progress = new DeviceSyncTransferProgress();
        progress.deviceId = getUnitId();
        progress.macAddress = getMacAddress();
        progress.bytesTransferred = upload.getCumulativeFileSize();
        progress.bytesTotal = upload.getTotalFileSize();
        progress.filesTransferred = upload.getCumulativeFileCount();
        progress.filesTotal = upload.getTotalFileCount();

        // Determine sync completion percentage
        float percent = 0;
        if (upload.isStarted()) {
            long uploadCumulative = upload.getCumulativeFileSize();
            long uploadTotal = upload.getTotalFileSize();
            // A zero total counts as 100 percent. For example, 512 of 2048 bytes gives 25.0. The
            // result is capped at 100 in case the transferred count exceeds the total. If the
            // upload has not started, progress stays 0.
            float uploadProgress = (uploadTotal == 0) ? 100 : (uploadCumulative * 100.0f / uploadTotal);
            final float MAX_PROGRESS = 100.0f;
            uploadProgress = (uploadProgress > MAX_PROGRESS) ? MAX_PROGRESS : uploadProgress;
            percent = uploadProgress;

            String progressMessage = "uploadProgress(%)=" + uploadProgress + ", cumulativeSize=" + uploadCumulative + ", totalSize=" + uploadTotal;
            logger.debug(progressMessage);
        }
        progress.percentComplete = percent;
        // Add progress visibility policy - if none is set, report ALWAYS_SHOW_PROGRESS
        DeviceSync.ProgressVisibility visibility = getProgressVisibility();
        // A null policy is reported as ALWAYS_SHOW_PROGRESS.
        progress.progressVisibilityPolicy = (visibility != null) ?
                visibility.name() :
                DeviceSync.ProgressVisibility.ALWAYS_SHOW_PROGRESS.name();

        return progress;
    }

    @Override
    public final void onDeviceConnected(@NonNull ConnectionEvent event) {
        // Nothing to do
    }

    @Override
    public final void onDeviceConnectingFailure(@NonNull ConnectionFailureEvent event) {
        // Nothing to do
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onDeviceDisconnected(@NonNull DisconnectionEvent event) {
        if (!getMacAddress().equals(event.getProfile().getMacAddress())) {
            return;
        }
        // The upload is aborted before reporting, so the report reflects the stopped upload.
        // reportSyncResult does nothing if the result was already reported. Teardown follows,
        // reversing the constructor's registrations.
        logger.warn("onDeviceDisconnected");

        // Cease all asynchronous activity
        upload.cancel();

        // Report the results of a sync that is still in progress.
        reportSyncResult();

        // Unwind - reversing the initialization done in the constructor.
        logger.trace("terminate: begin");
        executor.shutdown();
        syncRunning.set(true);
        unregisterGlobalReceiver();
        Gdi.getInstance(this.context).connectionManager.removeConnectionCallback(this);
        upload.deleteObserver(this);

        // The upload is released only after this strategy has stopped observing it.
        upload.onTerminate();
        
        logger.trace("terminate: end");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isActive() {

        return upload.isSyncInProgress();
    }

    /**
     * Broadcast receiver callback; nothing to do for this strategy.
     *
     * @param intent semantic intent to be processed
     */
    @Override
    public final void handleBroadcast(Intent intent) {
    }

    /**
     * Sole observer callback for receiving sync workflow subtask state
     * completion events.
     *
     * @param observable subobject attached to this object as an observer
     * @param data object data describing the completion event
     */
  @Override
    public final void onObservableUpdate(Observable observable, Object data) {
        if ((data != null) && (data instanceof Intent)) {
            String intentAction = ((Intent) data).getAction();
            // PREPARED leads to execute. EXECUTED sends the final milestone and then reports.
            // Every other action is ignored.
            if ("com.garmin.android.lib.connectdevicesync.action.ACTION_UPLOAD_PREPARED".equals(intentAction)) {
                upload.execute();
            } else if ("com.garmin.android.lib.connectdevicesync.action.ACTION_UPLOAD_EXECUTED".equals(intentAction)) {

                // Reflect the final state to the initiator
                if (checkUploadComplete()){
                    ((SyncGdiProxy) this.gdiProxy).sendSyncState(Milestone.FINISHED_WITH_SUCCESS,getMacAddress());
                } else {
                    ((SyncGdiProxy) this.gdiProxy).sendSyncState(Milestone.FINISHED_WITH_FAILURE,getMacAddress());
                }
                // The device is sent its final milestone before the finish broadcast goes out.
                reportSyncResult();
            }
        }
    }

    @Override
    public final void onSyncStarted(long downloadBitMask, DeviceSync.ProgressVisibility progressVisibility, String error) {
        logger.info("***** SYNC STARTED!!! *****");
        logger.debug("ProgressVisibility=" + progressVisibility + ", supplied downloadBitMask=" + downloadBitMask);

        // Default progress visibility is ALWAYS show.
        this.progressVisibility = (null == progressVisibility) ? DeviceSync.ProgressVisibility.ALWAYS_SHOW_PROGRESS : progressVisibility;
        this.lastErrorMessage = error;
        // -1 marks the finish time as unknown until reportSyncResult sets it.
        this.syncFinishTime = -1L;  // Invalidates captured last finish time until next finish
        // This must be set before the upload starts, or reportSyncResult would skip the report.
        this.syncInProgress = true;

        // Publish a broadcast to interested client code
        sendSyncStartedBroadcast();

        // configure comes before prepare. The upload is executed only when the observer receives
        // ACTION_UPLOAD_PREPARED.
        upload.configureForProfile(deviceProfile);
        upload.prepare();
    }

    @Override
    public final void onSyncFinished(long downloadBitMask, DeviceSync.ProgressVisibility progressVisibility, String error, String connectableUrl) {
        onSyncStarted(downloadBitMask, progressVisibility, error);
    }
}
