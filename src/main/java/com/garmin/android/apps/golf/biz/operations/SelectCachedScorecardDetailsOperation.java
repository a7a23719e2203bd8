/*
 * Loads the cached details record for one scorecard from the local database and turns its stored
 * JSON string into a ScorecardDetailsJsonDTO, which becomes the operation's result. The
 * constructor queues the database task. That task's callback queues a Gson parser task on the
 * entity's jsonString. The parser callback sets the result and completes both tasks. The database
 * task is left open while parsing runs and is completed from the parser callback on the success
 * path.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.GsonParserTask;
import com.garmin.android.apps.golf.biz.tasks.SelectScorecardDetailsDBTask;
import com.garmin.android.apps.golf.db.entity.ScorecardDetailsEntity;
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailsJsonDTO;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

public class SelectCachedScorecardDetailsOperation extends BizOperation<ScorecardDetailsJsonDTO> {

    private static final String TAG = "DTOFromDetailsDbOp";

    private SelectScorecardDetailsDBTask mTask1;
    private GsonParserTask mTask2;
    private Context mContext;

    /**
     * Handles the database result. A null entity or a null context ends the database task with
     * NO_DATA and no parse is started. Otherwise mTask1 stays incomplete until mTask2Callback
     * finishes it.
     */
    private SelectScorecardDetailsDBTask.TaskCallback mTask1Callback = new SelectScorecardDetailsDBTask.TaskCallback() {
        @Override
        public void onSucceed(@Nullable ScorecardDetailsEntity entity) {
            Glog.debug2(TAG, "mTask1Callback onSucceed: Task #1 complete. Result should be a ScorecardDetailsEntity object. Results = " + entity);
            if (mContext != null && entity != null) {
                Glog.debug2(TAG, "mTask1Callback onSucceed: Starting Task #2 Convert ScorecardDetailsEntity Object to ScorecardDetailsJsonDTO");
                // Parses entity.jsonString into the ScorecardDetailsJsonDTO class. The parsed
                // object arrives in mTask2Callback.
                mTask2 = new GsonParserTask(SelectCachedScorecardDetailsOperation.this, entity.jsonString, ScorecardDetailsJsonDTO.class,
                        mTask2Callback);
                addTask(mTask2);
            }
            else {
                Glog.debug2(TAG, "mTask1Callback onSucceed: bad result, returning no_data");
                taskComplete(mTask1, OperationStatus.NO_DATA);
            }
        }
    };

    private GsonParserTask.TaskCallback mTask2Callback = new GsonParserTask.TaskCallback() {
        @Override
        public void onFail(@NonNull OperationStatus status, @Nullable String message) {
            Glog.debug2(TAG, "mTask2Callback: onFail: UNRECOVERABLE. message = " + message);
            // Any parser failure is reported as UNRECOVERABLE, whatever status the parser passed
            // in. Only the parser task is completed here.
            taskComplete(mTask2, OperationStatus.UNRECOVERABLE);
        }

        @Override
        public void onSucceed(@NonNull Object obj) {
            Glog.debug2(TAG, "mTask2Callback: onSucceed");
            OperationStatus status = OperationStatus.SUCCESS;
            // A missing parse result or a null context gives the parser task NO_DATA, while the
            // database task still completes with SUCCESS.
            if (obj == null || mContext == null) {
                Glog.debug2(TAG, "mTask2Callback: onSucceed: bad result: NO_DATA");
                taskComplete(mTask2, OperationStatus.NO_DATA);
                taskComplete(mTask1, status);
            }
            else {
                // The DB task is always completed as successful; only the parser task reflects a failed result
                OperationStatus parseStatus = OperationStatus.SUCCESS;
                try {
                    // The result is tagged CACHED because it comes from the stored database copy
                    // rather than a fresh fetch.
                    setResultData(ResultSource.CACHED, (ScorecardDetailsJsonDTO) obj);
                }
                catch (IllegalArgumentException e) {
                    Glog.error2(TAG, "Could not cast obj to ScorecardDetailDTO. UNRECOVERABLE");
                    parseStatus = OperationStatus.UNRECOVERABLE;
                }
                finally {
                    // Runs in finally, so both tasks are completed whether or not setting the
                    // result threw. The parser task is completed first, then the database task.
                    taskComplete(mTask2, parseStatus);
                    taskComplete(mTask1, status);
                }
            }
        }
    };

    /**
     * The context is kept for the callbacks. If it is null, the database callback ends the
     * operation with NO_DATA instead of parsing.
     */
    public SelectCachedScorecardDetailsOperation(Context context, @NonNull Long scorecardId, @NonNull Priority priority, @NonNull BizOperationListener operationListener) {
        super(priority, operationListener);
        mContext = context;

        mTask1 = new SelectScorecardDetailsDBTask(context, scorecardId, this, mTask1Callback);
        Glog.debug2(TAG, "### SelectCachedScorecardDetailsOperation...Task #1 Query DB for ScorecardDetails Json Strings. ### scorecardID = " + scorecardId);
        addTask(mTask1);
    }
}
