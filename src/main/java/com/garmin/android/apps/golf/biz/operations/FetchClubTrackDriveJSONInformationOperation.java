/*
 * Fetches Club Track drive stats as a raw JSON string, either for a single scorecard or for a
 * number of rounds, and makes that string the operation's result. The constructor creates only one
 * fetch task: the scorecard task when the id is positive, otherwise the rounds task. Successful
 * fetches from either task go through handleSuccess, which maps null or empty strings to NO_DATA,
 * a non-empty string to SUCCESS with the string stored as result data, and any other object to
 * UNRECOVERABLE. A failure from the rounds task is logged and completed with the status the task
 * reported.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.FetchClubTrackDriveInformationForRoundsTask;
import com.garmin.android.apps.golf.biz.tasks.FetchClubTrackDriveInformationForScorecardTask;
import com.garmin.android.apps.golf.biz.tasks.GCSApiCallTask;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

/**
 * Operation that retrieves the JSON information for Club Track Drive stats either by scorecard
 * or by rounds.
 */
public class FetchClubTrackDriveJSONInformationOperation extends BizOperation<String> {

    // Fields
    private static final String TAG = "FetchCTDriveJSONInfoOp";
    private int mNumberOfRounds;
    private long mScorecardId;
    private String mJson;
    /**
     * Exactly one of mTask1 and mTask2 is non-null after construction; the callbacks use them to
     * complete the matching task.
     */
    private FetchClubTrackDriveInformationForScorecardTask mTask1;
    private FetchClubTrackDriveInformationForRoundsTask mTask2;

    // Inner classes
    /** Callback for 'FetchClubTrackDriveInformationForScorecardTask' */
    private FetchClubTrackDriveInformationForScorecardTask.TaskCallback mTask1Callback
            = new FetchClubTrackDriveInformationForScorecardTask.TaskCallback() {

        @Override
        public void onSucceed(@Nullable Object obj) {
            // The scorecard callback defines only onSucceed, so this path always goes through
            // handleSuccess.
            handleSuccess(obj, "mTask1Callback", mTask1);
        }
    };

    /** Callback for 'FetchClubTrackDriveInformationForRoundsTask' */
    private FetchClubTrackDriveInformationForRoundsTask.TaskCallback mTask2Callback
            = new FetchClubTrackDriveInformationForRoundsTask.TaskCallback() {

        @Override
        public void onFail(@NonNull OperationStatus status, @Nullable String message) {

            try {
                Glog.error2(TAG, "mTask2Callback:onFail: Returning operation status "
                        + status.name() + ". " + (message == null ? "" : message));
            } finally {
                // The rounds task's own failure status is passed through unchanged; the finally
                // block makes sure completion still happens if logging throws.
                taskComplete(mTask2, status);
            }
        }

        @Override
        public void onSucceed(@Nullable Object obj) {
            // Passing mTask2 makes handleSuccess complete the rounds task and not the scorecard
            // task, which is null on this path.
            handleSuccess(obj, "mTask2Callback", mTask2);
        }
    };

    // Constructors
    /**
     * Constructor.
     *
     * @param context
     * @param numberOfRounds
     * @param scorecardId
     * @param priority
     * @param listener
     */
    public FetchClubTrackDriveJSONInformationOperation(
            @NonNull Context context,
            int numberOfRounds,
            long scorecardId,
            @NonNull Priority priority,
            @Nullable BizOperationListener listener) {
        super(priority, listener);
        mNumberOfRounds = numberOfRounds;
        mScorecardId = scorecardId;
        Glog.debug2(TAG, variablesToString());
        // For example, scorecardId 7 selects the scorecard fetch whatever numberOfRounds is, while
        // scorecardId 0 with numberOfRounds 5 fetches by 5 rounds.
        if (mScorecardId > 0) {
            mTask1 = new FetchClubTrackDriveInformationForScorecardTask(context, mScorecardId,
                    this, mTask1Callback);
            addTask(mTask1);
        } else {
            mTask2 = new FetchClubTrackDriveInformationForRoundsTask(context, mNumberOfRounds,
                    this, mTask2Callback);
            addTask(mTask2);
        }
    }

    // Private methods
    /**
     * Handle success condition.
     *
     * @param obj
     * @param taskName String for logging purpose
     * @param task
     */
    private void handleSuccess(@Nullable Object obj, String taskName, GCSApiCallTask task) {

        // This status is kept only for the branch where the object is not a String.
        OperationStatus status = OperationStatus.UNRECOVERABLE;

        // A missing object is a warning, not an error, and ends as NO_DATA.
        if (obj == null) {
            try {
                Glog.warn2(TAG, taskName
                        + ":onSucceed: Object is null. Returning operation status NO_DATA for "
                        + variablesToString());
            } finally {
                taskComplete(task, OperationStatus.NO_DATA);
            }
            return;
        }
        if (obj instanceof String) {
            String json = (String) obj;
            // An empty string counts as no data, just like null.
            if (TextUtils.isEmpty(json)) {
                try {
                    Glog.warn2(TAG, taskName
                            + ":onSucceed: JSON string is empty. Returning operation status NO_DATA for "
                            + variablesToString());
                } finally {
                    taskComplete(task, OperationStatus.NO_DATA);
                }
                return;
            }
            try {
                Glog.debug2(TAG, taskName
                        + ":onSucceed: JSON string NOT empty. Returning JSON for "
                        + variablesToString());
            } finally {
                // These calls run in finally so the string is stored and SUCCESS reported even if
                // the debug log throws, with the result set first.
                setResultData(ResultSource.SOURCE, json);
                taskComplete(task, OperationStatus.SUCCESS);
            }

        } else {
            // Any non-String object completes the task with UNRECOVERABLE.
            try {
                Glog.error2(TAG,
                        taskName
                                + ":onSucceed: Object is not a String. Returning operation status UNRECOVERABLE for "
                                + variablesToString());
            } finally {
                taskComplete(task, status);
            }
        }
    }

    /**
     * String of variables for logging.
     *
     * @return
     */
    private String variablesToString() {
        // Produces text such as "numberOfRounds 5, scorecardId 0", which is appended to the log
        // lines so each one identifies its request.
        return "numberOfRounds " + mNumberOfRounds + ", scorecardId " + mScorecardId;
    }
}
