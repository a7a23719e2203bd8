/*
 * Converts a JSON string into an ApproachAndChipShotStatDTO result for the background task
 * framework. The constructor builds one GsonParserTask, giving it the string, the DTO class and
 * mTask1Callback, and queues it with addTask. The callback either stores the DTO as SOURCE result
 * data and completes the task with SUCCESS, or completes it with a failure status. Every branch
 * ends in exactly one taskComplete call for mTask1.
 */
package com.garmin.android.apps.golf.biz.operations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.GsonParserTask;
import com.garmin.android.apps.golf.dto.gcs.performancestats.ApproachAndChipShotStatDTO;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

/**
 * Operation that retrieves Club Track Chipping stats information.
 */
public class FetchClubTrackChippingInformationOperation extends BizOperation<ApproachAndChipShotStatDTO> {

    // Fields
    private static final String TAG = "FetchCTChipInfoOp";
    private String mJson;
    /**
     * Assigned in the constructor before addTask, so the callbacks can name this task when they
     * call taskComplete.
     */
    private GsonParserTask mTask1;

    // Inner classes
    /** Callback for 'GsonParserTask' */
    private GsonParserTask.TaskCallback mTask1Callback = new GsonParserTask.TaskCallback() {

        @Override
        public void onFail(@NonNull OperationStatus status, @Nullable String message) {

            try {
                Glog.error2(TAG, "mTask1Callback:onFail: Returning operation status "
                        + status.name() + ". " + (message == null ? "" : message));
            } finally {
                // This call sits in finally so the task is still completed with the reported
                // status even if building or writing the log line throws.
                taskComplete(mTask1, status);
            }
        }

        @Override
        public void onSucceed(@NonNull Object obj) {

            // This default covers both failure branches below; only a DTO of the expected type
            // leads to SUCCESS.
            OperationStatus status = OperationStatus.UNRECOVERABLE;

            // A null result is still checked despite the annotation, and it ends as UNRECOVERABLE
            // instead of throwing on a later cast.
            if (obj == null) {
                Glog.error2(TAG,
                        "mTask1Callback:onSucceed: obj is null. Returning operation status UNRECOVERABLE");
                taskComplete(mTask1, status);
                return;
            }
            if (obj instanceof ApproachAndChipShotStatDTO) {
                ApproachAndChipShotStatDTO data = (ApproachAndChipShotStatDTO)obj;
                // The result data is stored before taskComplete, so it is already in place when
                // SUCCESS is reported.
                setResultData(ResultSource.SOURCE, data);
                Glog.debug2(TAG, "mTask1Callback:onSucceed: 'ApproachAndChipShotStatDTO' created");
                taskComplete(mTask1, OperationStatus.SUCCESS);
            } else {
                Glog.error2(TAG,
                        "mTask1Callback:onSucceed: obj is not instanceof 'ApproachAndChipShotStatDTO'. Returning operation status UNRECOVERABLE");
                taskComplete(mTask1, status);
            }
        }
    };

    // Constructors
    /**
     * Constructor.
     *
     * @param json
     * @param priority
     * @param listener
     */
    public FetchClubTrackChippingInformationOperation(
            String json,
            @NonNull Priority priority,
            @Nullable BizOperationListener listener) {
        super(priority, listener);
        mJson = json;
        Glog.debug2(TAG, "json " + mJson);
        mTask1 = new GsonParserTask(this, mJson, ApproachAndChipShotStatDTO.class, mTask1Callback);
        addTask(mTask1);
    }
}
