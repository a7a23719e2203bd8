/*
 * Fetches round handicaps in two chained steps and publishes them as a RoundHandicapDTO[] result.
 * The fetch task is built in either constructor from the query values and a comma-joined list of
 * player profile ids. Its callback expects a JSON string, and when the string is non-empty it
 * queues a GsonParserTask, so parsing starts only after a successful fetch. The parser callback
 * stores the parsed array as the operation's result. Each callback reports its own task to
 * taskComplete, and the fetch callback adds the parser task before marking the fetch task
 * complete.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.FetchRoundHandicapsTask;
import com.garmin.android.apps.golf.biz.tasks.GsonParserTask;
import com.garmin.android.apps.golf.dto.gcs.RoundHandicapDTO;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

public class FetchRoundHandicapsOperation extends BizOperation<RoundHandicapDTO[]> {
    /**
     * Constant with the logger TAG.
     */
    @NonNull
    private static final String TAG = "FetchRoundHandicapsOp";

    /**
     * The first task for this operation.
     */
    @NonNull
    private final FetchRoundHandicapsTask mTask1;

    /**
     * A task after {@link #mTask1} has completed successfully.
     */
    @Nullable
    private GsonParserTask mTask2;


    /**
     * Builds the shorter query form, with no companion profile, filter type or scbOnly flag.
     */
    public FetchRoundHandicapsOperation(@NonNull final Context context, final long profileId,
                                        @NonNull final String handicapTypes, @NonNull final String startDate, @NonNull final String endDate,
                                        @NonNull final String[] playerProfileIds,
                                        @NonNull final Priority priority, @Nullable final BizOperationListener listener) {
        super(priority, listener);
        final String temp = combinePlayerProfileIDs(playerProfileIds);
        // mTask1Callback is a field initializer, and Java runs those after super(...) returns and
        // before the rest of this body, so it is already non-null here even though it is declared
        // further down.
        mTask1 = new FetchRoundHandicapsTask(context, profileId, handicapTypes, startDate, endDate, temp, this,
                mTask1Callback);
        addTask(mTask1);
    }


    /**
     * Same two-step flow as the other constructor, with the extra companion profile, filter type
     * and scbOnly values passed to the fetch task.
     */
    public FetchRoundHandicapsOperation(@NonNull final Context context, final long profileId, final long companionProfileId,
                                        @NonNull final String handicapTypes, @NonNull final String filterType,
                                        @NonNull final String startDate, @NonNull final String endDate,
                                        @NonNull final String scbOnly, @NonNull final String[] playerProfileIds,
                                        @NonNull final Priority priority, @Nullable final BizOperationListener listener) {
        super(priority, listener);
        final String temp = combinePlayerProfileIDs(playerProfileIds);
        mTask1 = new FetchRoundHandicapsTask(context, profileId, companionProfileId, handicapTypes, filterType, startDate,
                endDate, scbOnly, temp, this, mTask1Callback);
        addTask(mTask1);
    }

    /**
     * Callback for {@link #mTask1}.
     */
    private FetchRoundHandicapsTask.TaskCallback mTask1Callback = new FetchRoundHandicapsTask.TaskCallback() {
        @Override
        public void onSucceed(@Nullable final Object obj) {
            // NO_DATA is the default, so a null result or an empty string both finish the fetch
            // task as NO_DATA; only a non-String result is raised to UNRECOVERABLE.
            OperationStatus status = OperationStatus.NO_DATA;

            try {
                if (obj == null) {
                    Glog.warn2(TAG, "mTask1Callback:onSucceed: Object is null. Returning operation status " + status.name() + ".");

                } else if (obj instanceof String) {
                    String JSONString = (String)obj;
                    // obj is a non-null String at this point, so this check only rejects "".
                    if (!TextUtils.isEmpty(JSONString)) {
                        status = OperationStatus.SUCCESS;
                        // Create a new task to deserialize the JSON string to DTO.
                        Glog.debug2(TAG, "mTask1Callback:onSucceed: JSON string NOT empty. Adding task 'GsonParserTask'.");
                        // The parser task gets the expected array type, and mTask2Callback relies
                        // on that type in its instanceof check.
                        mTask2 = new GsonParserTask(FetchRoundHandicapsOperation.this, JSONString, RoundHandicapDTO[].class,
                                mTask2Callback);
                        addTask(mTask2);

                    } else {
                        Glog.warn2(TAG, "mTask1Callback:onSucceed: JSON string is empty. Returning operation status " + status.name() + ".");
                    }

                } else {
                    status = OperationStatus.UNRECOVERABLE;
                    Glog.error2(TAG, "mTask1Callback:onSucceed: Object is not a String. Returning operation status " + status.name() + ".");
                }
            } finally {
                // Runs in finally so the fetch task is reported exactly once, even if creating or
                // adding the parser task throws.
                taskComplete(mTask1, status);
            }
        }
    };

    /**
     * Callback for {@link #mTask2}.
     */
    private GsonParserTask.TaskCallback mTask2Callback = new GsonParserTask.TaskCallback() {
        @Override
        public void onSucceed(@NonNull Object obj) {
            // Starts at UNRECOVERABLE, so SUCCESS is only reached when the parsed object really is
            // a RoundHandicapDTO[].
            OperationStatus status = OperationStatus.UNRECOVERABLE;

            if (obj == null) {
                Glog.error2(TAG, "mTask2Callback:onSucceed: obj is null. Returning operation status " + status.name() + ".");

            } else if (obj instanceof RoundHandicapDTO[]) {
                // This is the only place this operation sets result data, marked as coming from
                // SOURCE.
                setResultData(ResultSource.SOURCE, (RoundHandicapDTO[])obj);
                status = OperationStatus.SUCCESS;
                Glog.debug2(TAG, "mTask2Callback:onSucceed: 'RoundHandicapDTO[]' created.");

            } else {
                Glog.error2(TAG, "mTask2Callback:onSucceed: obj is not instanceof 'RoundHandicapDTO[]'. Returning operation status " + status.name() + ".");
            }

            taskComplete(mTask2, status);
        }

        @Override
        public void onFail(@NonNull OperationStatus status, @Nullable String errorMessage) {
            try {
                // The failure status from the parser is passed on unchanged; a null message is
                // logged as an empty suffix.
                Glog.error2(TAG, "mTask2Callback:onFail: Returning operation status " + status.name() + ". "
                        + ((errorMessage == null) ? "" : errorMessage));
            } finally {
                taskComplete(mTask2, status);
            }
        }
    };
    /**
     * Joins ids with commas and no trailing comma, for example {"12","34","56"} becomes
     * "12,34,56"; a one-element array returns that element itself and an empty array returns "".
     */
    private String combinePlayerProfileIDs(final @NonNull String[] playerProfileIds) {
        if (playerProfileIds.length == 1) {
            return playerProfileIds[0];
        } else {
            StringBuilder strBuilder = new StringBuilder();
            int length = playerProfileIds.length;
            for (int i = 0; i < length; i++) {
                strBuilder.append(playerProfileIds[i]);
                // Adds a separator only when another id follows, so for length 3 commas go after
                // indexes 0 and 1.
                if ((i + 1) < length) {
                    strBuilder.append(",");
                }
            }
            return strBuilder.toString();
        }
    }
}
