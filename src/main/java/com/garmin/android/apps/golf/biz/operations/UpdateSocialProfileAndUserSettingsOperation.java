/*
 * Turns a user settings object and a social profile object into JSON strings and uploads each one,
 * as two independent chains of two tasks. The constructor registers both parser tasks together as
 * one task unit. When a parser's callback receives a String, it creates and adds the matching
 * upload task, then reports the parser task complete. A null or non-String result, or a parser
 * failure, ends that chain without an upload, with the status given to taskComplete. The two
 * chains share only the context and the display name, which the callbacks read when building
 * upload tasks.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.GsonParserTask;
import com.garmin.android.apps.golf.biz.tasks.UpdateUserSettingsTask;
import com.garmin.android.apps.golf.biz.tasks.UpdateUserSocialProfileTask;
import com.garmin.android.apps.golf.dto.gc.SocialProfileDTO;
import com.garmin.android.apps.golf.dto.gc.UserSettingsDTO;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.backgroundtaskmanagement.BizOperationTask;

import java.util.ArrayList;

/**
 * Parses a SocialProfileDTO and a UserSettingsDTO to JSON and uploads both.
 */
public class UpdateSocialProfileAndUserSettingsOperation extends BizOperation {
    private static final String TAG = "UpSocialProfUsrSettOp";

    // Task1 -> GsonParserTask              - parse UserSettingsDTO
    // Task2 -> UpdateUserSettingsTask      - upload UserSettings JSON string
    // Task3 -> GsonParserTask              - parse SocialProfileDTO
    // Task4 -> UpdateUserSocialProfileTask - upload SocialProfile JSON string
    private Context mContext;

    // Task4 requires the user display name
    private String mUserDisplayName;

    private GsonParserTask mTask1;
    private UpdateUserSettingsTask mTask2;
    private GsonParserTask mTask3;
    /**
     * Stays null unless mTask3Callback receives a String result.
     */
    private UpdateUserSocialProfileTask mTask4;

    /**
     * Only the two parser tasks are registered here, because each upload task needs the JSON
     * string its parser produces and is added later from that parser's callback.
     */
    public UpdateSocialProfileAndUserSettingsOperation(@NonNull Context context,
                                                       String userDisplayName,
                                                       @NonNull SocialProfileDTO socialProfileDTO,
                                                       @NonNull UserSettingsDTO userSettingsDTO,
                                                       Priority priority,
                                                       @Nullable BizOperationListener callback) {
        super(priority, callback);

        mContext = context;
        mUserDisplayName = userDisplayName;
        // mTask1Callback and mTask3Callback are instance field initializers, which Java runs right
        // after super returns, so they are already set here even though they are declared below
        // the constructor.
        mTask1 = new GsonParserTask(this, userSettingsDTO, mTask1Callback, true);
        mTask3 = new GsonParserTask(this, socialProfileDTO, mTask3Callback, true);
        // Both parser tasks are added as a single task unit.
        addTaskUnit(new ArrayList<BizOperationTask>(){{add(mTask1);add(mTask3);}});
    }

    private GsonParserTask.TaskCallback mTask1Callback = new GsonParserTask.TaskCallback() {
        @Override
        public void onSucceed(@NonNull Object obj) {
            // Starts as SUCCESS and is lowered only when the parsed result is unusable, so the
            // finally block always has a status to report.
            OperationStatus status = OperationStatus.SUCCESS;

            try {
                // The @NonNull annotation has no runtime effect, so a null result is still checked
                // and treated as unrecoverable.
                if (obj == null) {
                    Glog.error2(TAG, "mTask1Callback:onSucceed: obj is null. Returning operation status " + OperationStatus.UNRECOVERABLE);
                    status = OperationStatus.UNRECOVERABLE;
                } else if (obj instanceof String) {
                    Glog.debug2(TAG, "mTask1Callback:onSucceed: 'String' created");
                    mTask2 = new UpdateUserSettingsTask(mContext, (String) obj, UpdateSocialProfileAndUserSettingsOperation.this);
                    // Added before the finally block reports mTask1 complete, so the upload task
                    // is already queued when the parser task is marked finished.
                    addTask(mTask2);
                } else {
                    Glog.error2(TAG, "mTask1Callback:onSucceed: obj is not instanceof 'String'."
                                    + " Returning operation status " + OperationStatus.UNRECOVERABLE);
                    status = OperationStatus.UNRECOVERABLE;
                }
            } finally {
                // In finally so mTask1 is reported complete on every path, even if logging or
                // creating the upload task throws; the status is whatever was set before the
                // throw, and the exception still propagates.
                taskComplete(mTask1, status);
            }
        }

        @Override
        public void onFail(@NonNull OperationStatus status, @Nullable String msg) {
            try {
                // Forwards the parser's own status unchanged; a null msg is logged as an empty
                // string rather than the text null.
                Glog.error2(TAG, "mTask1Callback:onFail: Returning operation status " + status.name() + ". " + ((msg == null) ? "" : msg));
            } finally {
                taskComplete(mTask1, status);
            }
        }
    };

    private GsonParserTask.TaskCallback mTask3Callback = new GsonParserTask.TaskCallback() {
        @Override
        public void onSucceed(@NonNull Object obj) {
            OperationStatus status = OperationStatus.SUCCESS;

            try {
                if (obj == null) {
                    Glog.error2(TAG, "mTask3Callback:onSucceed: obj is null. Returning operation status " + OperationStatus.UNRECOVERABLE);
                    status = OperationStatus.UNRECOVERABLE;
                } else if (obj instanceof String) {
                    Glog.debug2(TAG, "mTask3Callback:onSucceed: 'String' created");
                    // Unlike the settings upload, this task also takes the display name captured
                    // in the constructor.
                    mTask4 = new UpdateUserSocialProfileTask(mContext, mUserDisplayName, (String) obj, UpdateSocialProfileAndUserSettingsOperation.this);
                    addTask(mTask4);
                } else {
                    Glog.error2(TAG, "mTask3Callback:onSucceed: obj is not instanceof 'String'."
                                    + " Returning operation status " + OperationStatus.UNRECOVERABLE);
                    status = OperationStatus.UNRECOVERABLE;
                }
            } finally {
                // Completes mTask3 on every path, as mTask1Callback does for mTask1, so the
                // profile chain finishes independently of the settings chain.
                taskComplete(mTask3, status);
            }
        }

        @Override
        public void onFail(@NonNull OperationStatus status, @Nullable String msg) {
            try {
                // Forwards the parser's status for mTask3; no upload task is created on this path.
                Glog.error2(TAG, "mTask3Callback:onFail: Returning operation status " + status.name() + ". " + ((msg == null) ? "" : msg));
            } finally {
                taskComplete(mTask3, status);
            }
        }
    };
}
