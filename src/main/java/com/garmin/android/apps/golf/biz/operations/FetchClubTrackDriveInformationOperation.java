/*
 * Converts a JSON string into a ShotDispersionStatDTO result. The constructor hands the string,
 * the DTO class and mTask1Callback to a single GsonParserTask and queues it. When the task reports
 * back, the callback either stores the DTO as SOURCE result data with SUCCESS or completes the
 * task with a failure status. Every branch calls taskComplete exactly once for mTask1.
 */
package com.garmin.android.apps.golf.biz.operations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.GsonParserTask;
import com.garmin.android.apps.golf.dto.gcs.performancestats.ShotDispersionStatDTO;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

/**
 * Operation that retrieves Club Track Drive stats information.
 */
public class FetchClubTrackDriveInformationOperation extends BizOperation<ShotDispersionStatDTO> {

    // Fields
    private static final String TAG = "FetchCTDriveInfoOp";
    private String mJson;
    /**
     * Assigned before addTask, so both callback methods can refer to it when completing the task.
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
                // Placed in finally so the reported failure status reaches taskComplete even if
                // the logging throws.
                taskComplete(mTask1, status);
            }
        }

        @Override
        public void onSucceed(@NonNull Object obj) {

            // This is the status for a null object and for an object of the wrong type.
            OperationStatus status = OperationStatus.UNRECOVERABLE;

            // The null check guards the cast below even though the parameter is annotated
            // non-null.
            if (obj == null) {
                Glog.error2(TAG,
                        "mTask1Callback:onSucceed: obj is null. Returning operation status UNRECOVERABLE");
                taskComplete(mTask1, status);
                return;
            }
            if (obj instanceof ShotDispersionStatDTO) {
                ShotDispersionStatDTO data = (ShotDispersionStatDTO)obj;
                // The result is stored before taskComplete, so it is present by the time SUCCESS
                // is reported.
                setResultData(ResultSource.SOURCE, data);
                Glog.debug2(TAG, "mTask1Callback:onSucceed: 'ShotDispersionStatDTO' created");
                taskComplete(mTask1, OperationStatus.SUCCESS);
            } else {
                Glog.error2(TAG,
                        "mTask1Callback:onSucceed: obj is not instanceof 'ShotDispersionStatDTO'. Returning operation status UNRECOVERABLE");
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
    public FetchClubTrackDriveInformationOperation(
            String json,
            @NonNull Priority priority,
            @Nullable BizOperationListener listener) {
        super(priority, listener);
        mJson = json;
        Glog.debug2(TAG, "json " + mJson);
        mTask1 = new GsonParserTask(this, mJson, ShotDispersionStatDTO.class, mTask1Callback);
        addTask(mTask1);
    }
}
