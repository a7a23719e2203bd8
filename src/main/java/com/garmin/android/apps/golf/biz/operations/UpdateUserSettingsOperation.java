/*
 * Serializes one user settings object to a JSON string and uploads it in two sequential steps. The
 * constructor queues only the parser task. Its callback, given a String, creates and queues the
 * upload task before reporting the parser task complete with SUCCESS. A null or non-String result
 * is reported as UNRECOVERABLE, and a parser failure forwards the parser's own status; in both
 * cases no upload is queued.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.GsonParserTask;
import com.garmin.android.apps.golf.biz.tasks.UpdateUserSettingsTask;
import com.garmin.android.apps.golf.dto.gc.UserSettingsDTO;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

/**
 * This Operation parses a UserSettingsDTO to JSON and uploads it.
 */
public class UpdateUserSettingsOperation extends BizOperation {
    private static final String TAG = "UpdateUserSettingsOp";
    /**
     * Stays null unless the parser callback receives a String.
     */
    private UpdateUserSettingsTask mTask2;

    private GsonParserTask mTask1;

    private Context mContext;

    public UpdateUserSettingsOperation(@NonNull Context context,
                                       @NonNull UserSettingsDTO userSettingsDTO,
                                       Priority priority,
                                       @Nullable BizOperationListener callback) {
        super(priority, callback);

        mContext = context;
        // mTask1Callback is already assigned here because instance field initializers run before
        // the constructor body.
        mTask1 = new GsonParserTask(this, userSettingsDTO, mTask1Callback);
        addTask(mTask1);
    }

    private GsonParserTask.TaskCallback mTask1Callback = new GsonParserTask.TaskCallback() {
        @Override
        public void onSucceed(@NonNull Object obj) {
            OperationStatus status = OperationStatus.SUCCESS;

            try {
                // Null is checked despite @NonNull, since the annotation has no runtime effect.
                if (obj == null) {
                    Glog.error2(TAG, "mTask1Callback:onSucceed: obj is null. Returning operation status " + OperationStatus.UNRECOVERABLE);
                    status = OperationStatus.UNRECOVERABLE;
                } else if (obj instanceof String) {
                    Glog.debug2(TAG, "mTask1Callback:onSucceed: 'String' created" + (String) obj);
                    mTask2 = new UpdateUserSettingsTask(mContext, (String) obj, UpdateUserSettingsOperation.this);
                    // Queued before mTask1 is reported complete, so the upload exists when the
                    // parser task finishes.
                    addTask(mTask2);
                } else {
                    Glog.error2(TAG, "mTask1Callback:onSucceed: obj is not instanceof 'String'."
                            + " Returning operation status " + OperationStatus.UNRECOVERABLE);
                    status = OperationStatus.UNRECOVERABLE;
                }
            } finally {
                // Runs on every path so mTask1 is always reported: SUCCESS after queueing the
                // upload, UNRECOVERABLE for an unusable result.
                taskComplete(mTask1, status);
            }
        }

        @Override
        public void onFail(@NonNull OperationStatus status, @Nullable String msg) {
            try {
                Glog.error2(TAG, "mTask1Callback:onFail: Returning operation status " + status.name() + ". " + ((msg == null) ? "" : msg));
            } finally {
                // Forwards the parser's status as this task's result.
                taskComplete(mTask1, status);
            }
        }
    };
}
