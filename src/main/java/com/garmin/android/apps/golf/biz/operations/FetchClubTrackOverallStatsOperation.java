/*
 * Fetches the player's Club Track stats summary and parses it into a PlayerStatsDTO result in two
 * chained steps. The constructor queues only FetchPlayerStatsTask. When that task returns a
 * non-empty JSON string, its callback creates and queues a GsonParserTask with that string and
 * then completes the fetch task with SUCCESS. Result data is set only by the parser callback, so
 * the operation has a DTO only when both steps succeed. A null or empty fetch result ends as
 * NO_DATA, and a non-String result ends as UNRECOVERABLE without any parsing.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.FetchPlayerStatsTask;
import com.garmin.android.apps.golf.biz.tasks.GsonParserTask;
import com.garmin.android.apps.golf.dto.gcs.performancestats.PlayerStatsDTO;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

/**
 * Operation that retrieves the Club Track stats summary.
 */
public class FetchClubTrackOverallStatsOperation extends BizOperation<PlayerStatsDTO> {

    // Fields
    private static final String TAG = "FetchCTStatsOp";
    /**
     * Created in the constructor, so it is available to mTask1Callback when the fetch completes.
     */
    private FetchPlayerStatsTask mTask1;
    /**
     * Stays null until the fetch returns a usable JSON string; mTask2Callback relies on it being
     * assigned before the parser task is added.
     */
    private GsonParserTask mTask2;

    // Inner classes
    /** Callback for 'FetchPlayerStatsTask' */
    private FetchPlayerStatsTask.TaskCallback mTask1Callback = new FetchPlayerStatsTask.TaskCallback() {

        @Override
        public void onSucceed(@Nullable Object obj) {

            // This status is used only when the fetched object is not a String.
            OperationStatus status = OperationStatus.UNRECOVERABLE;

            // A null fetch result ends the chain with NO_DATA, and no parser task is created.
            if (obj == null) {
                try {
                    Glog.warn2(TAG,
                            "mTask1Callback:onSucceed: Object is null. Returning operation status NO_DATA");
                } finally {
                    taskComplete(mTask1, OperationStatus.NO_DATA);
                }
                return;
            }
            if (obj instanceof String) {
                String json = (String)obj;
                // An empty string also stops the chain with NO_DATA, so the parser is never given
                // empty input.
                if (TextUtils.isEmpty(json)) {
                    try {
                        Glog.warn2(TAG,
                                "mTask1Callback:onSucceed: JSON string is empty. Returning operation status NO_DATA");
                    } finally {
                        taskComplete(mTask1, OperationStatus.NO_DATA);
                    }
                    return;
                }
                try {
                    Glog.debug2(TAG,
                            "mTask1Callback:onSucceed: JSON string NOT empty. Adding task 'GsonParserTask'");
                    // The parser task is created and queued before the fetch task is reported
                    // complete.
                    mTask2 = new GsonParserTask(FetchClubTrackOverallStatsOperation.this, json,
                            PlayerStatsDTO.class, mTask2Callback);
                    addTask(mTask2);
                } finally {
                    // This call is in finally so the fetch task is completed with SUCCESS even if
                    // creating or adding the parser task throws.
                    taskComplete(mTask1, OperationStatus.SUCCESS);
                }
            } else {
                try {
                    Glog.error2(
                            TAG,
                            "mTask1Callback:onSucceed: Object is not a String. Returning operation status UNRECOVERABLE");
                } finally {
                    taskComplete(mTask1, status);
                }
            }
        }
    };

    /** Callback for 'GsonParserTask' */
    private GsonParserTask.TaskCallback mTask2Callback = new GsonParserTask.TaskCallback() {

        @Override
        public void onFail(@NonNull OperationStatus status, @Nullable String message) {

            try {
                Glog.error2(TAG, "mTask2Callback:onFail: Returning operation status "
                        + status.name() + ". " + (message == null ? "" : message));
            } finally {
                taskComplete(mTask2, status);
            }
        }

        @Override
        public void onSucceed(@NonNull Object obj) {
            // A null object fails this instanceof test and falls through to UNRECOVERABLE.
            if (obj instanceof PlayerStatsDTO) {
                PlayerStatsDTO data = (PlayerStatsDTO)obj;
                // This is the only place the operation's result is set; the fetch step stores
                // nothing.
                setResultData(ResultSource.SOURCE, data);
                Glog.debug2(TAG, "mTask2Callback:onSucceed: 'PlayerStatsDTO' created");
                taskComplete(mTask2, OperationStatus.SUCCESS);
            } else {
                Glog.error2(TAG,
                        "mTask2Callback:onSucceed: obj is not instanceof 'PlayerStatsDTO'. Returning operation status UNRECOVERABLE");
                // The wrong type is reported as UNRECOVERABLE; the DTO is never cast or stored.
                taskComplete(mTask2, OperationStatus.UNRECOVERABLE);
            }
        }
    };

    // Constructors
    /**
     * Constructor.
     *
     * @param context
     * @param priority
     * @param listener
     */
    public FetchClubTrackOverallStatsOperation(
            @NonNull Context context,
            @NonNull Priority priority,
            @Nullable BizOperationListener listener) {
        super(priority, listener);
        Glog.debug2(TAG, "");
        // Only the fetch task is queued at construction; the parser task is added later from
        // mTask1Callback.
        mTask1 = new FetchPlayerStatsTask(context, this, mTask1Callback);
        addTask(mTask1);
    }
}
