/*
 * Creates or updates a comment on a leaderboard in two background steps and delivers the saved
 * comment as the operation's result. The constructor queues a CreateOrUpdateLeaderboardCommentTask
 * built from the context, mode, leaderboard ID, comment ID and comment text. When that task yields
 * a JSON string, its callback queues a GsonParserTask that decodes the string into a
 * LeaderboardCommentDTO. The parser's success callback stores the DTO with setResultData under
 * ResultSource.SOURCE. A null or wrongly typed result at either step ends that task as
 * UNRECOVERABLE, and a parser failure passes its own status through.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.CreateOrUpdateLeaderboardCommentTask;
import com.garmin.android.apps.golf.biz.tasks.GsonParserTask;
import com.garmin.android.apps.golf.dto.gcs.LeaderboardCommentDTO;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

/**
 * The type argument matches the LeaderboardCommentDTO that mTask2Callback passes to setResultData.
 */
public class CreateOrUpdateLeaderboardCommentOperation extends BizOperation<LeaderboardCommentDTO> {

    private static final String TAG = "CrtUpdtBoardCommentOp";
    // Tasks
    private CreateOrUpdateLeaderboardCommentTask mTask1;
    private CreateOrUpdateLeaderboardCommentTask.TaskCallback mTask1Callback;
    private GsonParserTask mTask2;
    private GsonParserTask.TaskCallback mTask2Callback;

    private boolean mIsCreateMode;
    private long mLeaderboardID;

    /**
     * Create or update a leaderboard comment for the leaderboard with ID <code>leaderboardID</code>.
     *
     * @param context              Application context
     * @param isCreateMode         Set to true for create mode, or false for update
     * @param leaderboardID        ID of the leaderboard
     * @param priority             Operation's priority
     * @param bizOperationListener Operation's bizOperationListener
     */
    public CreateOrUpdateLeaderboardCommentOperation(@NonNull final Context context, final boolean isCreateMode, final long leaderboardID, final long commentID, @NonNull final String comment, @NonNull final Priority priority, @Nullable final BizOperationListener bizOperationListener) {

        super(priority, bizOperationListener);

        mTask1Callback = new CreateOrUpdateLeaderboardCommentTask.TaskCallback() {

            @Override
            public void onSucceed(@Nullable final Object obj) {
                final OperationStatus status = OperationStatus.SUCCESS;
                Glog.debug2(TAG, "mTask1Callback:onSucceed: " + (mIsCreateMode ? "created" : "updated"));
                final OperationStatus operationStatusOnFail = OperationStatus.UNRECOVERABLE;
                // A null response from the first task is treated as a failure and ends mTask1 as
                // UNRECOVERABLE.
                if (obj == null) {
                    try {
                        Glog.warn2(TAG, "mTask1Callback:onSucceed: mode " + (mIsCreateMode ? "create" : "update") + ": JSON string is null. Returning operation status " + operationStatusOnFail.name() + ".");
                    } finally {
                        taskComplete(mTask1, operationStatusOnFail);
                    }
                } else if (obj instanceof String) {
                    // taskComplete sits in finally here, so mTask1 is still reported SUCCESS even
                    // if building or queueing mTask2 throws.
                    try {
                        Glog.debug2(TAG, "mTask1Callback:onSucceed: mode " + (mIsCreateMode ? "create" : "update") + ": JSON string not null. Adding task 'GsonParserTask'.");
                        // The parser gets the JSON string together with
                        // LeaderboardCommentDTO.class, and mTask2Callback accepts only an instance
                        // of that class.
                        mTask2 = new GsonParserTask(CreateOrUpdateLeaderboardCommentOperation.this, (String)obj, LeaderboardCommentDTO.class, mTask2Callback);
                        addTask(mTask2);
                    } finally {
                        taskComplete(mTask1, status);
                    }
                } else {
                    try {
                        Glog.warn2(TAG, "mTask1Callback:onSucceed: mode " + (mIsCreateMode ? "create" : "update") + ": JSON string object not instance of 'String'. Returning operation status " + operationStatusOnFail.name() + ".");
                    } finally {
                        taskComplete(mTask1, operationStatusOnFail);
                    }
                }
            }
        };


        // This is assigned before mTask1 is created and queued, so the field is already set when
        // mTask1Callback reads it to build mTask2.
        mTask2Callback = new GsonParserTask.TaskCallback() {

            @Override
            public void onFail(@NonNull final OperationStatus status, @Nullable final String error) {
                try {
                    Glog.error2(TAG, "mTask2Callback:onFail: mode " + (mIsCreateMode ? "create: " : "update: ") + status.name() + ". " + (error != null ? error : ""));
                } finally {
                    // The parser's failure status is passed through unchanged rather than mapped
                    // to UNRECOVERABLE.
                    taskComplete(mTask2, status);
                }
            }

            @Override
            public void onSucceed(@NonNull final Object obj) {
                final OperationStatus status = OperationStatus.SUCCESS;
                final OperationStatus operationStatusOnFail = OperationStatus.UNRECOVERABLE;
                if (obj == null) {
                    try {
                        Glog.warn2(TAG, "mTask2Callback:onSucceed: mode " + (mIsCreateMode ? "create" : "update") + ": obj is null. Returning operation status " + operationStatusOnFail.name() + ".");
                    } finally {
                        taskComplete(mTask2, operationStatusOnFail);
                    }
                } else if (obj instanceof LeaderboardCommentDTO) {
                    try {
                        // The result is stored before mTask2 is reported complete, and finally
                        // still reports SUCCESS if setResultData throws.
                        setResultData(ResultSource.SOURCE, (LeaderboardCommentDTO)obj);
                    } finally {
                        taskComplete(mTask2, status);
                    }
                } else {
                    try {
                        Glog.warn2(TAG, "mTask2Callback:onSucceed: mode " + (mIsCreateMode ? "create" : "update") + ": obj not instance of 'LeaderboardCommentDTO'. Returning operation status " + operationStatusOnFail.name() + ".");
                    } finally {
                        taskComplete(mTask2, operationStatusOnFail);
                    }
                }
            }
        };

        // Initialize members
        mIsCreateMode = isCreateMode;
        // The context is not kept as a field; it goes straight into mTask1, and the leaderboard ID
        // is read only by the log line below.
        mLeaderboardID = leaderboardID;

        // An update for leaderboard 42 logs "mode update" and then "leaderboardID 42" on the next
        // line.
        Glog.debug2(TAG, (isCreateMode ? "mode create:\n" : "mode update\n") + "leaderboardID " + mLeaderboardID);

        // Add task
        mTask1 = new CreateOrUpdateLeaderboardCommentTask(context, isCreateMode, leaderboardID, commentID, comment, this, mTask1Callback);
        // Only the server task is queued here; the parser task is added later from mTask1Callback,
        // and only when the response is a String.
        addTask(mTask1);
    }
}
