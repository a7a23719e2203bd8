/*
 * Updates one scorecard in two steps. A GsonParserTask first turns the UpdateDTO into a JSON
 * String. Its callback then queues UpdateScorecardTask with the context, scorecard id and that
 * JSON. Only a String parse result moves on to the update. A null or non-String result fails the
 * parser task with UNRECOVERABLE, and a parser failure passes its status through.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.GsonParserTask;
import com.garmin.android.apps.golf.biz.tasks.UpdateScorecardTask;
import com.garmin.android.apps.golf.dto.gcs.ScorecardDTO;
import com.garmin.android.apps.golf.dto.gcs.UpdateDTO;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

public class UpdateScorecardOperation extends BizOperation<ScorecardDTO> {

    private static final String TAG = "UpdateScorecardOp";

    private long mScorecardId;
    private Context mContext;
    private UpdateDTO mUpdateDTO;
    private GsonParserTask mTask1;
    private UpdateScorecardTask mTask2;

    private GsonParserTask.TaskCallback mTask1Callback = new GsonParserTask.TaskCallback() {
        @Override
        public void onFail(@NonNull OperationStatus status, @Nullable String message) {
            try {
                Glog.error2(TAG, "mTask1Callback:onFail: Returning operation status " + status.name() + ". " + (message == null ? "" : message));
            }
            finally {
                // Runs in finally, so the parser task completes with its reported status even if
                // logging throws.
                taskComplete(mTask1, status);
            }
        }

        @Override
        public void onSucceed(@NonNull Object obj) {
            // Stays UNRECOVERABLE unless the result is a non-null String.
            OperationStatus status = OperationStatus.UNRECOVERABLE;

            if (obj == null) {
                Glog.error2(TAG, "mTask1Callback:onSucceed: obj is null. Returning operation status UNRECOVERABLE");
                taskComplete(mTask1, status);
            }
            else {
                if (!(obj instanceof String)) {
                    Glog.error2(TAG, "mTask1Callback:onSucceed: obj is not instanceof 'String'. Returning operation status UNRECOVERABLE");
                    taskComplete(mTask1, status);
                }
                else {
                    status = OperationStatus.SUCCESS;
                    try {
                        String json = (String) obj;
                        Glog.debug2(TAG, "mTask1Callback:onSucceed: 'String' created");

                        // The update task is queued inside try. The finally block then completes
                        // the parser task with SUCCESS even if this construction or addTask
                        // throws.
                        mTask2 = new UpdateScorecardTask(mContext, mScorecardId, json, UpdateScorecardOperation.this);
                        addTask(mTask2);
                    }
                    finally {
                        taskComplete(mTask1, status);
                    }
                }
            }
        }
    };

    public UpdateScorecardOperation(@NonNull Context ctx, long scorecardId, @NonNull UpdateDTO updateDTO,
                                    @NonNull Priority priority, @Nullable BizOperationListener opsListener) {
        super(priority, opsListener);
        mContext = ctx;
        mScorecardId = scorecardId;
        mUpdateDTO = updateDTO;
        // The parser is queued in the constructor. mScorecardId and mContext must already be set
        // here, because the callback reads them when it builds the update task.
        mTask1 = new GsonParserTask(this, updateDTO, mTask1Callback);
        addTask(mTask1);
    }
}
