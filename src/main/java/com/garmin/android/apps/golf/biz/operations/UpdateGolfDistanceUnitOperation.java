/*
 * Stores the user's golf distance unit from a UserSettingsDTO in preferences, then passes the
 * whole settings object on to UpdateGolfUnitsTask as JSON. The constructor queues a preparation
 * task. That task writes golfDistanceUnit under the "user" preference entry, queues a
 * GsonParserTask that turns userSettingsDTO into a String, and completes itself. The parser
 * callback accepts only a String result and queues UpdateGolfUnitsTask with it. mGsonParserTask is
 * assigned inside the preparation task and read by the callback to complete the parser task.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.PreferencesCacheHelper;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.biz.tasks.GsonParserTask;
import com.garmin.android.apps.golf.biz.tasks.UpdateGolfUnitsTask;
import com.garmin.android.apps.golf.dto.gc.UserDataDTO;
import com.garmin.android.apps.golf.dto.gc.UserPreferenceDTO;
import com.garmin.android.apps.golf.dto.gc.UserSettingsDTO;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.backgroundtaskmanagement.BizOperationTask;

public class UpdateGolfDistanceUnitOperation extends BizOperation<UserPreferenceDTO> {

    private static final String TAG = "UpdateGolfDistUnitOp";
    private final Context mContext;
    private GsonParserTask mGsonParserTask;

    @NonNull
    private final GsonParserTask.TaskCallback mGsonParserTaskCallback = new GsonParserTask.TaskCallback() {
        @Override
        public void onFail(@NonNull OperationStatus status, @Nullable String message) {
            // The parser's own status is passed through unchanged. The finally block completes the
            // parser task even if building the log message throws.
            try {
                Glog.error2(TAG, "mTask1Callback:onFail: Returning operation status " + status.name() + ". " + (message == null ? "" : message));
            }
            finally {
                taskComplete(mGsonParserTask, status);
            }
        }

        @Override
        public void onSucceed(@NonNull Object obj) {
            // Defaults to UNRECOVERABLE, so a null or non-String result fails the parser task and
            // no update task is queued.
            OperationStatus status = OperationStatus.UNRECOVERABLE;

            if (obj == null) {
                Glog.error2(TAG, "mTask1Callback:onSucceed: obj is null. Returning operation status UNRECOVERABLE");
                taskComplete(mGsonParserTask, status);
            }
            else {
                if (!(obj instanceof String)) {
                    Glog.error2(TAG, "mTask1Callback:onSucceed: obj is not instanceof 'String'. Returning operation status UNRECOVERABLE");
                    taskComplete(mGsonParserTask, status);
                }
                else {
                    status = OperationStatus.SUCCESS;
                    try {
                        String json = (String) obj;
                        Glog.debug2(TAG, "mTask1Callback:onSucceed: json = " + json);

                        // The update task is queued before the parser task completes. The finally
                        // block still marks the parser task SUCCESS even if creating or queuing
                        // the update task throws.
                        UpdateGolfUnitsTask task = new UpdateGolfUnitsTask(mContext, json, UpdateGolfDistanceUnitOperation.this);
                        addTask(task);
                    }
                    finally {
                        taskComplete(mGsonParserTask, status);
                    }
                }
            }
        }
    };

    public UpdateGolfDistanceUnitOperation(@NonNull final Context context, @NonNull final UserSettingsDTO userSettingsDTO, Priority priority, @Nullable BizOperationListener operationListener) {
        super(priority, operationListener);

        mContext = context;

        BizOperationTask prepareUserDataLocalEntryTask = new BizOperationTask(this, true){
            @Override
            public void cancelTask() {}

            @Override
            public void executeTask() {
                final UserDataDTO userDataDTO = userSettingsDTO.userData;
                // Both userData and its golfDistanceUnit must be non-null. Otherwise nothing is
                // written or queued and the preparation task fails with UNRECOVERABLE.
                if (userDataDTO != null && (userDataDTO.golfDistanceUnit != null)) {
                    // The preference is written before parsing is queued, so it stays stored even
                    // if a later task fails.
                    PreferencesCacheHelper.setPreferenceStringByKey(R.string.pref_key_user_golf_distance_setting, "user", userDataDTO.golfDistanceUnit);

                    // The field must be set before the task is queued, because the callback
                    // completes the task through this field.
                    mGsonParserTask = new GsonParserTask(UpdateGolfDistanceUnitOperation.this, userSettingsDTO, mGsonParserTaskCallback);
                    addTask(mGsonParserTask);

                    // The preparation task reports SUCCESS right after queuing the parser. It does
                    // not wait for the parse or the update.
                    taskComplete(OperationStatus.SUCCESS);
                } else {
                    Glog.error2(TAG, "Invalid entrance criteria. Please provide valid UserSettingsData dto!");
                    taskComplete(OperationStatus.UNRECOVERABLE);
                }
            }
        };
        addTask(prepareUserDataLocalEntryTask);
    }
}
