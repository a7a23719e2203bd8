/*
 * Serializes one social profile object to a JSON string and uploads it together with the user's
 * display name. The constructor stores the context and display name and queues only the parser
 * task. On a String result, the parser callback creates and queues the upload task, then reports
 * the parser task complete. A null or non-String result completes the parser task as
 * UNRECOVERABLE. A parser failure forwards the parser's status. In both cases no upload is queued.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.GsonParserTask;
import com.garmin.android.apps.golf.biz.tasks.UpdateUserSocialProfileTask;
import com.garmin.android.apps.golf.dto.gc.SocialProfileDTO;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

/**
 * This Operation parses a SocialProfileDTO to JSON and uploads it.
 */
public class UpdateUserSocialProfileOperation extends BizOperation {
    private static final String TAG = "UpdateUserSocialProfileOperation";
    private Context mContext;
    /**
     * Read only by the parser callback when building the upload task; the constructor sets it
     * before queueing the parser task.
     */
    private String mUserDisplayName;
    private GsonParserTask mTask1;
    /**
     * Null until the parser callback receives a String.
     */
    private UpdateUserSocialProfileTask mTask2;

    public UpdateUserSocialProfileOperation(@NonNull Context context,
                                            @NonNull String userDisplayName,
                                            @NonNull SocialProfileDTO socialProfileDTO,
                                            Priority priority,
                                            @Nullable BizOperationListener callback) {
        super(priority, callback);

        mContext = context;
        mUserDisplayName = userDisplayName;
        // mTask1Callback is set by its field initializer before this body runs, so the parser
        // receives a non-null callback.
        mTask1 = new GsonParserTask(this, socialProfileDTO, mTask1Callback);
        addTask(mTask1);
    }

    private GsonParserTask.TaskCallback mTask1Callback = new GsonParserTask.TaskCallback() {
        @Override
        public void onSucceed(@NonNull Object obj) {
            OperationStatus status = OperationStatus.SUCCESS;
            try {
                // The @NonNull annotation is not enforced at runtime, so null is still caught and
                // treated as unrecoverable.
                if (obj == null) {
                    Glog.error2(TAG, "mTask1Callback:onSucceed: obj is null. Returning operation status " + OperationStatus.UNRECOVERABLE);
                    status = OperationStatus.UNRECOVERABLE;
                } else if (obj instanceof String) {
                    Glog.debug2(TAG, "mTask1Callback:onSucceed: 'String' created");
                    mTask2 = new UpdateUserSocialProfileTask(mContext, mUserDisplayName, (String) obj, UpdateUserSocialProfileOperation.this);
                    // Queued before mTask1 is reported complete, so the upload already exists when
                    // the parser task finishes.
                    addTask(mTask2);
                } else {
                    Glog.error2(TAG, "mTask1Callback:onSucceed: obj is not instanceof 'String'."
                                    + " Returning operation status " + OperationStatus.UNRECOVERABLE);
                    status = OperationStatus.UNRECOVERABLE;
                }
            } finally {
                // In finally so mTask1 is completed even if building or queueing the upload
                // throws, with the status set before the throw.
                taskComplete(mTask1, status);
            }
        }

        @Override
        public void onFail(@NonNull OperationStatus status, @Nullable String msg) {
            try {
                Glog.error2(TAG, "mTask1Callback:onFail: Returning operation status " + status.name() + ". " + ((msg == null) ? "" : msg));
            } finally {
                // Passes the parser's failure status through unchanged; msg may be null and is
                // logged as empty.
                taskComplete(mTask1, status);
            }
        }
    };
}
