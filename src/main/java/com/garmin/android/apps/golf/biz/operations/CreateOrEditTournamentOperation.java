/*
 * Carries out a tournament create or edit in two background steps. A GsonParserTask first turns
 * the NewOrEditTournamentDTO into a JSON string. Its success callback then builds and queues a
 * CreateOrEditTournamentTask that carries that string, the mode flag and the tournament ID. The
 * constructor wires both callbacks, stores the mode, the ID and a weak Context, and queues only
 * the first task. Each callback reports its own task to taskComplete with SUCCESS, the failing
 * status, or UNRECOVERABLE when the parser's result is null, is not a String, or the Context has
 * been cleared.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.CreateOrEditTournamentTask;
import com.garmin.android.apps.golf.biz.tasks.GsonParserTask;
import com.garmin.android.apps.golf.dto.gcs.NewOrEditTournamentDTO;
import com.garmin.android.apps.golf.firebase.FirebaseEvent;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

import java.lang.ref.WeakReference;

public class CreateOrEditTournamentOperation extends BizOperation {

    private static final String TAG = "CreateEditTourneyOp";
    // Tasks
    private GsonParserTask mTask1;
    private GsonParserTask.TaskCallback mTask1Callback;
    private CreateOrEditTournamentTask mTask2;
    private CreateOrEditTournamentTask.TaskCallback mTask2Callback;
    // Background task members
    private WeakReference<Context> mContext;
    /**
     * Both callbacks read these fields only when a task reports back, so assigning them after the
     * callbacks are built is fine. The ID is nullable and is passed unchanged to the second task
     * and to the Firebase event.
     */
    private boolean mIsCreateMode;
    private Long mTournamentID;

    public CreateOrEditTournamentOperation(@NonNull final Context context, final boolean isCreateMode, @Nullable final Long tournamentID, @NonNull final NewOrEditTournamentDTO newOrEditTournamentDTO, @NonNull final Priority priority, @Nullable final BizOperationListener bizOperationListener) {

        super(priority, bizOperationListener);

        mTask1Callback = new GsonParserTask.TaskCallback() {

            @Override
            public void onFail(@NonNull final OperationStatus status, @Nullable final String error) {
                // Logging runs inside try and taskComplete inside finally, so mTask1 is always
                // reported with the failing status even if logging throws.
                try {
                    Glog.error2(TAG, "mTask1Callback:onFail: mode " + (mIsCreateMode ? "create: " : "edit: ") + status.name() + ". " + (error != null ? error : ""));
                } finally {
                    taskComplete(mTask1, status);
                }
            }

            @Override
            public void onSucceed(@NonNull final Object obj) {
                final OperationStatus status = OperationStatus.SUCCESS;
                final OperationStatus operationStatusOnFail = OperationStatus.UNRECOVERABLE;
                // A null parser result is treated as a failure and ends the operation's first step
                // as UNRECOVERABLE rather than SUCCESS.
                if (obj == null) {
                    try {
                        Glog.warn2(TAG, "mTask1Callback:onSucceed: mode " + (mIsCreateMode ? "create" : "edit") + ": obj is null. Returning operation status " + operationStatusOnFail.name() + ".");
                    } finally {
                        taskComplete(mTask1, operationStatusOnFail);
                    }
                } else if (obj instanceof String) {
                    // The Context is held only weakly, so it may have been collected. If it has,
                    // the second task can't be built and mTask1 ends as UNRECOVERABLE.
                    if (mContext.get() != null) {
                        final String jsonString = (String)obj;
                        Glog.debug2(TAG, "mTask1Callback:onSucceed: mode " + (mIsCreateMode ? "create" : "edit") + ": JSON string not null. Adding task 'CreateOrEditTournamentTask'.");
                        mTask2 = new CreateOrEditTournamentTask(mContext.get(), mIsCreateMode, mTournamentID, jsonString, CreateOrEditTournamentOperation.this, mTask2Callback);
                        // mTask2 is queued before mTask1 is reported complete, so a task is still
                        // pending at the moment mTask1 ends.
                        addTask(mTask2);
                        taskComplete(mTask1, status);
                    } else {
                        Glog.warn2(TAG, "mTask1Callback:onSucceed: mode " + (mIsCreateMode ? "create" : "edit") + ": JSON string not null. Cannot add task 'CreateOrEditTournamentTask' because the weak reference to Context is null!");
                        taskComplete(mTask1, operationStatusOnFail);
                    }
                } else {
                    try {
                        Glog.warn2(TAG, "mTask1Callback:onSucceed: mode " + (mIsCreateMode ? "create" : "edit") + ": obj not instance of String. Returning operation status " + operationStatusOnFail.name() + ".");
                    } finally {
                        taskComplete(mTask1, operationStatusOnFail);
                    }
                }
            }
        };

        mTask2Callback = new CreateOrEditTournamentTask.TaskCallback() {

            @Override
            public void onSucceed() {
                final OperationStatus status = OperationStatus.SUCCESS;
                try {
                    Glog.debug2(TAG, "mTask2:" + "onSucceed: " + (mIsCreateMode ? "created" : "edited"));
                    // The Firebase event gets the same mode flag and nullable ID; taskComplete in
                    // finally still marks mTask2 SUCCESS if logging or the event throws.
                    FirebaseEvent.Companion.logTournamentCreatedOrEdited(mIsCreateMode, mTournamentID);
                } finally {
                    taskComplete(mTask2, status);
                }
            }
        };

        // Initialize members
        mContext = new WeakReference<>(context);
        mIsCreateMode = isCreateMode;
        mTournamentID = tournamentID;

        // In edit mode with ID 42 this logs "mode edit (42)" followed by the DTO's toString().
        Glog.debug2(TAG, (isCreateMode ? "mode create:\n" : "mode edit (" + mTournamentID + ")\n") + newOrEditTournamentDTO.toString());

        // Add task
        mTask1 = new GsonParserTask(this, newOrEditTournamentDTO, mTask1Callback);
        // Only the parser task is queued here; everything after it is started from mTask1Callback.
        addTask(mTask1);
    }
}
