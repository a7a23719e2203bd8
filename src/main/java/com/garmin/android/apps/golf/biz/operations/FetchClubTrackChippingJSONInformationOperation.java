/*
 * Fetches Club Track chipping stats as a raw JSON string, either for one scorecard or for a number
 * of rounds, and exposes that string as the operation's result. The constructor creates exactly
 * one of two fetch tasks: a positive scorecard id selects the scorecard task, and zero or a
 * negative id selects the rounds task. Both task callbacks pass their object to handleSuccess,
 * which completes the task with NO_DATA, SUCCESS or UNRECOVERABLE and stores the string only on
 * SUCCESS. The round count and scorecard id are kept for the log text that variablesToString
 * builds.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.FetchClubTrackChippingInformationForRoundsTask;
import com.garmin.android.apps.golf.biz.tasks.FetchClubTrackChippingInformationForScorecardTask;
import com.garmin.android.apps.golf.biz.tasks.GCSApiCallTask;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

/**
 * Operation that retrieves the JSON information for Club Track Chipping stats either by scorecard
 * or by rounds.
 */
public class FetchClubTrackChippingJSONInformationOperation extends BizOperation<String> {

    // Fields
    private static final String TAG = "FetchCTChipJSONInfoOp";
    private int mNumberOfRounds;
    private long mScorecardId;
    private String mJson;
    /**
     * Only one of mTask1 and mTask2 is created for each instance; the other stays null.
     */
    private FetchClubTrackChippingInformationForScorecardTask mTask1;
    private FetchClubTrackChippingInformationForRoundsTask mTask2;

    // Inner classes
    /** Callback for 'FetchClubTrackChippingInformationForScorecardTask' */
    private FetchClubTrackChippingInformationForScorecardTask.TaskCallback mTask1Callback
            = new FetchClubTrackChippingInformationForScorecardTask.TaskCallback() {

        @Override
        public void onSucceed(@Nullable Object obj) {
            // The callback passes its own task so that handleSuccess completes the task that
            // actually ran.
            handleSuccess(obj, "mTask1Callback", mTask1);
        }
    };

    /** Callback for 'FetchClubTrackChippingInformationForRoundsTask' */
    private FetchClubTrackChippingInformationForRoundsTask.TaskCallback mTask2Callback
            = new FetchClubTrackChippingInformationForRoundsTask.TaskCallback() {

        @Override
        public void onSucceed(@Nullable Object obj) {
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
    public FetchClubTrackChippingJSONInformationOperation(
            @NonNull Context context,
            int numberOfRounds,
            long scorecardId,
            @NonNull Priority priority,
            @Nullable BizOperationListener listener) {
        super(priority, listener);
        mNumberOfRounds = numberOfRounds;
        mScorecardId = scorecardId;
        Glog.debug2(TAG, variablesToString());
        // A positive scorecard id takes priority. For example, scorecardId 42 with numberOfRounds
        // 10 fetches by scorecard and ignores the 10, while scorecardId 0 fetches the 10 rounds.
        if (mScorecardId > 0) {
            mTask1 = new FetchClubTrackChippingInformationForScorecardTask(context, mScorecardId,
                    this, mTask1Callback);
            addTask(mTask1);
        } else {
            mTask2 = new FetchClubTrackChippingInformationForRoundsTask(context, mNumberOfRounds,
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

        // This status is used only for an object that is neither null nor a String; null and empty
        // strings end as NO_DATA instead.
        OperationStatus status = OperationStatus.UNRECOVERABLE;

        // A null object is reported as NO_DATA, not as an error.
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
            // A zero-length string is handled the same way as null and completes the task with
            // NO_DATA.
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
                // Both calls are in finally so a logging failure cannot skip them, and the result
                // is set before SUCCESS is reported.
                setResultData(ResultSource.SOURCE, json);
                taskComplete(task, OperationStatus.SUCCESS);
            }

        } else {
            // Any other object type completes the task with UNRECOVERABLE.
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
        // Produces text such as "numberOfRounds 10, scorecardId 0". It is appended to the
        // constructor log and to every handleSuccess log, so each log line can be matched to its
        // request.
        return "numberOfRounds " + mNumberOfRounds + ", scorecardId " + mScorecardId;
    }
}
